/*
 * Handles a click by handing the owning CMMusicDemo and three fixed strings to as.a, ignoring the
 * clicked view.
 */
package app.Game;

import android.view.View;

import com.cmsc.cmmusic.common.as;

final class OrderRingClickListener implements android.view.View.OnClickListener {
    final CMMusicDemo owner;

    OrderRingClickListener(CMMusicDemo owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        as.a(owner, "60078701600", "有点甜", "BY2");
    }
}
