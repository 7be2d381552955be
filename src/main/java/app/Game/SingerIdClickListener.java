/*
 * On click, asks the activity for an input dialog labelled 歌手ID and routes the entered text to a
 * SingerIdCallback.
 */
package app.Game;

import android.view.View;

final class SingerIdClickListener implements View.OnClickListener {
    final CMMusicDemo activity;

    SingerIdClickListener(CMMusicDemo demo) {
        activity = demo;
    }

    @Override
    public final void onClick(View view) {
        activity.showInputDialog("歌手ID", new SingerIdCallback(this));
    }
}
