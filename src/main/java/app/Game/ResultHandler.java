/*
 * Handles query results on the thread that owns its looper. For message 0 it shows the result text
 * in a dialog, or a toast when the result is null. Every message calls onQueryFinished on the
 * demo, and this handler dismisses the progress dialog itself on every path except the null
 * result.
 */
package app.Game;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ResultHandler extends Handler {
    final CMMusicDemo demo;

    private ResultHandler(CMMusicDemo demo) {
        this.demo = demo;
    }

    /**
     * b is not used; this builds the same handler as the private constructor.
     */
    ResultHandler(CMMusicDemo demo, byte b) {
        this(demo);
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        System.currentTimeMillis();
        long unused = this.demo.startTime;
        switch (message.what) {
            case 0:
                // A null result breaks out here; onQueryFinished has closed the progress dialog.
                if (message.obj == null) {
                    this.demo.onQueryFinished();
                    Toast.makeText(this.demo, "结果 = null", Toast.LENGTH_SHORT).show();
                    break;
                }
                new AlertDialog.Builder(this.demo).setTitle("结果").setMessage(message.obj.toString()).setPositiveButton("确认", null).show();
                // a non-null result falls through to the common cleanup
            default:
                this.demo.onQueryFinished();
                if (this.demo.progressDialog != null) {
                    this.demo.progressDialog.dismiss();
                }
                break;
        }
    }
}
