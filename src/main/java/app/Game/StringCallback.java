package app.Game;

/**
 * Receives the entered text; OpenRingbackMusicIdCallback implements it.
 */
interface StringCallback {
    void onResult(String text);
}
