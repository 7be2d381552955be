/*
 * Worker that calls as.c with the activity and a fixed ID string, then hands the BaseRsp result to
 * the activity's handler as a what-0 message.
 */
package app.Game;

final class PersonRingQueryThread extends Thread {
    final PersonRingQueryClickListener clickListener;

    PersonRingQueryThread(PersonRingQueryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        com.cmsc.cmmusic.common.album.BaseRsp result = com.cmsc.cmmusic.common.as.c(clickListener.activity, "60078701600");
        clickListener.activity.handler.obtainMessage(0, result).sendToTarget();
    }
}
