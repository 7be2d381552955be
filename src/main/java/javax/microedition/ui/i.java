/*
 * Click handler for a g dialog: it reports the current a_2.n and "1", sets n to 4, calls a_2.d(),
 * then runs g() and j() on a_4.
 */
package javax.microedition.ui;

import android.view.View;

class i
    implements android.view.View.OnClickListener
{
	final g b;
    i(g dialog)
    {
        b = dialog;
    }

    @Override
    public void onClick(View view)
    {
    	mm.sms.purchasesdk.f.c.g(mm.sms.purchasesdk.c.a_2.n);
    	mm.sms.purchasesdk.f.c.j("1");
        mm.sms.purchasesdk.c.a_2.n = 4;
        mm.sms.purchasesdk.c.a_2.d();
        b.a_4.g();
        b.a_4.j();
    }
}
