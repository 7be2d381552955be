/*
 * Gets the entered music id, logs it and passes it to as.b, together with the demo activity and a
 * new OpenRingbackCallback for the response.
 */
package app.Game;

import android.util.Log;

import com.cmsc.cmmusic.common.as;

final class OpenRingbackMusicIdCallback implements StringCallback {
    final OpenRingbackClickListener listener;

    OpenRingbackMusicIdCallback(OpenRingbackClickListener openRingbackClickListener) {
        this.listener = openRingbackClickListener;
    }

    @Override
    public final void onResult(String musicId) {
        Log.i("TAG", "musicId = " + musicId);
        as.b(this.listener.demo, musicId, new OpenRingbackCallback(this));
    }
}
