/*
 * Takes the music ID typed into the input dialog and passes it, with the activity, to o.a; the
 * reply goes to a FullSongDownloadResultCallback linked back to this object.
 */
package app.Game;

import android.util.Log;

final class FullSongDownloadCallback implements StringCallback {
    final CMMusicDemo activity;

    FullSongDownloadCallback(CMMusicDemo demo) {
        activity = demo;
    }

    @Override
    public final void onResult(String musicId) {
        Log.i("TAG", "musicId = " + musicId);
        com.cmsc.cmmusic.common.o.a(activity, musicId, new FullSongDownloadResultCallback(this));
    }
}
