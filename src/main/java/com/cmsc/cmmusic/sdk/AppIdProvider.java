/*
 * Public entry point that forwards to the package-private AppInfoUtil.getAppId, so callers outside
 * the package can read the app id.
 */
package com.cmsc.cmmusic.sdk;

import android.content.Context;

public final class AppIdProvider {
    
    /**
     * @param  context 上下文
     * 
     * @return appId
     */
    public static String getAppId(Context context) {
        return AppInfoUtil.getAppId(context);
    }
}
