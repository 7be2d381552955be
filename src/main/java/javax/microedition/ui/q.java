/*
 * Subclass of c that shows one page, the one under the first key of a_3.a_7(), at a_3's width and
 * height. Each show() schedules a q$a to run 3000 ms later on a new Handler.
 */
package javax.microedition.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;

public class q extends c
{
    private final String TAG = "SplashDialog";
	private Drawable d;
    private Drawable e;
    public q(Context context, d page, int i, b b)
    {
        super(context, page, i, b);
        d = null;
        e = null;
    }

    public q(Context context, d page, b b)
    {
        super(context, page, b);
        d = null;
        e = null;
    }

    @Override
    protected View a()
    {
        d page = (d)a_3.b_5().get(a_3.a_7().get(0));
        p = a_3.getWidth();
        q = a_3.getHeight();
        return b(page);
    }

    @Override
    public void show()
    {
        // Closes the splash after three seconds
        (new Handler()).postDelayed(new q$a(this), 3000L);
        // The Handler is created before super.show(), and new Handler() binds to the calling
        // thread's Looper. So show() must be called from a thread that has one, normally the UI
        // thread.
        super.show();
    }
}
