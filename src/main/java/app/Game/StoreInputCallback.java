/*
 * Single-method callback that receives the text a user typed into an input dialog.
 */
package app.Game;

interface StoreInputCallback {
	void onResult(final String text);
}
