/*
 * On click, shows the loading dialog and starts a ProductInfoThread, so the query runs off the
 * click's thread.
 */
package app.Game;

import android.view.View;

final class ProductInfoClickListener implements View.OnClickListener {
    final CMMusicDemo activity;

    ProductInfoClickListener(CMMusicDemo demo) {
        activity = demo;
    }

    @Override
    public final void onClick(View view) {
        activity.showProgressDialog("数据加载中...");
        new ProductInfoThread(this).start();
    }
}
