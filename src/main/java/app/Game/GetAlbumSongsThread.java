/*
 * Worker thread started by AlbumIdCallback. It calls y.a with the activity and the album ID the
 * user typed, then posts the result to the activity's handler as message 0.
 */
package app.Game;

final class GetAlbumSongsThread extends Thread {
	final AlbumIdCallback outer;
	private final String albumId;

	GetAlbumSongsThread(final AlbumIdCallback albumIdCallback,
			final String albumId) {
		super();
		this.outer = albumIdCallback;
		this.albumId = albumId;
	}

	@Override
	public final void run() {
		final com.cmsc.cmmusic.common.album.o result = com.cmsc.cmmusic.common.y
				.a(this.outer.outer.outer.activity, this.albumId);
		this.outer.outer.outer.activity.handler.obtainMessage(0, result)
				.sendToTarget();
	}
}
