package app.Game;

interface StringCallback2 {
	/**
	 * Receives the raw text the user entered, before any trimming.
	 */
	void onResult(final String s);
}
