package com.cmsc.cmmusic.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.qc.cmsc.cmmusic.network.AppSignUtil;
import com.xuanyou.chengyaojin.R;

import org.robolectric.shadows.ShadowSmsManager;

import stubs.initserver.InitServer;

/** The SIM, the init counter, and pressing an init activity's buttons. */
public final class SimTestSupport {
	public static final String CHINA_MOBILE = "460001234567890";
	public static final String OTHER_OPERATOR = "460011234567890";

	public static void setSim(Context context, int state, String imsi) {
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(manager).setSimState(state);
		shadowOf(manager).setSubscriberId(imsi);
	}

	/** Clears the per-process count initSdk keeps (other tests may have used it). */
	public static void resetInitCount() {
		SdkConfig.settings.put("initCount", 0);
	}

	/** As if that much time had passed for initSdk: its stored times move back (the app reads the real clock). */
	public static void passTime(Context context, long seconds) {
		long ms = seconds * 1000L;
		if (InitPrefs.getLastInitTime(context) != 0) {
			InitPrefs.setLastInitTime(context, InitPrefs.getLastInitTime(context) - ms);
		}
		if (InitPrefs.getBlockedUntil(context) != 0) {
			InitPrefs.setBlockedUntil(context, InitPrefs.getBlockedUntil(context) - ms);
		}
		if (InitPrefs.getCountStartTime(context) != 0) {
			InitPrefs.setCountStartTime(context, InitPrefs.getCountStartTime(context) - ms);
		}
	}

	/** Presses the button and waits (at most 30 s) for its thread's result on the main looper. */
	public static String press(Activity activity, int buttonId) throws InterruptedException {
		TextView result = (TextView) activity.findViewById(R.id.resultView);
		result.setText("");
		activity.findViewById(buttonId).performClick();
		for (int i = 0; i < 600 && result.getText().length() == 0; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return result.getText().toString();
	}

	private static boolean workerAlive() {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				if (frame.getClassName().endsWith("cmmusic.InitThread") || frame.getClassName().endsWith("cmmusic.CheckThread")) {
					return true;
				}
			}
		}
		return false;
	}

	/** Init and check as a user sees them: no SIM, another operator, China Mobile (refused), check. */
	public static void assertInitAndCheck(Activity activity) throws Exception {
		InitServer server = InitServer.start();
		try {
			harness.Harness.prepare();
			resetInitCount();
			setSim(activity, TelephonyManager.SIM_STATE_ABSENT, null);
			assertEquals("code: 4\r\ndesc: 无SIM卡", press(activity, R.id.initButton));
			passTime(activity, 31);
			setSim(activity, TelephonyManager.SIM_STATE_READY, OTHER_OPERATOR);
			assertEquals("code: 3\r\ndesc: 非中国移动SIM卡", press(activity, R.id.initButton));
			assertEquals("check： false", press(activity, R.id.checkButton));
			passTime(activity, 31);
			setSim(activity, TelephonyManager.SIM_STATE_READY, CHINA_MOBILE);
			assertEquals("code: 1\r\ndesc: 该SIM卡未初始化", press(activity, R.id.initButton));
			String hash = AppSignUtil.hashString(CHINA_MOBILE);
			ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
			assertEquals("1065800000", sms.getDestinationAddress());
			assertEquals("CMO_S=" + hash, sms.getText());
			// the first ask, then three after the SMS
			assertEquals(4, server.requests.size());
			assertTrue(server.requests.get(0).contains("IMSI=\"" + hash + "\""));
			assertEquals("check： false", press(activity, R.id.checkButton));
			assertEquals(5, server.requests.size());
			// each press's worker thread ends once it has sent its result
			for (int i = 0; i < 100 && workerAlive(); i++) {
				Thread.sleep(50);
			}
			assertFalse(workerAlive());
		} finally {
			server.stop();
		}
	}
}
