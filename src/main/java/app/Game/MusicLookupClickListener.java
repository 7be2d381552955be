/*
 * On click, asks the activity for an input dialog labelled musicId and routes the entered text to
 * a MusicLookupCallback.
 */
package app.Game;

import android.view.View;

final class MusicLookupClickListener implements View.OnClickListener {
    final CMMusicDemo activity;

    MusicLookupClickListener(CMMusicDemo demo) {
        activity = demo;
    }

    @Override
    public final void onClick(View view) {
        activity.showInputDialog("musicId", new MusicLookupCallback(this));
    }
}
