package com.b.network.sim;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.cmsc.cmmusic.sdk.SimVerifier;

import java.util.Hashtable;

/**
 * The single-SIM path on the standard TelephonyManager (and SmsManager, through SimVerifier).
 */
public final class FallbackSimInfoSource {

    protected static Hashtable loadSimInfo(Context context) {
        String imsi = readImsi(context);
        if ("".equals(imsi)) {
            Hashtable hashtable = new Hashtable();
            hashtable.put("code", "4");
            hashtable.put("desc", "无SIM卡");
            return hashtable;
        }
        Log.i("SDK_LW_CMM", "single sim");
        return SimVerifier.initSim(context, imsi, 0);
    }

    protected static boolean checkSim(Context context) {
        String imsi = readImsi(context);
        if ("".equals(imsi) || !isChinaMobile(imsi)) {
            Log.i("SDK_LW_CMM", "no CM_SIM");
            return false;
        }
        return SimVerifier.checkSim(context, 0, imsi);
    }

    // MNC digits 00, 02 or 07 after the country code
    static boolean isChinaMobile(String imsi) {
        String operator = imsi.substring(3, 5);
        return "00".equals(operator) || "02".equals(operator) || "07".equals(operator);
    }

    // The IMSI of a ready SIM, else "".
    private static String readImsi(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return "";
        }
        String imsi = manager.getSubscriberId();
        return imsi == null ? "" : imsi;
    }
}
