/*
 * Worker thread that calls y.b with the activity, a fixed URL-encoded keyword and 5, then posts
 * the result to the activity's handler as message 0.
 */
package app.Game;

import java.net.URLEncoder;

final class SearchSongThread extends Thread {
	final QueryMenuClickListener outer;

	SearchSongThread(final QueryMenuClickListener queryMenuClickListener) {
		super();
		this.outer = queryMenuClickListener;
	}

	@Override
	public final void run() {
		// The one-argument URLEncoder.encode uses the platform default charset.
		final com.cmsc.cmmusic.common.album.o result = com.cmsc.cmmusic.common.y.b(this.outer.outer.activity,
				URLEncoder.encode("有点甜"), 5);
		this.outer.outer.activity.handler.obtainMessage(0, result)
				.sendToTarget();
	}
}
