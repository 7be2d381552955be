package app.Game;

import android.util.Log;

import com.cmsc.cmmusic.common.as;

final class MusicIdCallback implements StringCallback {
    final MusicIdClickListener listener;

    MusicIdCallback(MusicIdClickListener musicIdClickListener) {
        this.listener = musicIdClickListener;
    }

    @Override
    public final void onResult(String str) {
        Log.i("TAG", "musicId = " + str);
        // The input goes to as.b exactly as entered, with no trimming or empty check.
        as.b(this.listener.demo, str, new OpenRingbackCallback(this));
    }
}
