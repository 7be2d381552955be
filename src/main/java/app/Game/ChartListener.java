/*
 * Same as ChartAlbumListener except that it queues pendingAction 4: a non-null album.j reply sets
 * the screen's downloadUrl from a().
 */
package app.Game;

final class ChartListener implements com.cmsc.cmmusic.common.k {
	final MusicStoreScreen outer;

	ChartListener(final MusicStoreScreen musicStoreScreen) {
		super();
		this.outer = musicStoreScreen;
	}

	@Override
	public final void a(final com.cmsc.cmmusic.common.album.BaseRsp baseRsp) {
		final com.cmsc.cmmusic.common.album.j result = (com.cmsc.cmmusic.common.album.j) baseRsp;
		if (result != null) {
			this.outer.downloadUrl = result.a();
			this.outer.pendingAction = 4;
		}
	}
}
