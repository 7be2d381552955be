/*
 * On click, asks the owning CMMusicDemo for a musicId through showInputDialog, passing a new
 * VibrateRingUrlMusicIdCallback as the StringCallback.
 */
package app.Game;

import android.view.View;

final class VibrateRingUrlClickListener implements android.view.View.OnClickListener {
    final CMMusicDemo owner;

    VibrateRingUrlClickListener(CMMusicDemo owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.showInputDialog("musicId", new VibrateRingUrlMusicIdCallback(this));
    }
}
