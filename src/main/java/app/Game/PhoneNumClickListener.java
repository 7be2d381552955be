/*
 * On click, asks the activity for an input dialog labelled 手机号 and routes the entered text to a
 * PhoneNumCallback.
 */
package app.Game;

import android.view.View;

final class PhoneNumClickListener implements View.OnClickListener {
    final CMMusicDemo activity;

    PhoneNumClickListener(CMMusicDemo demo) {
        activity = demo;
    }

    @Override
    public final void onClick(View view) {
        activity.showInputDialog("手机号", new PhoneNumCallback(this));
    }
}
