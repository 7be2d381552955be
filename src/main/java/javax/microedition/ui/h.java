/*
 * Click handler for a g dialog: it calls a_2.b_4(), sets a_2.n to 3, and posts message 2 with arg1
 * 1, obj a_6 and an OrderCount/multiSubs bundle to a_5. It then passes b_6 to j.a().b and
 * dismisses the dialog.
 */
package javax.microedition.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class h implements View.OnClickListener
{
	final g b;
    h(g dialog)
    {
        b = dialog;
    }

    @Override
    public void onClick(View view)
    {
        mm.sms.purchasesdk.c.a_2.b_4();
        mm.sms.purchasesdk.c.a_2.n = 3;
        // Both bundle values come from b_6, which is then handed to j.
        Bundle bundle = new Bundle();
        bundle.putInt("OrderCount", b.b_6.b());
        bundle.putBoolean("multiSubs", b.b_6.b_4());
        Message message = b.a_5.obtainMessage();
        message.what = 2;
        message.obj = b.a_6;
        message.arg1 = 1;
        message.setData(bundle);
        message.sendToTarget();
        j.a().b(b.b_6);
        b.dismiss();
    }
}
