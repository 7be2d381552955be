/*
 * On click, shows the loading dialog and starts a ProfileQueryThread, so the query runs off the
 * click's thread.
 */
package app.Game;

import android.view.View;

final class ProfileQueryClickListener implements View.OnClickListener {
    final CMMusicDemo activity;

    ProfileQueryClickListener(CMMusicDemo demo) {
        activity = demo;
    }

    @Override
    public final void onClick(View view) {
        activity.showProgressDialog("数据加载中...");
        new ProfileQueryThread(this).start();
    }
}
