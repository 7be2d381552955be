/*
 * Last step of a chain in which VibrateRingUrlClickListener asks for a musicId,
 * VibrateRingUrlMusicIdCallback forwards it with this callback, and a() shows and logs the
 * response.
 */
package app.Game;

import android.app.AlertDialog;
import android.util.Log;

import com.cmsc.cmmusic.common.album.j;
import com.cmsc.cmmusic.common.album.BaseRsp;
import com.cmsc.cmmusic.common.k;

final class VibrateRingUrlCallback implements k {
    final VibrateRingUrlMusicIdCallback owner;

    VibrateRingUrlCallback(VibrateRingUrlMusicIdCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void a(BaseRsp rsp) {
        // The cast expects every response here to be a j; any other BaseRsp type throws before the
        // null check.
        j response = (j) rsp;
        if (response != null) {
            // The chain owner.owner.owner leads back to the CMMusicDemo, which serves as the
            // dialog's Context.
            new AlertDialog.Builder(owner.owner.owner).setTitle("queryVibrateRingDownloadUrl").setMessage(response.toString()).setPositiveButton("确认", null).show();
        }
        // Logging runs even for a null response, which prints as "null".
        Log.d("CMMusicDemo", "vRing Download result is " + response);
    }
}
