/*
 * Implements k's a(BaseRsp) for the bc.b call made by OrderClickListener: a non-null response is
 * shown in an alert titled login, and every response is logged.
 */
package app.Game;

import android.app.AlertDialog;
import android.util.Log;

final class OrderResultCallback implements com.cmsc.cmmusic.common.k {
    final OrderClickListener clickListener;

    OrderResultCallback(OrderClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void a(com.cmsc.cmmusic.common.album.BaseRsp result) {
        // The dialog is built on the click listener's activity; a null response skips it, and only
        // the log line runs.
        if (result != null) {
            new AlertDialog.Builder(clickListener.activity)
                    .setTitle("login")
                    .setMessage(result.toString())
                    .setPositiveButton("确认", null)
                    .show();
        }
        Log.d("CMMusicDemo", "ret is " + result);
    }
}
