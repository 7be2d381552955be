/*
 * Button listener that asks for a musicId through the activity's input dialog and hands the typed
 * value to BuyRingbackMusicIdCallback.
 */
package app.Game;

import android.view.View;

final class BuyRingbackClickListener implements View.OnClickListener {
	final CMMusicDemo activity;

	BuyRingbackClickListener(final CMMusicDemo activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		this.activity.showInputDialog("musicId", new BuyRingbackMusicIdCallback(this));
	}
}
