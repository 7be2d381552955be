/*
 * Takes the song ID from the input dialog, shows the loading dialog, then starts a MusicInfoThread
 * that runs y.h with that ID.
 */
package app.Game;

import android.util.Log;

final class MusicInfoCallback implements StringCallback {
    final MusicInfoClickListener clickListener;

    MusicInfoCallback(MusicInfoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onResult(String musicId) {
        Log.i("TAG", "musicId = " + musicId);
        clickListener.activity.showProgressDialog("数据加载中...");
        new MusicInfoThread(this, musicId).start();
    }
}
