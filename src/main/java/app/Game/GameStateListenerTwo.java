/*
 * Second purchase callback with the same mapping as GameStateListener: 3 or 4 then applyState on
 * success or finish, and 2 then screen 6 on failure or error.
 */
package app.Game;

import zxt.Control.PurchaseCallback;

final class GameStateListenerTwo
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

 GameStateListenerTwo(GameLogic logic)
 {
     super();
     game = logic;
 }
}
