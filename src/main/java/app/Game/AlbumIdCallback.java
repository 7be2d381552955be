/*
 * Receives the album ID typed into the activity's input dialog, logs it, shows the loading dialog
 * and starts GetAlbumSongsThread with that ID.
 */
package app.Game;

import android.util.Log;

final class AlbumIdCallback implements StringCallback {
	final QueryMenuClickListener outer;

	AlbumIdCallback(final QueryMenuClickListener queryMenuClickListener) {
		super();
		this.outer = queryMenuClickListener;
	}

	@Override
	public final void onResult(final String albumId) {
		Log.w("TAG", "albumId = " + albumId);
		this.outer.outer.activity.showProgressDialog("数据加载中...");
		new GetAlbumSongsThread(this, albumId).start();
	}
}
