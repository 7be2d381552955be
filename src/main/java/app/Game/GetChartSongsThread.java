/*
 * Worker thread that calls y.a with the activity, "101" and 5, then posts the result to the
 * activity's handler as message 0.
 */
package app.Game;

final class GetChartSongsThread extends Thread {
	final QueryMenuClickListener outer;

	GetChartSongsThread(final QueryMenuClickListener queryMenuClickListener) {
		super();
		this.outer = queryMenuClickListener;
	}

	@Override
	public final void run() {
		final com.cmsc.cmmusic.common.album.o result = com.cmsc.cmmusic.common.y.a(this.outer.outer.activity, "101", 5);
		this.outer.outer.activity.handler.obtainMessage(0, result)
				.sendToTarget();
	}
}
