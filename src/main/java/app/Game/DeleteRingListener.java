/*
 * Handles the reply to a ringtone deletion. Result code "000000" sets the selected ringtone's
 * row-4 entry to "1" and toasts success; any other code, or a null reply, toasts failure.
 */
package app.Game;

import android.widget.Toast;

import javax.microedition.midlet.MIDlet;

final class DeleteRingListener implements com.cmsc.cmmusic.common.k {
	final MusicStoreScreen outer;

	DeleteRingListener(final MusicStoreScreen musicStoreScreen) {
		super();
		this.outer = musicStoreScreen;
	}

	@Override
	public final void a(final com.cmsc.cmmusic.common.album.BaseRsp baseRsp) {
		if (baseRsp != null && baseRsp.getResCode().equals("000000")) {
			this.outer.ringtoneData[4][this.outer.selectedIndex] = "1";
			Toast.makeText(MIDlet.a, "    铃音删除成功！    ",
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(MIDlet.a, "    铃音删除失败，请稍后再试！    ",
					Toast.LENGTH_SHORT).show();
		}
		// This runs for both outcomes, so the ringtone menu closes whether or not the delete
		// worked.
		this.outer.ringtoneMenuVisible = false;
	}
}
