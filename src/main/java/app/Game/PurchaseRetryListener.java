/*
 * Dialog callback that switches GameLogic to screen 3; any exception from the switch is caught and
 * only printed along with the game's serial number.
 */
package app.Game;

import android.content.DialogInterface;

final class PurchaseRetryListener
    implements android.content.DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        try {
            game.setScreen(3);
        } catch (Exception e) {
            System.out.println("购买错误，序列号 ："+game.serialNumber);
        }
    }

    final GameLogic game;

    PurchaseRetryListener(GameLogic logic)
    {
        super();
        game = logic;
    }
}
