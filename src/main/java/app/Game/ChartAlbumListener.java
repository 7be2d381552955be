/*
 * Casts the reply to album.j and, when it is non-null, stores its a() value as the screen's
 * downloadUrl and queues pendingAction 5 for MusicStoreScreen.
 */
package app.Game;

final class ChartAlbumListener implements com.cmsc.cmmusic.common.k {
	final MusicStoreScreen outer;

	ChartAlbumListener(final MusicStoreScreen musicStoreScreen) {
		super();
		this.outer = musicStoreScreen;
	}

	@Override
	public final void a(final com.cmsc.cmmusic.common.album.BaseRsp baseRsp) {
		final com.cmsc.cmmusic.common.album.j result = (com.cmsc.cmmusic.common.album.j) baseRsp;
		if (result != null) {
			this.outer.downloadUrl = result.a();
			this.outer.pendingAction = 5;
		}
	}
}
