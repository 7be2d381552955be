/*
 * Purchase-result callback that records the outcome in GameLogic.purchaseState. Success stores 3
 * and finish stores 4, each followed by applyState. Failure and error both store 2 and switch to
 * screen 6.
 */
package app.Game;

import zxt.Control.PurchaseCallback;

final class GameStateListener
    implements PurchaseCallback
{

    @Override
    public void onSuccess()
    {
    	game.purchaseState = 3;
        game.applyState();
    }

    @Override
    public void onFailure()
    {
        game.purchaseState = 2;
         game.setScreen(6);
    }

    @Override
    public void onError()
    {
    	game.purchaseState = 2;
    	game.setScreen(6);
    }

    @Override
    public void onFinish()
    {
    	game.purchaseState = 4;
    	game.applyState();
    }

    final GameLogic game;

    GameStateListener(GameLogic logic)
    {
        super();
        game = logic;
    }
}
