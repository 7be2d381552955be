/*
 * Worker that calls y.h with the activity and the entered ID, then posts the b result to the
 * activity's handler as a what-0 message.
 */
package app.Game;

final class MusicInfoThread extends Thread {
    final MusicInfoCallback callback;
    private final String musicId;

    MusicInfoThread(MusicInfoCallback callback, String musicId) {
        this.callback = callback;
        this.musicId = musicId;
    }

    @Override
    public final void run() {
        // Thread.run has no Runnable target here, so it returns at once and adds nothing before
        // the query.
        super.run();
        com.cmsc.cmmusic.common.album.b result = com.cmsc.cmmusic.common.y.h(callback.clickListener.activity, this.musicId);
        callback.clickListener.activity.handler.obtainMessage(0, result).sendToTarget();
    }
}
