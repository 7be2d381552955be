/*
 * Takes the singer ID from the input dialog, shows the loading dialog, then starts a
 * SingerQueryThread that runs y.c with that ID.
 */
package app.Game;

import android.util.Log;

final class SingerIdCallback implements StringCallback {
    final SingerIdClickListener clickListener;

    SingerIdCallback(SingerIdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onResult(String singerId) {
        Log.i("TAG", "singerId = " + singerId);
        clickListener.activity.showProgressDialog("数据加载中...");
        new SingerQueryThread(this, singerId).start();
    }
}
