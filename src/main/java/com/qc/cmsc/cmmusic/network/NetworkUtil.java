/*
 * Reports the device's current connection type and reads dual-SIM state for the registration code
 * in this package. getNetMode checks Wi-Fi first, then the mobile network, and for a connected
 * mobile network picks a label from its extra info. The ConnectivityManager is cached in a static
 * field shared by every call. isSimActive and getDataSubscription query the multi-SIM telephony
 * service.
 */
package com.qc.cmsc.cmmusic.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.MSimTelephonyManager;

public final class NetworkUtil {

	/**
	 * Set on the first getNetMode call and reused for any later Context; if the lookup returns
	 * null it stays null and the lookup is tried again on the next call.
	 */
	private static ConnectivityManager connectivityManager = null;

	protected static String getNetMode(Context mContext) {
		if (connectivityManager == null) {
			connectivityManager = (ConnectivityManager) mContext
					.getSystemService("connectivity");
		}
		boolean isWifiConnected = false;
		if (connectivityManager != null) {
			// Type 1 is ConnectivityManager.TYPE_WIFI; only the CONNECTED state counts, so a Wi-Fi
			// network that is still connecting falls through to the mobile check.
			NetworkInfo networkInfo = connectivityManager
					.getNetworkInfo(1);
			if (networkInfo != null) {
				NetworkInfo.State state = networkInfo.getState();
				if (NetworkInfo.State.CONNECTED == state) {
					isWifiConnected = true;
				}
			}
		}
		if (isWifiConnected) {
			return NetworkTypes.wifi;
		}
		if (connectivityManager == null) {
			connectivityManager = (ConnectivityManager) mContext
					.getSystemService("connectivity");
		}
		isWifiConnected = false;
		if (connectivityManager != null) {
			// Type 0 is TYPE_MOBILE; the flag is reused here to mean that the mobile network is
			// connected.
			NetworkInfo networkInfo = connectivityManager
					.getNetworkInfo(0);
			if (networkInfo != null) {
				NetworkInfo.State state = networkInfo.getState();
				if (NetworkInfo.State.CONNECTED == state) {
					isWifiConnected = true;
				}
			}
		}
		if (isWifiConnected) {
			ConnectivityManager cm = (ConnectivityManager) mContext
					.getSystemService("connectivity");
			NetworkInfo ni = cm.getNetworkInfo(0);
			if (ni != null) {
				// Extra info holds the APN name, so an APN of cmwap yields the cmwap label, which
				// sends SimInitializer down its proxy path; any other APN maps to other.
				if ("cmwap".equals(ni.getExtraInfo())) {
					return NetworkTypes.cmwap;
				}
				if ("cmnet".equals(ni.getExtraInfo())) {
					return NetworkTypes.cmnet;
				}
				return NetworkTypes.other;
			}
			return NetworkTypes.nullNetworkInfo;
		}
		// Reached when neither Wi-Fi nor mobile is connected, or when the connectivity service is
		// unavailable.
		return NetworkTypes.noNetwork;
	}

	protected static boolean isSimActive(Context mContext, int slot) {
		MSimTelephonyManager manager = (MSimTelephonyManager) mContext
				.getSystemService("phone_msim");
		// Without the multi-SIM service, the slot counts as inactive instead of raising an error.
		if (manager != null)
			return manager.isSubActive(slot);
		return false;
	}
	
	protected static int getDataSubscription(Context mContext) {
		MSimTelephonyManager manager = (MSimTelephonyManager) mContext
				.getSystemService("phone_msim");
		// The returned slot index is compared by SimInitializer with a SIM's slot to decide
		// whether that SIM carries mobile data.
		return manager.getPreferredDataSubscription();
	}
}
