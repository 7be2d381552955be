package com.b.network.sim;

import android.content.Context;
import android.util.Log;

import com.cmsc.cmmusic.sdk.SimVerifier;

import java.util.Hashtable;

/**
 * The dual-SIM path: both slots through SimSlotProbe (NoSuchMethodException on other phones).
 */
public final class PrimarySimInfoSource {

    protected static Hashtable loadSimInfo(Context context) throws NoSuchMethodException {
        return initSims(context, slotImsi(0), slotImsi(1));
    }

    protected static boolean checkSim(Context context) throws NoSuchMethodException {
        String imsi0 = slotImsi(0);
        String imsi1 = slotImsi(1);
        boolean result0 = !"".equals(imsi0) && SimVerifier.isChinaMobile(imsi0) && SimVerifier.checkSim(context, 0, imsi0);
        boolean result1 = !"".equals(imsi1) && SimVerifier.isChinaMobile(imsi1) && SimVerifier.checkSim(context, 1, imsi1);
        Log.i("SDK_LW_CMM", "initCheck result: sim0_" + result0 + "-----sim1_" + result1);
        return result0 || result1;
    }

    /**
     * Inits each SIM present ("" = none). With two, slot 0 wins when both succeed, a lone success
     * is taken, and else code "-1"; "detail" holds both codes, slot 0 first.
     */
    static Hashtable initSims(Context context, String imsi0, String imsi1) {
        if ("".equals(imsi0) && "".equals(imsi1)) {
            Hashtable hashtable = new Hashtable();
            hashtable.put("code", "4");
            hashtable.put("desc", "无SIM卡");
            return hashtable;
        }
        if ("".equals(imsi1)) {
            return SimVerifier.initSim(context, imsi0, 0);
        }
        if ("".equals(imsi0)) {
            return SimVerifier.initSim(context, imsi1, 1);
        }
        Hashtable result0 = SimVerifier.initSim(context, imsi0, 0);
        Hashtable result1 = SimVerifier.initSim(context, imsi1, 1);
        String detail = result0.get("code") + " " + result1.get("code");
        Hashtable chosen;
        if ("0".equals(result0.get("code"))) {
            chosen = result0;
        } else if ("0".equals(result1.get("code"))) {
            chosen = result1;
        } else {
            chosen = new Hashtable();
            chosen.put("code", "-1");
            chosen.put("desc", "未知错误1");
        }
        chosen.put("detail", detail);
        return chosen;
    }

    // A slot's IMSI, or "" when the slot holds none.
    private static String slotImsi(int slot) throws NoSuchMethodException {
        return NetworkTypeDetector.isSlotValid(slot) ? SimSlotProbe.getSlotInfo(slot) : "";
    }
}
