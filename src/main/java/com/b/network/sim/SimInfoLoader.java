/*
 * Runs SIM lookups so each returns a value instead of throwing: a call tries PrimarySimInfoSource,
 * then FallbackSimInfoSource, then a fixed default, logging each step under one tag.
 */
package com.b.network.sim;

import android.content.Context;
import android.util.Log;

import java.util.Hashtable;

public final class SimInfoLoader {

    /**
     * Catching Throwable means errors, not only exceptions, trigger the fallback; when both
     * sources fail the table holds code "-1" and a fixed desc.
     */
    public static Hashtable getSimInfo(Context context) {
        Hashtable hashtable;
        try {
            Log.i("SDK_LW_CMM", "init zhaolin  22");
            hashtable = PrimarySimInfoSource.loadSimInfo(context);
        } catch (Throwable th) {
            Log.i("SDK_LW_CMM", "init 11");
            try {
                hashtable = FallbackSimInfoSource.loadSimInfo(context);
            } catch (Throwable th2) {
                Log.i("SDK_LW_CMM", "init 11 exception");
                hashtable = new Hashtable();
                hashtable.put("code", "-1");
                hashtable.put("desc", "未知错误1");
            }
        }
        return hashtable;
    }

    /**
     * Uses the same primary-then-fallback order as getSimInfo; if both throw, the check reports
     * false.
     */
    public static boolean checkSim(Context context) {
        boolean a;
        try {
            Log.i("SDK_LW_CMM", "check zhaolin  22");
            a = PrimarySimInfoSource.checkSim(context);
        } catch (Throwable th) {
            Log.i("SDK_LW_CMM", "check 11");
            try {
                a = FallbackSimInfoSource.checkSim(context);
            } catch (Throwable th2) {
                Log.i("SDK_LW_CMM", "check 11 exception");
                a = false;
            }
        }
        return a;
    }

    /**
     * There is no fallback source here; any failure yields slot 0, so callers cannot tell an error
     * from slot 0.
     */
    public static int getActiveSimSlot(Context context) {
        try {
            Log.i("SDK_LW_CMM", "simWhichConnected zhaolin 22");
            return SimSlotProbe.getConnectedSimSlot(context);
        } catch (Throwable th) {
            Log.i("SDK_LW_CMM", "simWhichConnected 11");
            return 0;
        }
    }
}
