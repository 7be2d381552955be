/*
 * Worker thread that calls y.g with the activity and the fixed ID "235", then posts the result to
 * the activity's handler as message 0.
 */
package app.Game;

final class GetAlbumChartThread extends Thread {
	final QueryMenuClickListener outer;

	GetAlbumChartThread(final QueryMenuClickListener queryMenuClickListener) {
		super();
		this.outer = queryMenuClickListener;
	}

	@Override
	public final void run() {
		final com.cmsc.cmmusic.common.album.b result = com.cmsc.cmmusic.common.y.g(this.outer.outer.activity,
				"235");
		this.outer.outer.activity.handler.obtainMessage(0, result)
				.sendToTarget();
	}
}
