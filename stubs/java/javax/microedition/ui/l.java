// Stand-in for the MM billing SDK's confirm listener of dialog k: hands the request on as message 2.
package javax.microedition.ui;

import android.os.Message;
import android.view.View;

class l implements View.OnClickListener {

	final k b;

	l(k dialog) {
		b = dialog;
	}

	@Override
	public void onClick(View view) {
		Message message = b.a_5.obtainMessage();
		message.what = 2;
		message.obj = b.a_6;
		message.sendToTarget();
		b.dismiss();
	}
}
