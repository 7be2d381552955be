/*
 * On click, asks the activity for an input dialog labelled musicId and routes the entered text to
 * a MusicQueryCallback.
 */
package app.Game;

import android.view.View;

final class MusicQueryClickListener implements View.OnClickListener {
    final CMMusicDemo activity;

    MusicQueryClickListener(CMMusicDemo demo) {
        activity = demo;
    }

    @Override
    public final void onClick(View view) {
        activity.showInputDialog("musicId", new MusicQueryCallback(this));
    }
}
