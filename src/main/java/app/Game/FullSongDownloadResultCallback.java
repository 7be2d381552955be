package app.Game;

import android.app.AlertDialog;
import android.util.Log;

final class FullSongDownloadResultCallback implements com.cmsc.cmmusic.common.k {
    final FullSongDownloadCallback callback;

    FullSongDownloadResultCallback(FullSongDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void a(com.cmsc.cmmusic.common.album.BaseRsp rsp) {
        // The cast requires the response to be an album.j; any other BaseRsp subtype throws
        // ClassCastException. A null passes the cast and skips the dialog.
        com.cmsc.cmmusic.common.album.j result = (com.cmsc.cmmusic.common.album.j) rsp;
        if (result != null) {
            new AlertDialog.Builder(callback.activity)
                    .setTitle("getFullSongDownloadUrlByNet")
                    .setMessage(result.toString())
                    .setPositiveButton("确认", null)
                    .show();
        }
        Log.d("CMMusicDemo", "FullSong Download result is " + result);
    }
}
