/*
 * Holds process-wide SDK settings: a public, mutable mode that starts as Original, and a
 * synchronized settings map seeded with initCount 0.
 */
package com.cmsc.cmmusic.sdk;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * SDK配置选项
 * 
 */
public final class SdkConfig {
    /** SDK可选模式 **/
    public static Mode mode = Mode.Original;

    /** 键值存储对象 */ 
    static Map settings;
    
    static {
        settings = Collections.synchronizedMap(new HashMap());
        settings.put("initCount", Integer.valueOf(0)); // initialization counter by default 0

    }
}
