package app.Game;

import android.widget.Toast;

import javax.microedition.midlet.MIDlet;

/**
 * Turns the reply to an order request into a message in the screen's titleText and shows it as a
 * toast. It tells success ("000000") apart from an already-ordered tone ("302011").
 */
final class OrderListener implements com.cmsc.cmmusic.common.k {
	final MusicStoreScreen outer;

	OrderListener(final MusicStoreScreen musicStoreScreen) {
		super();
		this.outer = musicStoreScreen;
	}

	@Override
	public final void a(final com.cmsc.cmmusic.common.album.BaseRsp baseRsp) {
		// The failure text is the default and stays for a null reply or any other code; whichever
		// text is chosen remains in titleText after the toast.
		this.outer.titleText = "   订购失败，请稍候再试    ";
		if (baseRsp != null) {
			System.out.println("ret.getResCode()=" + baseRsp.getResCode());
			if (baseRsp.getResCode().equals("000000")) {
				this.outer.titleText = "   恭喜您，订购成功！    ";
			} else if (baseRsp.getResCode().equals("302011")) {
				this.outer.titleText = "   您已经订购过该彩铃！    ";
			}
		}
		Toast.makeText(MIDlet.a, this.outer.titleText,
				Toast.LENGTH_SHORT).show();
	}
}
