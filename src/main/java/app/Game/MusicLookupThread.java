/*
 * Worker that calls as.b with the activity and the entered ID, then posts the i result to the
 * activity's handler as a what-0 message.
 */
package app.Game;

final class MusicLookupThread extends Thread {
    final MusicLookupCallback callback;
    private final String songId;

    MusicLookupThread(MusicLookupCallback callback, String songId) {
        this.callback = callback;
        this.songId = songId;
    }

    @Override
    public final void run() {
        // Thread.run has no Runnable target here, so it returns at once and adds nothing before
        // the query.
        super.run();
        com.cmsc.cmmusic.common.album.i result = com.cmsc.cmmusic.common.as.b(callback.clickListener.activity, songId);
        callback.clickListener.activity.handler.obtainMessage(0, result).sendToTarget();
    }
}
