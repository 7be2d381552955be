/*
 * Static entry points that each start work on a new thread: SMS sending through SmsSendTask,
 * purchase checking through PurchaseCheckTask, and URL opening through ReportThread. ReportThread
 * reads the gameRef and serverUrl statics that reportUrl sets just before starting it.
 */
package zxt.Control;

import app.Game.GameView;

public final class ServerBridge {
	public static GameView gameRef;
    public static String serverUrl;


    public static void sendSms(GameMIDlet midlet, String productId, String content, PurchaseCallback callback, String code){
	    boolean enabled = GameView.buyEnabled;
	    // The argument order differs from the signature: code becomes the task's channelId and
	    // content its feeText.
	    new Thread(new SmsSendTask(productId, midlet, code, content, callback)).start();
    }

	public static void checkPurchase(final PurchaseCallback callback) {
		new Thread(new PurchaseCheckTask(callback)).start();
	}

    public static void reportUrl(GameView gameView, String url){
        serverUrl = url;
        gameRef = gameView;
        new ReportThread().start();
    }
}
