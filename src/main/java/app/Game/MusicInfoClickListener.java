/*
 * On click, asks the activity for an input dialog labelled 歌曲ID and routes the entered text to a
 * MusicInfoCallback.
 */
package app.Game;

import android.view.View;

final class MusicInfoClickListener implements View.OnClickListener {
    final CMMusicDemo activity;

    MusicInfoClickListener(CMMusicDemo demo) {
        activity = demo;
    }

    @Override
    public final void onClick(View view) {
        activity.showInputDialog("歌曲ID", new MusicInfoCallback(this));
    }
}
