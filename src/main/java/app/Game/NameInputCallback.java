/*
 * Stores the typed name as the screen's searchKeyword and queues pendingAction 2.
 */
package app.Game;

final class NameInputCallback implements StoreInputCallback {
	final MusicStoreScreen outer;

	NameInputCallback(final MusicStoreScreen musicStoreScreen) {
		super();
		this.outer = musicStoreScreen;
	}

	@Override
	public final void onResult(final String inputName) {
		// Names of 16 or more characters keep only their first 14 (a 20-character entry, for
		// example), while one of exactly 15 is kept whole.
		if (inputName.length() > 15) {
			this.outer.searchKeyword = inputName.substring(0, 14);
		} else {
			this.outer.searchKeyword = inputName;
		}
		this.outer.pendingAction = 2;
	}
}
