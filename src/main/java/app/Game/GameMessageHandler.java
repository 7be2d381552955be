/*
 * Android Handler that turns numbered messages into GameLogic actions, so another thread can post
 * a code and have it run on the thread whose looper this handler was created on.
 */
package app.Game;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import zxt.Control.GameMIDlet;

/**
 * 消息处理（Android Handler）
 * 根据消息类型调用游戏逻辑中对应的界面操作
 */
final class GameMessageHandler extends Handler
{
    final GameLogic owner;

    @Override
    public void handleMessage(Message msg)
    {
    	if (msg.what == 3)
    	{
			owner.showBuyDialog();
		}
    	else if (msg.what == 1)
    	{
    		owner.showLoading();
		}
    	else if (msg.what == 2)
    	{
    		owner.showError();
		}
    	else if (msg.what == 6)
    	{
			// Codes 5 and 6 do the same thing, and both are ignored while buying is disabled.
			if (GameView.buyEnabled) {
				GameLogic.showRingtoneHint();
			}
		}
    	else if (msg.what == 4)
    	{
			if (GameView.buyEnabled)
			{
				// The success toast follows onBuySuccess and appears only when buying is enabled;
				// codes not listed here are dropped without any action.
				owner.onBuySuccess();
				Toast hint = Toast.makeText(GameMIDlet.a,
						"购买成功", Toast.LENGTH_LONG);
				hint.setGravity(Gravity.CENTER, 0, 0);
				hint.show();
			}
		}
    	else if (msg.what == 5)
    	{
    		if (GameView.buyEnabled)
    		{
    			GameLogic.showRingtoneHint();
    		}
		}
    }

    GameMessageHandler(GameLogic logic)
    {
        super();
        owner = logic;
    }
}
