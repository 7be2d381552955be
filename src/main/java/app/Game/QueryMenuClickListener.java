/*
 * Dispatches a query menu choice. Positions follow the order of QueryMenuListener.items, and every
 * choice ends in a worker thread that posts its result to the activity's handler as message 0.
 */
package app.Game;

import android.content.DialogInterface;

final class QueryMenuClickListener implements
		DialogInterface.OnClickListener {
	final QueryMenuListener outer;

	QueryMenuClickListener(final QueryMenuListener queryMenuListener) {
		super();
		this.outer = queryMenuListener;
	}

	@Override
	public final void onClick(final DialogInterface dialogInterface,
			final int which) {
		// which is the chosen item's position. Every case except 3 shows the progress dialog and then
		// starts a worker thread.
		switch (which) {
		case 0: {
			this.outer.activity.showProgressDialog("数据加载中...");
			new GetChartThread(this).start();
			break;
		}
		case 1: {
			this.outer.activity.showProgressDialog("数据加载中...");
			new GetChartSongsThread(this).start();
			break;
		}
		case 2: {
			this.outer.activity.showProgressDialog("数据加载中...");
			new GetAlbumChartThread(this).start();
			break;
		}
		// This choice needs an album ID first, so the progress dialog and GetAlbumSongsThread only
		// start once AlbumIdCallback receives the typed value.
		case 3: {
			this.outer.activity.showInputDialog("专辑ID",
					new AlbumIdCallback(this));
			break;
		}
		case 4: {
			this.outer.activity.showProgressDialog("数据加载中...");
			new GetAlbumInfoThread(this).start();
			break;
		}
		case 5: {
			this.outer.activity.showProgressDialog("数据加载中...");
			new GetSingerThread(this).start();
			break;
		}
		case 6: {
			this.outer.activity.showProgressDialog("数据加载中...");
			new GetTagThread(this).start();
			break;
		}
		case 7: {
			this.outer.activity.showProgressDialog("数据加载中...");
			new SearchSongThread(this).start();
			break;
		}
		// The menu lists eight items, so positions outside 0 to 7 do not come from it and are
		// ignored here.
		default: {
			break;
		}
		}
	}
}
