/*
 * Worker that calls as.d with the activity and a fixed number string, then hands the g result to
 * the activity's handler as a what-0 message.
 */
package app.Game;

final class ProductInfoThread extends Thread {
    final ProductInfoClickListener clickListener;

    ProductInfoThread(ProductInfoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        com.cmsc.cmmusic.common.album.g result = com.cmsc.cmmusic.common.as.d(clickListener.activity, "13000000000");
        clickListener.activity.handler.obtainMessage(0, result).sendToTarget();
    }
}
