/*
 * Takes the musicId string given to onResult, logs it, then passes the CMMusicDemo, that id and a
 * new VibrateRingUrlCallback to bd.a.
 */
package app.Game;

import android.util.Log;

import com.cmsc.cmmusic.common.bd;

final class VibrateRingUrlMusicIdCallback implements StringCallback {
    final VibrateRingUrlClickListener owner;

    VibrateRingUrlMusicIdCallback(VibrateRingUrlClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(String musicId) {
        Log.i("TAG", "musicId = " + musicId);
        // owner.owner is the click listener's CMMusicDemo.
        bd.a(owner.owner, musicId, new VibrateRingUrlCallback(this));
    }
}
