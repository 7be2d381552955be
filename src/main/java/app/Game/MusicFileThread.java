/*
 * Worker that calls y.e with the activity and the entered ID, then posts the n result to the
 * activity's handler as a what-0 message.
 */
package app.Game;

final class MusicFileThread extends Thread {
    final MusicFileCallback callback;
    private final String musicId;

    MusicFileThread(MusicFileCallback callback, String musicId) {
        this.callback = callback;
        this.musicId = musicId;
    }

    @Override
    public final void run() {
        // Thread.run has no Runnable target here, so it returns at once and adds nothing before
        // the query.
        super.run();
        com.cmsc.cmmusic.common.album.n result = com.cmsc.cmmusic.common.y.e(callback.clickListener.activity, musicId);
        callback.clickListener.activity.handler.obtainMessage(0, result).sendToTarget();
    }
}
