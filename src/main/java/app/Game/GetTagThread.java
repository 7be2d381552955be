/*
 * Worker thread that calls y.d with the activity and "100", then posts the result to the
 * activity's handler as message 0.
 */
package app.Game;

final class GetTagThread extends Thread {
	final QueryMenuClickListener outer;

	GetTagThread(final QueryMenuClickListener queryMenuClickListener) {
		super();
		this.outer = queryMenuClickListener;
	}

	@Override
	public final void run() {
		final com.cmsc.cmmusic.common.album.o result = com.cmsc.cmmusic.common.y.d(this.outer.outer.activity, "100");
		this.outer.outer.activity.handler.obtainMessage(0, result)
				.sendToTarget();
	}
}
