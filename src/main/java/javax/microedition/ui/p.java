/*
 * Click handler for an n dialog. It reports "3", resets a_2 state, hands the dialog's handlers,
 * request and e_2.a() to j's order path, dismisses the dialog and calls a_4.k().
 */
package javax.microedition.ui;

import android.app.Activity;
import android.view.View;

import mm.sms.purchasesdk.e_2;

class p implements View.OnClickListener
{
	final n b;
	p(n dialog)
	{
		b = dialog;
	}

	@Override
	public void onClick(View view)
	{
		// When the Activity is finishing, it logs and returns without dismissing the dialog or
		// touching a_2.
		if(((Activity)mm.sms.purchasesdk.f.c.getContext()).isFinishing())
		{
			mm.sms.purchasesdk.f.d.d("SavingDialog", "Activity is finished!");
			return;
		} else
		{
			mm.sms.purchasesdk.f.c.j("3");
			mm.sms.purchasesdk.c.a_2.d();
			mm.sms.purchasesdk.c.a_2.n = mm.sms.purchasesdk.f.c.q();
			j.a().a(b.a_5, b.b_5, b.a_6, e_2.a());
			b.dismiss();
			b.a_4.k();
			return;
		}
	}
}
