/*
 * Dialog button callback that switches the shared GameLogic to screen 6, whichever button index
 * was clicked.
 */
package app.Game;

import android.content.DialogInterface;

final class ExitDialogListener
        implements android.content.DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        game.setScreen(6);
    }

    final GameLogic game;

    ExitDialogListener(GameLogic logic)
    {
        super();
        game = logic;
    }
}
