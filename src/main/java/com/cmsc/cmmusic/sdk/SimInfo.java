package com.cmsc.cmmusic.sdk;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.qc.cmsc.cmmusic.network.AppSignUtil;
import com.qc.cmsc.cmmusic.network.ConfigStore;

/**
 * The IMSI hash stored per SIM slot by a successful init; "-1" when there is none.
 */
final class SimInfo {

    /** The stored hash of slot 0 when it belongs to the SIM the phone reports now. */
    static String getSimValue(Context context) {
        String stored = getSimValue(context, 0);
        String imsi = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
        if (stored.equals(AppSignUtil.hashString(imsi))) {
            return stored;
        }
        return "-1";
    }

    static String getSimValue(Context context, int slot) {
        return ConfigStore.readConfig(context, slot);
    }
}
