/*
 * Chooses a SIM back end at runtime. Each method probes for the multi-SIM SMS and telephony
 * classes with Class.forName and, if both load, delegates to SimInitializer or NetworkUtil. Any
 * Throwable, whether a missing class or a failure inside that path, switches to SimInfoLoader
 * instead.
 */
package com.qc.cmsc.cmmusic.network;

import android.content.Context;
import android.util.Log;

import com.b.network.sim.SimInfoLoader;

import java.util.Hashtable;

public final class SimDispatcher {
	public static Hashtable init(Context mContext) {
		Hashtable result = null;
		try {
			Class.forName("android.telephony.MSimSmsManager");
			Class.forName("android.telephony.MSimTelephonyManager");
			Log.i("SDK_LW_CMM", "init geminiqc 22");
			result = SimInitializer.initCmm(mContext);
		}
		catch (Throwable _th){
			result = SimInfoLoader.getSimInfo(mContext);
		}
		return result;
	}
	
	public static boolean check(Context mContext) {
		boolean result = true;
		try {
			Class.forName("android.telephony.MSimSmsManager");
			Class.forName("android.telephony.MSimTelephonyManager");
			Log.i("SDK_LW_CMM", "check geminiqc 22");
			result = SimInitializer.checkInit(mContext);
		}
		catch (Throwable _th){
			result = SimInfoLoader.checkSim(mContext);
		}
		return result;
	}
	
	public static int getSimWhichConnected(Context mContext) {
		int result = 0;
		try {
			Class.forName("android.telephony.MSimSmsManager");
			Class.forName("android.telephony.MSimTelephonyManager");
			Log.i("SDK_LW_CMM", "simWhichConnected geminiqc 22");
			// On the multi-SIM path, the slot for mobile data is taken as the connected SIM.
			result = NetworkUtil.getDataSubscription(mContext);
		}
		catch (Throwable _th){
			result = SimInfoLoader.getActiveSimSlot(mContext);
		}
		return result;
	}
}
