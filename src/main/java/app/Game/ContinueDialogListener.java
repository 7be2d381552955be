/*
 * Dialog button callback that switches the shared GameLogic to screen 1, whichever button index
 * was clicked.
 */
package app.Game;

import android.content.DialogInterface;

final class ContinueDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
    	game.setScreen(1);
    }

    final GameLogic game;

    ContinueDialogListener(GameLogic logic)
    {
        super();
        game = logic;
    }
}
