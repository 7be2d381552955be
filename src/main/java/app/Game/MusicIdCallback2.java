package app.Game;

import android.util.Log;

final class MusicIdCallback2 implements StringCallback {
	final MusicIdClickListener2 outer;

	MusicIdCallback2(final MusicIdClickListener2 musicIdClickListener2) {
		super();
		this.outer = musicIdClickListener2;
	}

	@Override
	public final void onResult(final String s) {
		// The typed ID goes straight to the query. The listener handles the response.
		Log.i("TAG", "musicId = " + s);
		com.cmsc.cmmusic.common.as.a(outer.activity, s, new BuyRingbackCallback(this));
	}
}
