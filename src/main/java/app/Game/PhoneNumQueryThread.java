/*
 * Worker that calls the two-argument as.a with the activity and the entered number, then posts the
 * h result to the activity's handler as a what-0 message.
 */
package app.Game;

final class PhoneNumQueryThread extends Thread {
    final PhoneNumCallback callback;
    private final String phoneNum;

    PhoneNumQueryThread(PhoneNumCallback callback, String phoneNum) {
        this.callback = callback;
        this.phoneNum = phoneNum;
    }

    @Override
    public final void run() {
        // Thread.run has no Runnable target here, so it returns at once and adds nothing before
        // the query.
        super.run();
        com.cmsc.cmmusic.common.album.h result = com.cmsc.cmmusic.common.as.a(callback.clickListener.activity, phoneNum);
        callback.clickListener.activity.handler.obtainMessage(0, result).sendToTarget();
    }
}
