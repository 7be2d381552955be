/*
 * Reports the result of the membership request that DismissProgressTask passed to bc.a. The
 * failure text is set first and replaced only on result code "000000", then stored in the screen's
 * titleText and shown as a toast.
 */
package app.Game;

import android.widget.Toast;

import javax.microedition.midlet.MIDlet;

final class VipOpenListener implements com.cmsc.cmmusic.common.k {
	final DismissProgressTask outer;

	VipOpenListener(final DismissProgressTask dismissProgressTask) {
		super();
		this.outer = dismissProgressTask;
	}

	@Override
	public final void a(final com.cmsc.cmmusic.common.album.BaseRsp baseRsp) {
		this.outer.outer.titleText = "会员开通失败，\n请稍候再试";
		if (baseRsp != null && baseRsp.getResCode().equals("000000")) {
			this.outer.outer.titleText = "恭喜您，成功开通\n【咪咕特级会员】";
		}
		Toast.makeText(MIDlet.a, this.outer.outer.titleText, Toast.LENGTH_SHORT).show();
	}
}
