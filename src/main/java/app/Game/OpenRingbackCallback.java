/*
 * Receives the response passed to a and, when it is not null, shows its text in a dialog on the
 * demo activity, reached through the chained callback and listener. Every response is logged, null
 * included.
 */
package app.Game;

import android.app.AlertDialog;
import android.util.Log;

import com.cmsc.cmmusic.common.album.BaseRsp;

final class OpenRingbackCallback implements com.cmsc.cmmusic.common.k {
    final OpenRingbackMusicIdCallback callback;

    OpenRingbackCallback(OpenRingbackMusicIdCallback openRingbackMusicIdCallback) {
        this.callback = openRingbackMusicIdCallback;
    }

    @Override
    public final void a(BaseRsp result) {
        if (result != null) {
            new AlertDialog.Builder(this.callback.listener.demo).setTitle("openRingback").setMessage(result.toString()).setPositiveButton("确认", null).show();
        }
        Log.d("CMMusicDemo", "ret is " + result);
    }
}
