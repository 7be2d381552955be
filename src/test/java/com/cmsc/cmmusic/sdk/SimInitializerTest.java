package com.cmsc.cmmusic.sdk;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(harness.MidpTestRunner.class)
public class SimInitializerTest {
	private static String initCode(Context context, long secondsLater) {
		SimTestSupport.passTime(context, secondsLater);
		return (String) SimInitializer.initSdk(context).get("code");
	}

	@Test
	public void initSdkThrottles() {
		Context context = RuntimeEnvironment.getApplication();
		SimTestSupport.setSim(context, TelephonyManager.SIM_STATE_ABSENT, null);
		SimTestSupport.resetInitCount();
		assertEquals("4", initCode(context, 0));
		// under 30 s apart: refused and not counted
		assertEquals("5", initCode(context, 29));
		assertEquals("4", initCode(context, 2));
		assertEquals("4", initCode(context, 31));
		// a fourth counted call within the day of the first is blocked
		assertEquals("6", initCode(context, 31));
		assertEquals("6", initCode(context, 24 * 3600 - 94));
		// the day since the first counted call is over: the count starts again
		assertEquals("4", initCode(context, 1));
	}
}
