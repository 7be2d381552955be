/*
 * Button listener that opens a new titled list dialog of eight query options on each click and
 * routes the chosen position to QueryMenuClickListener.
 */
package app.Game;

import android.app.AlertDialog;
import android.view.View;

final class QueryMenuListener implements View.OnClickListener {
	final CMMusicDemo activity;

	String[] items;

	QueryMenuListener(final CMMusicDemo activity) {
		super();
		// QueryMenuClickListener switches on the index into this array, so reordering or inserting
		// items changes which query each entry runs.
		this.items = new String[] { "获取榜单信息", "获取榜单音乐信息", "获取专辑信息", "获取专辑音乐信息",
				"获取歌手音乐信息", "获取标签信息", "获取标签音乐信息", "关键字搜索歌曲" };
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		new AlertDialog.Builder(this.activity)
				.setTitle("歌曲查询类")
				.setItems(this.items,
						new QueryMenuClickListener(this))
				.create().show();
	}
}
