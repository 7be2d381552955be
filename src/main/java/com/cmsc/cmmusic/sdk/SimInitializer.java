/*
 * Runs SDK initialization, SIM checks and connected-slot lookup, each on either a dual-SIM path or
 * a SimDispatcher fallback. initSdk rate-limits itself with timestamps kept in InitPrefs and a
 * counter in SdkConfig.settings: at most three accepted calls per 24-hour window, and at least 30
 * seconds between accepted calls. Each method first tries to load
 * android.telephony.gemini.GeminiSmsManager. If that works, it reads both slots through
 * NetworkSimUtil and TelephonyManager and asks SimVerifier per slot. If anything throws, it
 * delegates to the matching SimDispatcher method. Results come back as Hashtables keyed by "code",
 * "desc" and sometimes "detail".
 */
package com.cmsc.cmmusic.sdk;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.qc.cmsc.cmmusic.network.SimDispatcher;

import java.util.Hashtable;

public final class SimInitializer {

    private static final String SDK_TAG = "SDK_LW_CMM";

    /**
     * Expects SdkConfig.settings to hold an Integer under "initCount", because unboxing a missing
     * value would throw. Rejected calls return code "6" or "5" and leave the counter unchanged.
     */
    public static Hashtable initSdk(Context context){

        Hashtable hostParams;

        long now = System.currentTimeMillis();
        long initHour = InitPrefs.getLastInitTime(context);
        long initCountHour = InitPrefs.getBlockedUntil(context);
        long initCountDay = InitPrefs.getCountStartTime(context);

        // Each of these three checks clears the block time, window start and counter. They fire
        // when the block has expired, when the last accepted call is 24 hours old, or when the
        // counting window began 24 hours ago. A stored 0 means unset and skips the check.
        if(initCountHour != 0 && now >= initCountHour ){
            InitPrefs.setBlockedUntil(context, 0);

            InitPrefs.setCountStartTime(context, 0);

            SdkConfig.settings.put("initCount", 0);
        }

        if(initHour != 0 && (now - initHour >=  24*60*60*1000L)){

            InitPrefs.setBlockedUntil(context, 0);

            InitPrefs.setCountStartTime(context, 0);

            SdkConfig.settings.put("initCount", 0);
        }

        if(initCountDay != 0 && (now - initCountDay >=  24*60*60*1000L)){

            InitPrefs.setBlockedUntil(context, 0);

            InitPrefs.setCountStartTime(context, 0);
            SdkConfig.settings.put("initCount", 0);

        }

        // Suppose accepted calls come at 0 s, 40 s and 80 s, raising initCount to 3. A call at 120
        // s lands here, stores 120 s plus 24 hours as the block time, and returns "6". Calls keep
        // getting "6" until a reset check fires, first the window check 24 hours after the 0 s
        // call.
        if ((Integer)SdkConfig.settings.get("initCount") >= 3 ) {
            long  tomorrow = now + 24*60*60*1000L;
            InitPrefs.setBlockedUntil(context, tomorrow);
            hostParams = new Hashtable();
            hostParams.put("code", "6");
            hostParams.put("desc", "在24小时内初始化函数调用次数不能超过3次。");

        } else if(initHour != 0 && (now - initHour) < 30*1000L){

            // The 30 seconds are measured from the last accepted call, since rejected calls never
            // update that time.
            hostParams = new Hashtable();
            hostParams.put("code", "5");
            hostParams.put("desc", "初始化函数调用间隔不能小于30s");

        }else{
            // Stamped before the SIM work, so an accepted call that later throws still starts the
            // 30-second interval.
            InitPrefs.setLastInitTime(context, now);
            try{
            	// MTK dual-SIM API present; otherwise the generic implementation is used
            	Class.forName("android.telephony.gemini.GeminiSmsManager");
            	Log.i(SDK_TAG,"init geminimtk 22");

                String deviceModel = android.os.Build.MODEL;
                String deviceSdk = android.os.Build.VERSION.RELEASE;
                TelephonyManager telMag = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String deviceID = telMag.getDeviceId();
                
                
                // A slot that is empty or reports a null subscriber id keeps "" as its id, and the
                // branches below treat that as no SIM.
                boolean isSim1Inserted = NetworkSimUtil.isSimInserted(0);
                boolean isSim2Inserted = NetworkSimUtil.isSimInserted(1);
                
                String subscriberId_1 = "";
                
                if(isSim1Inserted){
                	subscriberId_1 = telMag.getSubscriberIdGemini(0);
                	if(subscriberId_1 == null){
                		Log.i(SDK_TAG,"sim1 exist, but null");
                		subscriberId_1= "";
                	}
                }
                
                String subscriberId_2 = "";
                
                if(isSim2Inserted){
                	subscriberId_2= telMag.getSubscriberIdGemini(1);
                	if(subscriberId_2 == null){
                		Log.i(SDK_TAG,"sim2 exist, but null");
                		subscriberId_2= "";
                	}
                }
                
                Log.i(SDK_TAG, "===========CMO_S_lightweight_doublesim Version_1.0.0_20130218"+".sc===========");
                Log.i(SDK_TAG, "initCmm calling");
                Log.i(SDK_TAG, "appID="+ AppInfoUtil.getAppId(context));
                Log.i(SDK_TAG, "devicemodel="+ deviceModel + ", deviceID="+deviceID+ ", release="+deviceSdk+", subscriberID="+subscriberId_1 + "_"+subscriberId_2);

                if ("sdk".equals(deviceModel)) {
                    Log.i(SDK_TAG, "google_sdk...模拟器运行...not apn setting");
                }
                
                if("".equals(subscriberId_1)&&"".equals(subscriberId_2)){
                    hostParams = new Hashtable();
                    hostParams.put("code", "4");
                    hostParams.put("desc", "无SIM卡");
                }

                else if(!"".equals(subscriberId_1)&&!"".equals(subscriberId_2)){
                	
                	Log.i(SDK_TAG,"sim sim");
                	// With both ids present, both slots are verified. Slot 0's table wins if its
                	// code is "0", then slot 1's if its code is "0", and otherwise a new code "-1"
                	// table is returned. "detail" joins both codes with a space; for example, slot
                	// codes "3" and "0" return slot 1's table with detail "3 0".
                	hostParams = SimVerifier.initSim(context, subscriberId_1, 0);
                	Hashtable temp = SimVerifier.initSim(context, subscriberId_2, 1);
                    
                	Log.i(SDK_TAG, "code-0:" + (String)hostParams.get("code"));
                	Log.i(SDK_TAG, "code-1:" + (String)temp.get("code"));

                    if("0".equals(hostParams.get("code"))){

                    	hostParams.put("detail", (String)hostParams.get("code")+" "+ (String)temp.get("code"));
                        
                    }else if("0".equals(temp.get("code"))){

                    	temp.put("detail", (String)hostParams.get("code")+" "+ (String)temp.get("code"));
                    	hostParams = temp;
                        
                    }else{
                    	Hashtable errorParams = new Hashtable();
                    	errorParams.put("code", "-1");
                    	errorParams.put("detail", (String)hostParams.get("code")+" "+ (String)temp.get("code"));
                    	errorParams.put("desc", "未知错误1");
                    	hostParams = errorParams;
                    }
                }else if(!"".equals(subscriberId_1)){
                	Log.i(SDK_TAG,"sim null");
                	hostParams = SimVerifier.initSim(context, subscriberId_1, 0);
                }else if(!"".equals(subscriberId_2)){
                	Log.i(SDK_TAG,"null sim");
                	hostParams = SimVerifier.initSim(context, subscriberId_2, 1);
                }else{
					Log.i(SDK_TAG,"null null");
					hostParams = new Hashtable();
	                hostParams.put("code", "4");
	                hostParams.put("desc", "无sim卡");
                }

                // Only accepted calls raise the counter, and the first one opens the 24-hour
                // window by storing now as its start.
                int num = (Integer)SdkConfig.settings.get("initCount")+1;

                Log.i(SDK_TAG, "---------------------------------count="+num);

                if(num == 1){
                    InitPrefs.setCountStartTime(context, now);
                }

                SdkConfig.settings.put("initCount", num);

            }catch (Throwable t){

              
            	// Reached when the class lookup fails or any later step in the try block throws.
            	// The counter is then updated exactly as on the dual-SIM path.
            	hostParams = SimDispatcher.init(context);

                int num = (Integer)SdkConfig.settings.get("initCount")+1;

                Log.i(SDK_TAG, "---------------------------------count="+num);

                if(num == 1){
                    InitPrefs.setCountStartTime(context, now);
                }

                SdkConfig.settings.put("initCount", num);



            }

        }
        return hostParams;
    }
    
    
/**
 * Returns false when no slot holds a SIM, or when no inserted SIM's id has "00", "02" or "07" at
 * indices 3 and 4. Otherwise it runs SimVerifier.checkSim for both slots and returns true if
 * either passes.
 */
public static boolean checkInit(Context context){
		
		boolean checkResult;
		try{
			Class.forName("android.telephony.gemini.GeminiSmsManager");
			Log.i(SDK_TAG,"check geminimtk 22");
			TelephonyManager telMag = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			
			boolean isSim1Inserted = NetworkSimUtil.isSimInserted(0);
			boolean isSim2Inserted = NetworkSimUtil.isSimInserted(1);
			
			Log.i(SDK_TAG,"isInserted sim0:"+isSim1Inserted+"_sim1:"+isSim2Inserted);
			
			if(!isSim1Inserted&&!isSim2Inserted)
			{
				return false;
			}
			
			// shared by both slots; keeps the first slot's value when the second IMSI is null
			String operator = "";
			String subscriberId = "";
			int which_0 = 0;
			boolean isCMSIM1 = false;
			if(isSim1Inserted){
				subscriberId = telMag.getSubscriberIdGemini(which_0);
				if(subscriberId!=null){
					// An id shorter than five characters makes substring throw, which sends the
					// whole check to SimDispatcher.check.
					operator = subscriberId.substring(3, 5);
				}
				if("00".equals(operator)
	    				||"02".equals(operator)
	    				||"07".equals(operator)
	    				){
	    			isCMSIM1 = true;
	    			Log.i(SDK_TAG,"initCheck sim0_imsi:"+subscriberId);
	    		}else{
	    			subscriberId = "";
	    		}
			}
			
			// slot passed to the second check; stays 0 unless SIM 2 passes the operator check
			int which_1 = 0;
			String subscriberId_1 = "";
			boolean isCMSIM2 = false;
			if(isSim2Inserted){
				subscriberId_1= telMag.getSubscriberIdGemini(1);
				if(subscriberId_1 !=null){
					operator = subscriberId_1.substring(3, 5);
				}
				if("00".equals(operator)
	    				||"02".equals(operator)
	    				||"07".equals(operator)
	    				){
	    			isCMSIM2 = true;
	    			which_1 = 1;
	    			Log.i(SDK_TAG,"initCheck sim1_imsi:"+subscriberId_1);
	    		}else{
	    			subscriberId_1 = "";
	    		}
			}
			
			if(!isCMSIM1&&!isCMSIM2){
				Log.i(SDK_TAG,"no CM_SIM");
				return false;
			}
			Log.i(SDK_TAG,"which_"+which_0+";imsi:"+subscriberId);
			
			// Both checks always run; a slot that failed the code test passes "" as its id, and
			// which_0 is always 0.
			boolean result1 = SimVerifier.checkSim(context, which_0, subscriberId);
			Log.i(SDK_TAG,"which_"+ which_1 +";imsi:"+subscriberId_1);
			
			boolean result2 =  SimVerifier.checkSim(context, which_1, subscriberId_1);
			Log.i(SDK_TAG,"initCheck result: sim0_"+result1+"-----sim1_"+result2);
			
			checkResult = result1||result2;
		}catch(Throwable t){
			checkResult = SimDispatcher.check(context);
		}
		return checkResult;
    }
    
    /**
     * The dual-SIM path asks NetworkSimUtil.getConnectedSimId for the slot. Any Throwable,
     * including one from that call, switches to SimDispatcher.getSimWhichConnected.
     */
    public static int getConnectedSimSlot(Context context){
    	int simSlot ;
		try{
			Class.forName("android.telephony.gemini.GeminiSmsManager");
			Log.i(SDK_TAG,"simWhichConnected geminimtk 22");
			simSlot = NetworkSimUtil.getConnectedSimId(context);
		}catch(Throwable t){
			simSlot = SimDispatcher.getSimWhichConnected(context);
		}
    	return simSlot;
    }
}
