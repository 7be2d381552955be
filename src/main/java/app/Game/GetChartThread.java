/*
 * Worker thread that calls y.a with only the activity, then posts the result to the activity's
 * handler as message 0.
 */
package app.Game;

//获取榜单信息
final class GetChartThread extends Thread {
	final QueryMenuClickListener outer;

	GetChartThread(final QueryMenuClickListener QueryMenuClickListener) {
		super();
		this.outer = QueryMenuClickListener;
	}

	@Override
	public final void run() {
		// The thread was built without a Runnable, so super.run() does nothing here.
		super.run();
		final com.cmsc.cmmusic.common.album.e result = com.cmsc.cmmusic.common.y.a(this.outer.outer.activity);
		this.outer.outer.activity.handler.obtainMessage(0, result)
				.sendToTarget();
	}
}
