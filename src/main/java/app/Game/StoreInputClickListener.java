/*
 * Dialog button listener that reads the EditText's current text on click and forwards it to the
 * callback; with a null callback the text is dropped.
 */
package app.Game;

import android.content.DialogInterface;
import android.widget.EditText;

final class StoreInputClickListener implements DialogInterface.OnClickListener {
	final MusicStoreScreen outer;
	private final EditText input;
	private final StoreInputCallback callback;

	StoreInputClickListener(final MusicStoreScreen outer, final EditText editText,
			final StoreInputCallback callback) {
		super();
		this.outer=outer;
		this.input = editText;
		this.callback = callback;
	}

	@Override
	public final void onClick(final DialogInterface dialogInterface, final int which) {
		// which is not checked, so any button this listener is attached to delivers the text.
		final String text = this.input.getText().toString();
		if (this.callback != null) {
			this.callback.onResult(text);
		}
	}
}
