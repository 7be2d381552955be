package app.Game;

import android.util.Log;

final class BuyRingbackMusicIdCallback implements StringCallback {
	final BuyRingbackClickListener outer;

	BuyRingbackMusicIdCallback(final BuyRingbackClickListener buyRingbackClickListener) {
		super();
		this.outer = buyRingbackClickListener;
	}

	@Override
	public final void onResult(final String s) {
		// The typed ID goes straight to the query. The listener handles the response.
		Log.i("TAG", "musicId = " + s);
		com.cmsc.cmmusic.common.as.a(outer.activity, s, new BuyRingbackCallback(this));
	}
}
