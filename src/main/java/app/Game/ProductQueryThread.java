/*
 * Worker that calls the one-argument as.a with only the activity, then hands the g result to the
 * activity's handler as a what-0 message.
 */
package app.Game;

final class ProductQueryThread extends Thread {
    final ProductQueryClickListener clickListener;

    ProductQueryThread(ProductQueryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        com.cmsc.cmmusic.common.album.g result = com.cmsc.cmmusic.common.as.a(clickListener.activity);
        clickListener.activity.handler.obtainMessage(0, result).sendToTarget();
    }
}
