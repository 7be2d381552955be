/*
 * Closes the activity's shared progress dialog, if one is open.
 */
package app.Game;

final class DismissProgressRunnable implements Runnable {
    final CMMusicDemo activity;

    DismissProgressRunnable(CMMusicDemo demo) {
        activity = demo;
    }

    @Override
    public final void run() {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
            // Clearing the field lets ShowProgressRunnable's null check build a fresh dialog next
            // time, and makes a second run a no-op.
            activity.progressDialog = null;
        }
    }
}
