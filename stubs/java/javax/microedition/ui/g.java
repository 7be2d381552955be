// Stand-in for the MM billing SDK's order confirm dialog.
package javax.microedition.ui;

import android.content.Context;
import android.view.View;

public class g extends c {

	public g(Context context, d page, b controller) {
		super(context, page, controller);
		a = new h(this);
		b = new i(this);
	}

	@Override
	protected View a() {
		return b((d) a_3.b_5().get(a_3.a_7().get(0)));
	}
}
