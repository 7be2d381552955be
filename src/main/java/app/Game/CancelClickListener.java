/*
 * Button handler that, on each click, passes the owning CMMusicDemo activity to bc.b and does
 * nothing else.
 */
package app.Game;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final CMMusicDemo activity;

    CancelClickListener(CMMusicDemo demo) {
        activity = demo;
    }

    @Override
    public final void onClick(View view) {
        com.cmsc.cmmusic.common.bc.b(activity);
    }
}
