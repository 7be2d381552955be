/*
 * Labels the device's current connection with one of the NetworkTypes values, checking Wi-Fi
 * before mobile, and tells whether a SIM slot reports non-blank info.
 */
package com.b.network.sim;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkTypeDetector {
    /**
     * Fetched lazily from the first context passed in, then reused.
     */
    private static ConnectivityManager connectivityManager;

    protected static String getNetworkType(Context context) {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        }
        boolean z = false;
        if (connectivityManager != null) {
            // Type 1 is TYPE_WIFI; only the CONNECTED state counts, so Wi-Fi wins when both
            // networks are up.
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(1);
            if (networkInfo != null) {
                NetworkInfo.State state = networkInfo.getState();
                if (NetworkInfo.State.CONNECTED == state) {
                    z = true;
                }
            }
        }
        String str;
        if (z) {
            str = NetworkTypes.wifi;
        } else {
            if (connectivityManager == null) {
                connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            }
            boolean z2 = false;
            if (connectivityManager != null) {
                // Type 0 is TYPE_MOBILE; if it is not connected either, the result is noNetwork.
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(0);
                if (networkInfo != null) {
                    NetworkInfo.State state = networkInfo.getState();
                    if (NetworkInfo.State.CONNECTED == state) {
                        z2 = true;
                    }
                }
            }
            if (z2) {
                NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getNetworkInfo(0);
                // An exact, case-sensitive match on the mobile extra info picks cmwap or cmnet;
                // any other value gives other, and a null NetworkInfo gives unknown.
                str = networkInfo != null ? "cmwap".equals(networkInfo.getExtraInfo()) ? NetworkTypes.cmwap : "cmnet".equals(networkInfo.getExtraInfo()) ? NetworkTypes.cmnet : NetworkTypes.other : NetworkTypes.unknown;
            } else {
                str = NetworkTypes.noNetwork;
            }
        }
        return str;
    }

    protected static boolean isSlotValid(int i) throws NoSuchMethodException {
        // Null or whitespace-only slot info counts as invalid.
        String a = SimSlotProbe.getSlotInfo(i);
        return a != null && a.trim().length() > 0;
    }
}
