package com.b.network.sim;

import android.content.Context;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Dual-SIM phones of this kind give each slot its own TelephonyManager and SmsManager through a
 * static getDefault(int slot); on other phones that method is missing (NoSuchMethodException).
 */
public final class SimSlotProbe {

    /** The IMSI of the SIM in the slot, or null. */
    public static String getSlotInfo(int slot) throws NoSuchMethodException {
        TelephonyManager manager = (TelephonyManager) forSlot(TelephonyManager.class, slot);
        return manager == null ? null : manager.getSubscriberId();
    }

    /** The slot whose SIM carries mobile data; 0 when neither does. */
    public static int getConnectedSimSlot(Context context) throws NoSuchMethodException {
        for (int slot = 0; slot < 2; slot++) {
            TelephonyManager manager = (TelephonyManager) forSlot(TelephonyManager.class, slot);
            if (manager != null && manager.getDataState() == TelephonyManager.DATA_CONNECTED) {
                return slot;
            }
        }
        return 0;
    }

    /** The slot's own SmsManager, or the default one on phones without them. */
    public static SmsManager getSmsManager(int slot) {
        try {
            return (SmsManager) forSlot(SmsManager.class, slot);
        } catch (NoSuchMethodException e) {
            return SmsManager.getDefault();
        }
    }

    private static Object forSlot(Class type, int slot) throws NoSuchMethodException {
        Method getDefault = type.getMethod("getDefault", int.class);
        try {
            return getDefault.invoke(null, slot);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        }
    }
}
