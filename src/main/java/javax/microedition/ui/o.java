/*
 * Click handler for an n dialog: it calls a_4.m(), reports "2", resets a_2 and restores its n from
 * f.c.q(). It then sets 1201 and null on a_6 and posts a_6 as message 5 to b_5.
 */
package javax.microedition.ui;

import android.os.Message;
import android.view.View;

class o
    implements android.view.View.OnClickListener
{
	final n b;
    o(n dialog)
    {
        b = dialog;
    }

    @Override
    public void onClick(View view)
    {
        b.a_4.m();
        mm.sms.purchasesdk.f.c.j("2");
        mm.sms.purchasesdk.c.a_2.d();
        // Must follow d(), so n ends up holding the f.c.q() value.
        mm.sms.purchasesdk.c.a_2.n = mm.sms.purchasesdk.f.c.q();
        b.a_6.a(1201);
        b.a_6.a(null);
        Message message = b.b_5.obtainMessage();
        message.what = 5;
        message.obj = b.a_6;
        message.sendToTarget();
    }
}
