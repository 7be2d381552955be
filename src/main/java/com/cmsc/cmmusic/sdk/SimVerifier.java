/*
 * Decides whether the SIM in a slot has been initialised, and initialises it if not. initSim
 * returns code 3 for an IMSI that isChinaMobile refuses, accepts a stored hash that matches, and
 * asks the server only when nothing is stored; failing that it calls initByNetMode, which either
 * posts through a proxy or sends an SMS and polls the server. Each result is a Hashtable whose
 * string "code" is "0" on success, and a success stores the IMSI hash for the slot so later calls
 * answer locally.
 */
package com.cmsc.cmmusic.sdk;

import android.content.Context;
import android.telephony.gemini.GeminiSmsManager;
import android.util.Log;

import com.b.network.sim.SimSlotProbe;
import com.qc.cmsc.cmmusic.network.AppSignUtil;
import com.qc.cmsc.cmmusic.network.ConfigStore;

import java.util.Hashtable;

/**
 * Init and check of one SIM by its slot: the stored IMSI hash, else the init server, else an init
 * SMS that the server is then polled for. Used by the MTK path and by com.b.network.sim.
 */
public final class SimVerifier {

    private static final String SDK_TAG = "SDK_LW_CMM";

    public static Hashtable initSim(Context context, String subscriberId, int simSlot) {
        Hashtable hostParams;
        // isChinaMobile reads characters 3 and 4, so an IMSI shorter than five characters throws
        // here.
        if (!isChinaMobile(subscriberId)) {
            hostParams = new Hashtable();
            hostParams.put("code", "3");
            hostParams.put("desc", "非中国移动SIM卡");
            return hostParams;
        }
        String imsiHash = AppSignUtil.hashString(subscriberId);
        String stored = ConfigStore.readConfig(context, simSlot);
        // A matching hash means this SIM was set up on this slot before, so no network call is
        // made.
        if (imsiHash.equals(stored)) {
            Log.i(SDK_TAG, "init success");
            hostParams = new Hashtable();
            hostParams.put("code", "0");
            hostParams.put("desc", "初始化成功");
            return hostParams;
        }
        // A stored hash that belongs to another SIM skips this server query and goes straight to
        // the full init below.
        if ("-1".equals(stored)) {
            // nothing stored yet: the server may already know this SIM
            hostParams = askServer(context, NetworkSimUtil.getNetworkType(context), subscriberId);
            if ("0".equals(hostParams.get("code"))) {
                ConfigStore.writeConfig(context, imsiHash, simSlot);
                return hostParams;
            }
        }
        Log.i(SDK_TAG, "sim " + simSlot + " initiating");
        hostParams = initByNetMode(context, subscriberId, simSlot);
        if ("0".equals(hostParams.get("code"))) {
            ConfigStore.writeConfig(context, imsiHash, simSlot);
        }
        return hostParams;
    }

    public static boolean checkSim(Context context, int simSlot, String subscriberId) {
        if ("".equals(subscriberId)) {
            return false;
        }
        String stored = ConfigStore.readConfig(context, simSlot);
        // Unlike initSim, checkSim never starts an init: a stored hash decides alone, and with no
        // stored hash the server's answer decides.
        if (!"-1".equals(stored)) {
            return AppSignUtil.hashString(subscriberId).equals(stored);
        }
        Hashtable serverCheck = askServer(context, NetworkSimUtil.getNetworkType(context), subscriberId);
        if (!"0".equals(serverCheck.get("code"))) {
            Log.i(SDK_TAG, "server have no pid");
            return false;
        }
        ConfigStore.writeConfig(context, AppSignUtil.hashString(subscriberId), simSlot);
        return true;
    }

    // MNC digits 00, 02 or 07 after the country code
    public static boolean isChinaMobile(String imsi) {
        String operator = imsi.substring(3, 5);
        return "00".equals(operator) || "02".equals(operator) || "07".equals(operator);
    }

    private static Hashtable initByNetMode(Context context, String subscriberId, int simSlot) {
        String netType = NetworkSimUtil.getNetworkType(context);
        // The proxy post is used only when the slot being set up is the one reported as connected;
        // CMWAP on the other slot falls through to the SMS path.
        if ("CMWAP".equals(netType) && SimInitializer.getConnectedSimSlot(context) == simSlot) {
            Log.i(SDK_TAG, "netmode cmwap on_" + simSlot);
            return com.qc.cmsc.cmmusic.network.SimInitializer.postInitRequestViaProxy(context, netType,
                    com.qc.cmsc.cmmusic.network.SimInitializer.initServer() + "/wapServer/wapinit2", subscriberId);
        }
        if ("CMWAP".equals(netType) || "CMNET".equals(netType) || "WIFI".equals(netType) || "OTHER".equals(netType)) {
            return initBySms(context, netType, subscriberId, simSlot);
        }
        Log.i(SDK_TAG, "netmode--" + netType);
        // A type outside the four names gets code 2 and sends no SMS.
        Hashtable hostParams = new Hashtable();
        hostParams.put("code", "2");
        hostParams.put("desc", "请检查网络连接");
        return hostParams;
    }

    // Sends the IMSI hash by SMS from the slot, then asks the server up to three times.
    private static Hashtable initBySms(Context context, String netType, String subscriberId, int simSlot) {
        String text = "CMO_S=" + AppSignUtil.hashString(subscriberId);
        try {
            // The class lookup picks the per-slot Gemini sender where that class exists; otherwise
            // SimSlotProbe supplies the slot's SmsManager or the default one.
            Class.forName("android.telephony.gemini.GeminiSmsManager");
            GeminiSmsManager.sendTextMessageGemini("1065800000", null, text, simSlot, null, null);
        } catch (ClassNotFoundException e) {
            SimSlotProbe.getSmsManager(simSlot).sendTextMessage("1065800000", null, text, null, null);
        }
        Log.i(SDK_TAG, "sendSMS sleep");
        Hashtable hostParams = null;
        // Waits 3 s before the first query and 2 s before each of the other two, about 7 s in all;
        // the last answer is returned even when it failed, and an interrupt only cuts the current
        // wait short.
        for (int attempt = 1; attempt <= 3; attempt++) {
            try {
                Thread.sleep(attempt == 1 ? 3000L : 2000L);
            } catch (InterruptedException ex) {
                Log.e(SDK_TAG, ex.getMessage(), ex);
            }
            Log.i(SDK_TAG, "initSMS " + attempt);
            hostParams = askServer(context, netType, subscriberId);
            if ("0".equals(hostParams.get("code"))) {
                break;
            }
        }
        return hostParams;
    }

    private static Hashtable askServer(Context context, String netType, String subscriberId) {
        return com.qc.cmsc.cmmusic.network.SimInitializer.postInitRequest(context, netType,
                com.qc.cmsc.cmmusic.network.SimInitializer.initServer() + "/wapServer/checksmsinitreturn", subscriberId);
    }
}
