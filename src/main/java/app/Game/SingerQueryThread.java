/*
 * Worker that calls y.c with the activity and the entered singer ID, then posts the u result to
 * the activity's handler as a what-0 message.
 */
package app.Game;

final class SingerQueryThread extends Thread {
    final SingerIdCallback callback;
    private final String singerId;

    SingerQueryThread(SingerIdCallback callback, String singerId) {
        this.callback = callback;
        this.singerId = singerId;
    }

    @Override
    public final void run() {
        // Thread.run has no Runnable target here, so it returns at once and adds nothing before
        // the query.
        super.run();
        com.cmsc.cmmusic.common.album.u result = com.cmsc.cmmusic.common.y.c(callback.clickListener.activity, singerId);
        callback.clickListener.activity.handler.obtainMessage(0, result).sendToTarget();
    }
}
