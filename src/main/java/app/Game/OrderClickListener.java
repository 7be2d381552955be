/*
 * On click, passes the activity and a new OrderResultCallback to bc.b, so the reply comes back
 * through that callback.
 */
package app.Game;

import android.view.View;

final class OrderClickListener implements View.OnClickListener {
    final CMMusicDemo activity;

    OrderClickListener(CMMusicDemo demo) {
        activity = demo;
    }

    @Override
    public final void onClick(View view) {
        com.cmsc.cmmusic.common.bc.b(activity, new OrderResultCallback(this));
    }
}
