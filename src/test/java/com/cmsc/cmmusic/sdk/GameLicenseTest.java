package com.cmsc.cmmusic.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.telephony.TelephonyManager;

import app.Game.GameView;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubs.initserver.InitServer;
import zxt.Control.GameMIDlet;

@RunWith(harness.MidpTestRunner.class)
public class GameLicenseTest {
	@Test
	public void initServerRefusalLeavesGameUnlicensed() throws Exception {
		InitServer server = InitServer.start();
		try {
			GameMIDlet midlet = Robolectric.buildActivity(GameMIDlet.class).get();
			MIDlet.a = midlet;
			GameView.buyEnabled = true;
			GameMIDlet.licensed = false;
			SimTestSupport.resetInitCount();
			SimTestSupport.setSim(midlet, TelephonyManager.SIM_STATE_READY, SimTestSupport.CHINA_MOBILE);
			midlet.checkLicense(false);
			assertFalse(GameMIDlet.licensed);
			// the check asked once, the init once and three times after its SMS
			assertEquals(5, server.requests.size());
		} finally {
			server.stop();
		}
	}
}
