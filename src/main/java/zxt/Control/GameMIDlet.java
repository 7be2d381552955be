/*
 * MIDlet entry point that keeps a static self-reference, builds the GameView once and makes it
 * current on the Display. It then starts an asynchronous license check. The static licensed flag
 * becomes true only when SimInitializer reports it is already initialized or initSdk returns code
 * "0". Once licensed is set, or while GameView.buyEnabled is false, checkLicense returns at once.
 */
package zxt.Control;

import javax.microedition.midlet.MIDlet;

import app.Game.GameView;

public class GameMIDlet extends MIDlet {
	public static GameMIDlet instance;
	GameView gameView;
    public GameMIDlet(){
        super();
        instance=this;
    }

	public static boolean licensed = false;

	// Creates the game view once and makes it current
	public final void startApp() {
		if (gameView == null) {
			instance=this;
    		gameView = new GameView(this);
    		
            
    		javax.microedition.ui.Display.getDisplay(this).setCurrent(gameView);

    		checkLicense(true);
		}
	}
	
	
	public final void checkLicense(boolean async) {
		if (!GameView.buyEnabled || licensed)
			return;
		if (async) {
			new Thread(new LicenseCheckThread(this)).start();
		} else {
			// The synchronous branch blocks its caller; PurchaseCheckTask calls it from its own
			// worker thread.
			if (com.cmsc.cmmusic.sdk.SimInitializer.checkInit(MIDlet.a)
				|| ((String)com.cmsc.cmmusic.sdk.SimInitializer.initSdk(MIDlet.a).get("code")).equals("0")) {
				licensed = true;
			}
		}
	}

	public final void destroyApp() {

		// Throws NullPointerException if startApp has not yet created gameView.
		gameView.onDestroy();
	}

	public final void exitGame() {
		finish();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.gc();
		
	}

	
}
