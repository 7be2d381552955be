/*
 * Worker thread that calls y.f with the activity and "10", then posts the result to the activity's
 * handler as message 0.
 */
package app.Game;

final class GetSingerThread extends Thread {
	final QueryMenuClickListener outer;

	GetSingerThread(final QueryMenuClickListener queryMenuClickListener) {
		super();
		this.outer = queryMenuClickListener;
	}

	@Override
	public final void run() {
		final com.cmsc.cmmusic.common.album.ab result = com.cmsc.cmmusic.common.y.f(this.outer.outer.activity, "10");
		this.outer.outer.activity.handler.obtainMessage(0, result)
				.sendToTarget();
	}
}
