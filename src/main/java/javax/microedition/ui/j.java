/*
 * Lazily created singleton that owns one b, built from f.c.getContext(), and forwards each request
 * to it. Every entry point except o and p first casts that context to Activity and does nothing
 * while it is finishing. The two handlers and the request are set on the b before the final call
 * that acts on them.
 */
package javax.microedition.ui;

import android.app.Activity;
import android.os.Handler;

import java.util.HashMap;

import mm.sms.purchasesdk.b_2;

public class j
{
    private static j a = null;
    private b a_3;

    private j()
    {
        // Needs f.c.getContext() to be set before the first j.a() call.
        a_3 = new b(mm.sms.purchasesdk.f.c.getContext());
    }

    public static j a()
    {
        if(a == null)
            a = new j();
        return a;
    }

    /**
     * Calls i() on the b before anything else. It stores i on the request and also passes it to
     * c(int) as the last step.
     */
    public void a(int i, b_2 request, Handler handler, Handler handler1, HashMap hashmap)
    {
        // The cast throws ClassCastException if the context is not an Activity.
        if(!((Activity)mm.sms.purchasesdk.f.c.getContext()).isFinishing())
        {
            a_3.i();
            request.a(i);
            a_3.c(handler);
            a_3.b(handler1);
            a_3.d(request);
            a_3.c(i);
        }
    }

    public void a(Handler handler, Handler handler1, b_2 request)
    {
        if(!((Activity)mm.sms.purchasesdk.f.c.getContext()).isFinishing())
        {
            a_3.c(handler);
            a_3.b(handler1);
            a_3.d(request);
            a_3.f();
        }
    }

    /**
     * Used by the saving dialog's confirm path with e_2.a() as the order.
     */
    public void a(Handler handler, Handler handler1, b_2 request, mm.sms.purchasesdk.a.a_2 order)
    {
        if(!((Activity)mm.sms.purchasesdk.f.c.getContext()).isFinishing())
        {
            a_3.c(handler);
            a_3.b(handler1);
            a_3.d(request);
            a_3.a(order);
            a_3.h();
        }
    }

    /**
     * Unlike the other paths, it sets no handlers or request, so it relies on ones stored by an
     * earlier call.
     */
    public void b(mm.sms.purchasesdk.a.a_2 order)
    {
        if(!((Activity)mm.sms.purchasesdk.f.c.getContext()).isFinishing())
        {
            a_3.a(order);
            a_3.e();
        }
    }

    public void o()
    {
        a_3.i();
    }

    public void p()
    {
        a_3.m();
    }
}
