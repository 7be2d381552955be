/*
 * Worker that calls z.a with the activity and the entered ID, then posts the album z result to the
 * activity's handler as a what-0 message.
 */
package app.Game;

final class MusicQueryThread extends Thread {
    final MusicQueryCallback callback;
    private final String songId;

    MusicQueryThread(MusicQueryCallback callback, String songId) {
        this.callback = callback;
        this.songId = songId;
    }

    @Override
    public final void run() {
        // Thread.run has no Runnable target here, so it returns at once and adds nothing before
        // the query.
        super.run();
        com.cmsc.cmmusic.common.album.z result = com.cmsc.cmmusic.common.z.a(callback.clickListener.activity, songId);
        callback.clickListener.activity.handler.obtainMessage(0, result).sendToTarget();
    }
}
