/*
 * Worker that calls bc.c with the activity, then hands the w result to the activity's handler as a
 * what-0 message; the super.run call before it does nothing.
 */
package app.Game;

final class ProfileQueryThread extends Thread {
    final ProfileQueryClickListener clickListener;

    ProfileQueryThread(ProfileQueryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        super.run();
        com.cmsc.cmmusic.common.album.w result = com.cmsc.cmmusic.common.bc.c(clickListener.activity);
        clickListener.activity.handler.obtainMessage(0, result).sendToTarget();
    }
}
