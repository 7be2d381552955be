/*
 * Takes the number typed into the input dialog, shows the loading dialog, then starts a
 * PhoneNumQueryThread that runs as.a with it.
 */
package app.Game;

import android.util.Log;

final class PhoneNumCallback implements StringCallback {
    final PhoneNumClickListener clickListener;

    PhoneNumCallback(PhoneNumClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onResult(String phoneNum) {
        Log.i("TAG", "phoneNum = " + phoneNum);
        clickListener.activity.showProgressDialog("数据加载中...");
        new PhoneNumQueryThread(this, phoneNum).start();
    }
}
