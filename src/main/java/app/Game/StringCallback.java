package app.Game;

/**
 * Receives the entered text; MusicIdCallback implements it.
 */
interface StringCallback {
    void onResult(String str);
}
