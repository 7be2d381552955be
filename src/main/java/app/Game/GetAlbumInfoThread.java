/*
 * Worker thread that calls y.b with the activity and "235", then posts the result to the
 * activity's handler as message 0.
 */
package app.Game;

final class GetAlbumInfoThread extends Thread {
	final QueryMenuClickListener outer;

	GetAlbumInfoThread(final QueryMenuClickListener queryMenuClickListener) {
		super();
		this.outer = queryMenuClickListener;
	}

	@Override
	public final void run() {
		final com.cmsc.cmmusic.common.album.o result = com.cmsc.cmmusic.common.y.b(this.outer.outer.activity,
				"235");
		this.outer.outer.activity.handler.obtainMessage(0, result)
				.sendToTarget();
	}
}
