/*
 * Reads the IMSI of a ready SIM through TelephonyManager for a single SIM. loadSimInfo passes it
 * to PrimarySimInfoSource.initSims with an empty second value. checkSim rejects an empty IMSI or
 * one that fails SimVerifier.isChinaMobile, and passes the rest to SimVerifier.checkSim for slot
 * 0.
 */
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
        Log.i("SDK_LW_CMM", "single sim");
        return PrimarySimInfoSource.initSims(context, readImsi(context), "");
    }

    protected static boolean checkSim(Context context) {
        String imsi = readImsi(context);
        // An empty IMSI, from a SIM that is not ready or a null subscriber ID, fails before any
        // verifier call.
        if ("".equals(imsi) || !SimVerifier.isChinaMobile(imsi)) {
            Log.i("SDK_LW_CMM", "no CM_SIM");
            return false;
        }
        return SimVerifier.checkSim(context, 0, imsi);
    }

    // The IMSI of a ready SIM, else "".
    private static String readImsi(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return "";
        }
        // getSubscriberId needs the READ_PHONE_STATE permission.
        String imsi = manager.getSubscriberId();
        return imsi == null ? "" : imsi;
    }
}
