/*
 * Creates and shows the activity's shared progress dialog with the given message, unless a dialog
 * already exists.
 */
package app.Game;

import android.app.ProgressDialog;

final class ShowProgressRunnable implements Runnable {
    final CMMusicDemo activity;
    private final String message;

    ShowProgressRunnable(CMMusicDemo demo, String message) {
        activity = demo;
        this.message = message;
    }

    @Override
    public final void run() {
        // The null check keeps a single dialog: a second call while one is open does nothing, so
        // the first message stays.
        if (activity.progressDialog == null) {
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setMessage(message);
            activity.progressDialog.setIndeterminate(false);
            // Not cancelable, so the user cannot dismiss it; it stays until code dismisses it, as
            // DismissProgressRunnable does.
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.show();
        }
    }
}
