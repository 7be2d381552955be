/*
 * Worker that calls bd.a with the activity and a fixed ID string, then hands the j result to the
 * activity's handler as a what-0 message.
 */
package app.Game;

final class FullSongQueryThread extends Thread {
    final FullSongQueryClickListener clickListener;

    FullSongQueryThread(FullSongQueryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        com.cmsc.cmmusic.common.album.j result = com.cmsc.cmmusic.common.bd.a(clickListener.activity, "60078701600");
        // A null result is still sent, with obj simply null.
        clickListener.activity.handler.obtainMessage(0, result).sendToTarget();
    }
}
