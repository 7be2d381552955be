/*
 * Takes the ID typed into the musicId dialog, shows the loading dialog, then starts a
 * MusicLookupThread that runs as.b with that ID.
 */
package app.Game;

import android.util.Log;

final class MusicLookupCallback implements StringCallback {
    final MusicLookupClickListener clickListener;

    MusicLookupCallback(MusicLookupClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onResult(String musicId) {
        Log.i("TAG", "musicId = " + musicId);
        clickListener.activity.showProgressDialog("数据加载中...");
        new MusicLookupThread(this, musicId).start();
    }
}
