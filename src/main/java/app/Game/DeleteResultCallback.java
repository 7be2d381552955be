/*
 * Implements k's a(BaseRsp): a non-null response is shown in an alert titled deletePersonRing,
 * using the response's toString, and every response is logged.
 */
package app.Game;

import android.app.AlertDialog;
import android.util.Log;

final class DeleteResultCallback implements com.cmsc.cmmusic.common.k {
    final CMMusicDemo activity;

    DeleteResultCallback(CMMusicDemo demo) {
        activity = demo;
    }

    @Override
    public final void a(com.cmsc.cmmusic.common.album.BaseRsp result) {
        // A null response skips the dialog, but the log line below still runs and records it as
        // null.
        if (result != null) {
            new AlertDialog.Builder(activity)
                    .setTitle("deletePersonRing")
                    .setMessage(result.toString())
                    .setPositiveButton("确认", null)
                    .show();
        }
        Log.d("CMMusicDemo", "ret is " + result);
    }
}
