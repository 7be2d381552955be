/*
 * Subclass of c that replaces fields a and b with l and m listeners bound to itself. Its view
 * comes from the page under the first key of a_3.a_7(), sized to a_3's width and height.
 */
package javax.microedition.ui;

import android.content.Context;
import android.view.View;

public class k extends c
{
    int E;

    public k(Context context, d page, int i, b b)
    {
        super(context, page, i, b);
        // Runs after super(...), so these assignments are what remain once c's constructor
        // finishes.
        n();
    }

    public k(Context context, d page, b b)
    {
        super(context, page, b);
        n();
    }

    private void n()
    {
        a = new l(this);
        b = new m(this);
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
