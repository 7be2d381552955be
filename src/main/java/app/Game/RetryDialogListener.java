/*
 * Dialog button callback that switches the shared GameLogic to screen 3, whichever button index
 * was clicked.
 */
package app.Game;

import android.content.DialogInterface;

final class RetryDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
    	game.setScreen(3);
    }

    final GameLogic game;

    RetryDialogListener(GameLogic logic)
    {
        super();
        game = logic;
    }
}
