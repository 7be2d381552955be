/*
 * Takes the musicId entered for a ringback purchase, logs it, and passes it to as.a with the
 * activity and a BuyRingbackCallback that wraps this object.
 */
package app.Game;

import android.util.Log;

final class BuyRingbackMusicIdCallback implements StringCallback {
	final BuyRingbackClickListener outer;

	BuyRingbackMusicIdCallback(final BuyRingbackClickListener buyRingbackClickListener) {
		super();
		this.outer = buyRingbackClickListener;
	}

	@Override
	public final void onResult(final String musicId) {
		Log.i("TAG", "musicId = " + musicId);
		com.cmsc.cmmusic.common.as.a(outer.activity, musicId, new BuyRingbackCallback(this));
	}
}
