/*
 * On click, asks the activity for an input dialog labelled 歌曲ID and routes the entered text to a
 * MusicFileCallback.
 */
package app.Game;

import android.view.View;

final class MusicFileClickListener implements View.OnClickListener {
    final CMMusicDemo activity;

    MusicFileClickListener(CMMusicDemo demo) {
        activity = demo;
    }

    @Override
    public final void onClick(View view) {
        activity.showInputDialog("歌曲ID", new MusicFileCallback(this));
    }
}
