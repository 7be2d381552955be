/*
 * Subclass of c whose fields a and b become o and p listeners bound to itself. Like k, it builds
 * its view from the first page of a_3, at a_3's width and height.
 */
package javax.microedition.ui;

import android.content.Context;
import android.view.View;

public class n extends c
{
    private final String TAG = "SavingDialog";
    public n(Context context, d page, int i, b b)
    {
        super(context, page, i, b);
        // Called after super(...) so c's construction completes before the listeners are
        // installed.
        n();
    }

    public n(Context context, d page, b b)
    {
        super(context, page, b);
        n();
    }

    private void n()
    {
        a = new o(this);
        b = new p(this);
    }

    @Override
    protected View a()
    {
        d page = (d)a_3.b_5().get(a_3.a_7().get(0));
        p = a_3.getWidth();
        q = a_3.getHeight();
        return b(page);
    }
}
