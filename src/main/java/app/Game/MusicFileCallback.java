/*
 * Takes the song ID from the input dialog, shows the loading dialog, then starts a MusicFileThread
 * that runs y.e with that ID.
 */
package app.Game;

import android.util.Log;

final class MusicFileCallback implements StringCallback {
    final MusicFileClickListener clickListener;

    MusicFileCallback(MusicFileClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onResult(String musicId) {
        Log.i("TAG", "musicId = " + musicId);
        clickListener.activity.showProgressDialog("数据加载中...");
        new MusicFileThread(this, musicId).start();
    }
}
