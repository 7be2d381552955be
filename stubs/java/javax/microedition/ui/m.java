// Stand-in for the MM billing SDK's cancel listener of dialog k.
package javax.microedition.ui;

import android.view.View;

class m implements View.OnClickListener {

	final k b;

	m(k dialog) {
		b = dialog;
	}

	@Override
	public void onClick(View view) {
		b.dismiss();
		b.a_4.i();
	}
}
