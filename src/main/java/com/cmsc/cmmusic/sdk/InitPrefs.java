/*
 * Reads and writes three long timestamps in one private SharedPreferences file; each setter
 * commits at once, and a key never written reads as 0.
 */
package com.cmsc.cmmusic.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The times initSdk throttles on, kept in the app's preferences (0 when unset).
 */
final class InitPrefs {

    /**
     * The preference file name; values already stored under the old name are no longer read if it
     * changes.
     */
    private static final String PREFS = "cmsc_init";

    static long getLastInitTime(Context context) {
        return prefs(context).getLong("lastInitTime", 0);
    }

    static void setLastInitTime(Context context, long time) {
        // commit writes synchronously, so the caller waits on the disk; its boolean result is
        // dropped.
        prefs(context).edit().putLong("lastInitTime", time).commit();
    }

    static long getBlockedUntil(Context context) {
        return prefs(context).getLong("blockedUntil", 0);
    }

    static void setBlockedUntil(Context context, long time) {
        prefs(context).edit().putLong("blockedUntil", time).commit();
    }

    static long getCountStartTime(Context context) {
        return prefs(context).getLong("countStartTime", 0);
    }

    static void setCountStartTime(Context context, long time) {
        prefs(context).edit().putLong("countStartTime", time).commit();
    }

    private static SharedPreferences prefs(Context context) {
        // Each call looks the file up again by name; MODE_PRIVATE keeps it to this app.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
