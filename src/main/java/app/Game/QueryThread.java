/*
 * Runs SimInitializer.initSdk on a separate thread and posts the Hashtable it returns to
 * demo.handler as a message whose what is 0.
 */
package app.Game;

import android.os.Looper;
import android.os.Message;

import com.cmsc.cmmusic.sdk.SimInitializer;

import java.util.Hashtable;

final class QueryThread extends Thread {
    final CMMusicDemo demo;

    QueryThread(CMMusicDemo demo) {
        this.demo = demo;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        super.run();
        Looper.prepare();
        Hashtable result = SimInitializer.initSdk(this.demo);
        Message message = new Message();
        message.what = 0;
        message.obj = result;
        this.demo.handler.sendMessage(message);
        // loop keeps this thread serving its message queue, so run does not return until the
        // looper is quit.
        Looper.loop();
    }
}
