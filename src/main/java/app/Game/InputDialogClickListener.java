/*
 * Dialog button handler that reads the EditText's text at the moment the button is pressed and
 * forwards it to the given StringCallback.
 */
package app.Game;

import android.content.DialogInterface;
import android.widget.EditText;

final class InputDialogClickListener implements DialogInterface.OnClickListener {
    final CMMusicDemo activity;
    private final StringCallback callback;
    private final EditText input;

    InputDialogClickListener(CMMusicDemo demo, EditText input, StringCallback callback) {
        activity = demo;
        this.input = input;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The text is read at click time, not at construction, and is passed untrimmed, so an
        // empty field yields an empty string.
        String value = input.getText().toString();
        // With no callback the click does nothing; which is ignored, so every button wired to this
        // listener forwards the text.
        if (callback != null) {
            callback.onResult(value);
        }
    }
}
