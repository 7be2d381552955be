/*
 * Handles a click by passing the owning CMMusicDemo and three fixed strings to bd.a; the clicked
 * view is ignored.
 */
package app.Game;

import android.view.View;

import com.cmsc.cmmusic.common.bd;

final class DownloadClickListener implements android.view.View.OnClickListener {
    final CMMusicDemo owner;

    DownloadClickListener(CMMusicDemo owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        bd.a(owner, "600902000009331935", "有点甜", "BY2");
    }
}
