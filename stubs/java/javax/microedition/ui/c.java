// Stand-in for the MM billing SDK's dialog base: a page shown with a confirm and a cancel button.
package javax.microedition.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public abstract class c extends Dialog {

	// The confirm and cancel buttons' listeners.
	protected View.OnClickListener a;
	protected View.OnClickListener b;
	protected int p;
	protected int q;
	protected d a_3;
	protected b a_4;
	protected Handler a_5;
	protected Handler b_5;
	protected mm.sms.purchasesdk.b_2 a_6;
	protected mm.sms.purchasesdk.a.a_2 b_6;

	public c(Context context, d page, int theme, b controller) {
		super(context, theme);
		a_3 = page;
		a_4 = controller;
	}

	public c(Context context, d page, b controller) {
		super(context);
		a_3 = page;
		a_4 = controller;
	}

	protected abstract View a();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(a());
	}

	// The page's view: its two buttons in a row of the page's size.
	protected View b(d page) {
		LinearLayout row = new LinearLayout(getContext());
		row.setMinimumWidth(page.getWidth());
		row.setMinimumHeight(page.getHeight());
		Button confirm = new Button(getContext());
		confirm.setText("确认");
		confirm.setOnClickListener(a);
		Button cancel = new Button(getContext());
		cancel.setText("取消");
		cancel.setOnClickListener(b);
		row.addView(confirm);
		row.addView(cancel);
		return row;
	}
}
