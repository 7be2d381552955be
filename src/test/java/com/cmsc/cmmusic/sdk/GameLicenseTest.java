/*
 * Starts the stub init server, sets a ready China Mobile SIM and clears the licence flag, then
 * launches GameMIDlet. It waits up to 30 seconds for five server requests. When exactly five
 * arrive and licensed is still false, the refused init has left the game unlicensed.
 */
package com.cmsc.cmmusic.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.telephony.TelephonyManager;

import app.Game.GameView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import harness.Harness;
import stubs.initserver.InitServer;
import zxt.Control.GameMIDlet;

@RunWith(harness.MidpTestRunner.class)
public class GameLicenseTest {
	@Test
	public void initServerRefusalLeavesGameUnlicensed() throws Exception {
		InitServer server = InitServer.start();
		try {
			Harness.prepare();
			GameView.buyEnabled = true;
			GameMIDlet.licensed = false;
			// The init count is static, and initSdk blocks further counted calls once it is
			// reached, so earlier tests' calls must not carry over.
			SimTestSupport.resetInitCount();
			ActivityController<GameMIDlet> controller = Robolectric.buildActivity(GameMIDlet.class);
			SimTestSupport.setSim(controller.get(), TelephonyManager.SIM_STATE_READY, SimTestSupport.CHINA_MOBILE);
			controller.setup(); // the start checks the licence on its own thread
			// the check asks once, the init once and three times after its SMS
			for (int i = 0; i < 600 && server.requests.size() < 5; i++)
				Thread.sleep(50);
			// The extra wait leaves time for a sixth request or a late licence change to show
			// before the asserts.
			Thread.sleep(200);
			assertEquals(5, server.requests.size());
			assertFalse(GameMIDlet.licensed);
			Field gameView = GameMIDlet.class.getDeclaredField("gameView");
			gameView.setAccessible(true);
			((GameView) gameView.get(controller.get())).stop();
		} finally {
			server.stop();
		}
	}
}
