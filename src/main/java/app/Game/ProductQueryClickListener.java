/*
 * On click, shows the loading dialog and starts a ProductQueryThread, so the query runs off the
 * click's thread.
 */
package app.Game;

import android.view.View;

final class ProductQueryClickListener implements View.OnClickListener {
    final CMMusicDemo activity;

    ProductQueryClickListener(CMMusicDemo demo) {
        activity = demo;
    }

    @Override
    public final void onClick(View view) {
        activity.showProgressDialog("数据加载中...");
        new ProductQueryThread(this).start();
    }
}
