/*
 * Registers each accepted SIM with an init server and records success on disk as a per-slot hash
 * of its IMSI. initCmm reads the subscriber IDs of both slots and runs initSim for each SIM it
 * finds. initSim accepts only IMSIs whose MNC digits are 00, 02 or 07, reuses a stored hash that
 * matches, otherwise asks the server whether it already knows the SIM, and otherwise registers
 * through initByNetMode by a proxied POST or by SMS followed by polling. checkInit answers the
 * same question without registering. Results are Hashtables with string code and desc keys, where
 * code 0 means success.
 */
package com.qc.cmsc.cmmusic.network;

import android.content.Context;
import android.os.Build;
import android.telephony.MSimSmsManager;
import android.telephony.MSimTelephonyManager;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.Hashtable;

public final class SimInitializer {
	/**
	 * Shared by the polling loop in initBySms: retryCount counts server checks and initialized
	 * ends the loop; both are reset at the start of each initBySms call.
	 */
	protected static int retryCount = 0;
	protected static boolean initialized;

	/** The init server's address; the system property cmsc.init.server points it elsewhere. */
	public static String initServer() {
		return System.getProperty("cmsc.init.server", "http://203.0.113.10:90");
	}

	protected static Hashtable initCmm(Context context) {
		Hashtable ret = null;
		String model = Build.MODEL;
		String deviceid = "";
		String release = Build.VERSION.RELEASE;
		String subscriberId0 = "";
		String subscriberId1 = "";
		MSimTelephonyManager manager0 = (MSimTelephonyManager) context
				.getSystemService("phone_msim");

		// Subscriber IDs are read only for active slots; a null ID becomes the empty string, so
		// the checks below treat it the same as no SIM.
		boolean insertedSim0 = NetworkUtil.isSimActive(context, 0);
		boolean insertedSim1 = NetworkUtil.isSimActive(context, 1);
		if (insertedSim0) {
			subscriberId0 = manager0.getSubscriberId(0);
			if (subscriberId0 == null) {
				Log.i("SDK_LW_CMM", "sim1 exist, but null");
				subscriberId0 = "";
			}
		}
		if (insertedSim1) {
			subscriberId1 = manager0.getSubscriberId(1);
			if (subscriberId1 == null) {
				Log.i("SDK_LW_CMM", "sim2 exist, but null");
				subscriberId1 = "";
			}
		}

		Log.i("SDK_LW_CMM", "===========CMO_S_lightweight_doublesim Version_1.0.0_20130218.sc===========");
		Log.i("SDK_LW_CMM", "initCmm calling");
		Log.i("SDK_LW_CMM", "appID=" + AppSignUtil.getAppId(context));
		Log.i("SDK_LW_CMM", "devicemodel="
				+ model
				+ ", deviceID=" + deviceid
				+ ", release="
				+ release
				+ ", subscriberID="
				+ subscriberId0
				+ "_"
				+ subscriberId1);

		// An emulator model is only logged; initialization carries on.
		if ("sdk".equals(model)) {
			Log.i("SDK_LW_CMM", "google_sdk...模拟器运行...not apn setting");
		}

		// When neither slot yields an ID, code 4 is returned without any disk or network access.
		if ("".equals(subscriberId0) && "".equals(subscriberId1)) {
			ret = new Hashtable();
			ret.put("code", "4");
			ret.put("desc", "无SIM卡");
			return ret;
		}
		if (!"".equals(subscriberId0)) {
			if (!"".equals(subscriberId1)) {
				Log.i("SDK_LW_CMM", "sim sim");

				// Both SIMs are registered, each possibly over the network. Slot 0's table wins if
				// it succeeded, else slot 1's, and detail records both codes: for example, ret0
				// code 3 with ret1 code 0 returns slot 1's table with detail "3 0".
				Hashtable ret0 = initSim(context, subscriberId0, 0);
				Hashtable ret1 = initSim(context, subscriberId1, 1);
				Log.i("SDK_LW_CMM", "code-0:" + (String) ret0.get("code"));
				Log.i("SDK_LW_CMM", "code-1:" + (String) ret1.get("code"));
				if ("0".equals((String) ret0.get("code"))) {
					ret0.put("detail", new StringBuilder(
							String.valueOf((String) ret0.get("code"))).append(
							" ").append((String) ret1.get("code")).toString());
					ret = ret0;
				} else if ("0".equals((String) ret1.get("code"))) {
					ret1.put("detail", new StringBuilder(
							String.valueOf((String) ret0.get("code"))).append(
							" ").append((String) ret1.get("code")).toString());
					ret = ret1;
				} else {
					// Neither SIM succeeded, so code -1 is returned with both codes in detail; a
					// table that lacks a code shows the text null there.
					ret = new Hashtable();
					ret.put("code", "-1");
					ret.put("detail", new StringBuilder(String
							.valueOf((String) ret0.get("code"))).append(" ")
							.append((String) ret1.get("code")).toString());
					ret.put("desc", "未知错误1");
				}
			} else {
				Log.i("SDK_LW_CMM", "sim null");
				ret = initSim(context, subscriberId0, 0);
			}
		} else if (!"".equals(subscriberId1)) {
			Log.i("SDK_LW_CMM", "null sim");
			ret = initSim(context, subscriberId1, 1);
		} else {
			Log.i("SDK_LW_CMM", "null null");
			ret = new Hashtable();
			ret.put("code", "4");
			ret.put("desc", "无sim卡");
		}
		return ret;
	}

	private static Hashtable initSim(Context context, String subscriberId,
			int simSolt) {
		Hashtable ret = null;
		// MNC digits of the IMSI identify the operator
		String mobileTag = subscriberId.substring(3, 5);
		// The substring needs at least five characters; an IMSI with any other MNC gets code 3
		// without any disk or network access.
		if (("00".equals(mobileTag)) || ("02".equals(mobileTag))
				|| ("07".equals(mobileTag))) {
			File pid = null;
			// Slots 0 and 1 map to cmsc0.si and cmsc1.si in the app's data directory, the same
			// files that checkSimInit reads.
			if (simSolt == 0) {
				String folder0 = "/data/data/"
						+ AppSignUtil.getPackageName(context)
						+ "/cmsc0.si";
				pid = new File(folder0);
			}
			if (simSolt == 1) {
				String folder1 = "/data/data/"
						+ AppSignUtil.getPackageName(context)
						+ "/cmsc1.si";
				pid = new File(folder1);
			}
			if (pid.exists()) {
				String fileHash = AppSignUtil.hashString(subscriberId);
				// The stored hash is compared with the hash of the current IMSI; a match means
				// this SIM is already registered, so no network call is made.
				if (fileHash.equals(ConfigStore
						.readConfig(context, simSolt))){
					Log.i("SDK_LW_CMM", "the same file");
					Log.i("SDK_LW_CMM", "init success");
					ret = new Hashtable();
					ret.put("code", "0");
					ret.put("desc", "初始化成功");
				}else{
					Log.i("SDK_LW_CMM", "difference file");
					Log.i("SDK_LW_CMM", "sim is changed, initiating");
					// A different hash means the card in this slot changed. The SIM is registered
					// again, and the stored hash is overwritten only on code 0, so a failure
					// leaves the old record in place and the next run tries again.
					ret = initByNetMode(context, subscriberId, simSolt);
					if ("0".equals((String) ret.get("code"))) {
						String publicHash = AppSignUtil.hashString(subscriberId);
						ConfigStore.writeConfig(context, publicHash ,simSolt);
						Log.i("SDK_LW_CMM", "init success");
					}		
				}
			} else {
				// With no local record, the server is asked first whether it already knows this
				// SIM, which costs one POST and avoids sending an SMS when it does.
				ret = postInitRequest(
						context,
						NetworkUtil.getNetMode(context),
						initServer() + "/wapServer/checksmsinitreturn",
						subscriberId);
				if ("0".equals((String) ret.get("code"))) {
					Log.i("SDK_LW_CMM", "server heve pid");
					String publicHash = AppSignUtil.hashString(subscriberId);
					ConfigStore.writeConfig(context, publicHash, simSolt);
				} else {
					Log.i("SDK_LW_CMM", "server heve no pid, initiating");
					// Unknown to the server as well, so full registration runs; its hash is stored
					// only on code 0.
					ret = initByNetMode(context, subscriberId, simSolt);
					if ("0".equals((String) ret.get("code"))) {
						String publicHash = AppSignUtil.hashString(subscriberId);
						ConfigStore.writeConfig(context, publicHash ,simSolt);
						Log.i("SDK_LW_CMM", "init success");
					}		
				}
			}
		} else {
			ret = new Hashtable();
			ret.put("code", "3");
			ret.put("desc", "非中国移动SIM卡");
		}
		return ret;
	}

	private static Hashtable initByNetMode(Context context, String subscriberId, int sim){
		String netType = NetworkUtil.getNetMode(context);
		Hashtable<String, String> ret = new Hashtable();
		// The proxied POST is used only when this SIM's slot is the preferred data slot; a cmwap
		// connection on the other slot makes this SIM register by SMS instead.
		if (NetworkTypes.cmwap.equals(netType)) {
			String api = initServer() + "/wapServer/wapinit2";
			if(NetworkUtil.getDataSubscription(context) == sim){
				Log.i("SDK_LW_CMM", "netmode cmwap on_" + sim);
				ret = postInitRequestViaProxy(context, netType, api, subscriberId);
			} else {
				Log.i("SDK_LW_CMM", "netmode cmwap");
				ret = initBySms(context, netType, subscriberId, sim);
			}
		} else if (NetworkTypes.cmnet.equals(netType)
				|| NetworkTypes.wifi.equals(netType)
				|| NetworkTypes.other.equals(netType)) {
			Log.i("SDK_LW_CMM", "netmode cmnet wifi other");
			ret = initBySms(context, netType, subscriberId, sim);
		} else {
			Log.i("SDK_LW_CMM", "netmode--" + netType);
			ret.put("code", "2");
			ret.put("desc", "请检查网络连接");
		}
		return ret;
	}
	
	public static Hashtable postInitRequestViaProxy(Context context,
			String NetMode, String url, String imsi) {
		// A status other than 200 leaves this table empty. Callers then read a null code, and
		// "0".equals(null) treats that as failure.
		Hashtable<String, String> ret = new Hashtable();
		// cmwap traffic goes through the operator's WAP gateway
		Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("10.0.0.172", 80));
		try {
			Log.i("SDK_LW_CMM", "url------------" + url);
			URL u = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) u.openConnection(proxy);

			conn.setDoOutput(true);
			conn.setDoInput(true);

			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);

			conn.setUseCaches(false);
			conn.setRequestMethod("POST");

			// The header carries the hashed IMSI, app ID, signature digest, net mode and package
			// name, so the raw IMSI is never sent.
			conn.addRequestProperty(
					"Authorization",
					new StringBuilder("OEPAUTH ").append("realm=\"OEP\"")
							.append(",IMSI=\"").append(AppSignUtil.hashString(imsi))
							.append("\"").append(",appID=\"")
							.append(AppSignUtil.getAppId(context))
							.append("\"").append(",pubKey=\"")
							.append(AppSignUtil.getSignatureDigest(context))
							.append("\"").append(",netMode=\"").append(NetMode)
							.append("\"").append(",packageName=\"")
							.append(AppSignUtil.getPackageName(context))
							.append("\"").append(",version=\"").append("S1.0")
							.append("\"").toString());
			String phoneInfo = "<?xml version='1.0' encoding='UTF-8'?>"
					+ "<request>" + "<request>";

			byte[] raw = phoneInfo.getBytes("UTF-8");

			// The length comes from the UTF-8 byte count, which here equals the character count
			// because the body is ASCII.
			conn.setRequestProperty("Content-length", raw.length + "");
			conn.setRequestProperty("Accept", "*/*");
			conn.setRequestProperty("Content-Type", "*/*");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Accept-Charset", "UTF-8");

			OutputStream outStream = conn.getOutputStream();

			outStream.write(raw);
			outStream.flush();

			int status = conn.getResponseCode();
			Log.i("SDK_LW_CMM", "-----" + status);
			if (200 == status) {
				ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int len = 0;
				// The response is read in 1 KB chunks until end of stream, then turned into a
				// string and back into UTF-8 bytes; it is decrypted twice, once for the code and
				// once for the desc.
				while ((len = conn.getInputStream().read(buffer, 0, 1024)) != -1) {
					outSteam.write(buffer, 0, len);
				}
				String retStr = new String(outSteam.toByteArray(),
						"UTF-8");
				String code = ResponseDecoder
						.getCode(ResponseDecoder.decrypt(retStr
								.getBytes("UTF-8")));
				String desc = ResponseDecoder
						.getDesc(ResponseDecoder.decrypt(retStr
								.getBytes("UTF-8")));
				ret.put("code", code);
				ret.put("desc", desc);
			}
		} catch (Exception e) {
			Log.e("SDK_LW_CMM", e.getMessage(), e);
			ret.put("code", "-2");
			ret.put("desc", "connection timeout and so on（网络不通，初始化失败，稍后再试）");
		}
		return ret;
	}
	
	/**
	 * The same request as postInitRequestViaProxy, over a direct connection. Callers use it
	 * against checksmsinitreturn to learn whether the server holds a registration for this IMSI,
	 * and empty-table and -2 results mean the same as in the proxied version.
	 */
	public static Hashtable postInitRequest(Context context, String NetMode,
			String url, String imsi) {
		Hashtable ret = new Hashtable();
		try {
			Log.i("SDK_LW_CMM", "url------------" + url);
			URL u = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) u.openConnection();

			conn.setDoOutput(true);
			conn.setDoInput(true);

			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);

			conn.setUseCaches(false);
			conn.setRequestMethod("POST");

			conn.addRequestProperty(
					"Authorization",
					new StringBuilder("OEPAUTH ").append("realm=\"OEP\"")
							.append(",IMSI=\"").append(AppSignUtil.hashString(imsi))
							.append("\"").append(",appID=\"")
							.append(AppSignUtil.getAppId(context))
							.append("\"").append(",pubKey=\"")
							.append(AppSignUtil.getSignatureDigest(context))
							.append("\"").append(",netMode=\"").append(NetMode)
							.append("\"").append(",packageName=\"")
							.append(AppSignUtil.getPackageName(context))
							.append("\"").append(",version=\"").append("S1.0")
							.append("\"").toString());
			String phoneInfo = "<?xml version='1.0' encoding='UTF-8'?>"
					+ "<request>" + "<request>";

			byte[] raw = phoneInfo.getBytes("UTF-8");

			conn.setRequestProperty("Content-length", raw.length + "");
			conn.setRequestProperty("Accept", "*/*");
			conn.setRequestProperty("Content-Type", "*/*");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Accept-Charset", "UTF-8");

			OutputStream outStream = conn.getOutputStream();

			outStream.write(raw);
			outStream.flush();

			int status = conn.getResponseCode();
			Log.i("SDK_LW_CMM", "-----" + status);
			if (200 == status) {
				ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int len = 0;
				while ((len = conn.getInputStream().read(buffer, 0, 1024)) != -1) {
					outSteam.write(buffer, 0, len);
				}
				String retStr = new String(outSteam.toByteArray(),
						"UTF-8");
				String code = ResponseDecoder
						.getCode(ResponseDecoder.decrypt(retStr
								.getBytes("UTF-8")));
				String desc = ResponseDecoder
						.getDesc(ResponseDecoder.decrypt(retStr
								.getBytes("UTF-8")));
				ret.put("code", code);
				ret.put("desc", desc);
			}
		} catch (Exception e) {
			Log.e("SDK_LW_CMM", e.getMessage(), e);
			ret.put("code", "-2");
			ret.put("desc", "connection timeout and so on（网络不通，初始化失败，稍后再试）");
		}
		return ret;
	}

	private static Hashtable initBySms(Context context, String NetMode,
			String imsi, int simSolt) {

		// The text is "CMO_S=" followed by the hashed IMSI, sent from the given slot. No sent or
		// delivery intents are passed, so delivery is never confirmed here.
		MSimSmsManager.getDefault().sendTextMessage(
				"1065800000",
				null,
				new StringBuilder("CMO_S="
						+ AppSignUtil.hashString(imsi))
						.toString(), null,
				null, simSolt);
		Log.i("SDK_LW_CMM", "sendSMS sleep");
		try {
			// A fixed 3 second pause comes before the first poll; an interrupt is only logged and
			// polling still starts.
			Thread.sleep(3000L);
		} catch (InterruptedException ex) {
			Log.e("SDK_LW_CMM", ex.getMessage(), ex);
		}
		initialized = false;
		retryCount = 0;

		Hashtable ret = new Hashtable();
		// The server is polled at most three times, 2 seconds apart. For example, codes -2, -2, 0
		// stop on the third try with success, while three failures return the last table.
		while (!initialized) {
			retryCount += 1;
			Log.i("SDK_LW_CMM", "initSMS " + retryCount);
			ret = postInitRequest(
					context,
					NetMode,
					initServer() + "/wapServer/checksmsinitreturn",
					imsi);
			if ("0".equals((String) ret.get("code"))) {
				initialized = true;
				break;
			}
			if (retryCount < 3)
				try {
					Thread.sleep(2000L);
				} catch (InterruptedException ex) {
					Log.e("SDK_LW_CMM", ex.getMessage(), ex);
				}
			else {
				initialized = true;
			}
		}
		return ret;
	}

	protected static boolean checkInit(Context context) {
		MSimTelephonyManager manager0 = (MSimTelephonyManager) context
				.getSystemService("phone_msim");

		boolean insertedSim0 = NetworkUtil.isSimActive(context, 0);
		boolean insertedSim1 = NetworkUtil.isSimActive(context, 1);

		Log.i("SDK_LW_CMM", "isInserted sim0:" + insertedSim0 + "_sim1:"
				+ insertedSim1);
		String mobileTag = "";
		String whitchsimcm = "";
		String sim_sub_id0 = "";
		String sim_sub_id1 = "";
		int sim1Slot = 0;

		// With no active slot, there is nothing that could be registered.
		if ((!insertedSim0) && (!insertedSim1)) {
			return false;
		}
		if (insertedSim0) {
			String imsi0 = manager0.getSubscriberId(0);
			mobileTag = "";
			if (imsi0 != null) {
				mobileTag = imsi0.substring(3, 5);
			}
			// Only SIMs whose MNC is in the accepted list are kept; a null IMSI gets an empty tag
			// and is skipped.
			if (("00".equals(mobileTag)) || ("02".equals(mobileTag))
					|| ("07".equals(mobileTag))) {
				sim_sub_id0 = imsi0;
				whitchsimcm = imsi0;
				Log.i("SDK_LW_CMM", "initCheck sim0_imsi:" + imsi0);
			}
		}

		if (insertedSim1) {
			String imsi1 = manager0.getSubscriberId(1);
			mobileTag = "";
			if (imsi1 != null) {
				mobileTag = imsi1.substring(3, 5);
			}
			if (("00".equals(mobileTag)) || ("02".equals(mobileTag))
					|| ("07".equals(mobileTag))) {
				sim_sub_id1 = imsi1;
				// sim1Slot stays 0 when slot 1 holds no accepted SIM; checkSimInit then gets slot
				// 0 with an empty IMSI and returns false at once.
				sim1Slot = 1;
				whitchsimcm = imsi1;
				Log.i("SDK_LW_CMM", "initCheck sim1_imsi:" + imsi1);
			}
		}
		// whitchsimcm is non-empty when at least one slot holds an accepted SIM. Both slots are
		// checked, and either one being registered is enough: slot 0 registered and slot 1 changed
		// gives true.
		if (!("".equals(whitchsimcm))) {
			Log.i("SDK_LW_CMM", "which_0;imsi:" + sim_sub_id0);
			boolean ret0 = checkSimInit(context, 0, sim_sub_id0);
			Log.i("SDK_LW_CMM", "which_" + sim1Slot + ";imsi:" + sim_sub_id1);
			boolean ret1 = checkSimInit(context, sim1Slot, sim_sub_id1);
			Log.i("SDK_LW_CMM", "initCheck result: sim0_" + ret0 + "-----sim1_"
					+ ret1);
			return ret0 || ret1;
		}
		Log.i("SDK_LW_CMM", "no CM_SIM");
		return false;
	}

	private static boolean checkSimInit(Context context, int solt, String imsi) {
		// An empty IMSI means this slot holds no accepted SIM, so nothing is read or sent.
		if ("".equals(imsi)) {
			return false;
		}
		File pid = null;
		if (solt == 0){
			pid = new File(new StringBuilder("/data/data/")
			.append(AppSignUtil.getPackageName(context)).append("/")
			.append("cmsc0.si").toString());
		}else{
			pid = new File(new StringBuilder("/data/data/")
			.append(AppSignUtil.getPackageName(context)).append("/")
			.append("cmsc1.si").toString());
		}
		// A stored hash that no longer matches returns false without contacting the server, so a
		// swapped card is only handled by a full initCmm run.
		if (pid.exists()) {
			String fileHash = AppSignUtil.hashString(imsi);
			if (fileHash.equals(ConfigStore.readConfig(context, solt))) {
				Log.i("SDK_LW_CMM", "not need initialize ...");
				return true;
			}
			Log.i("SDK_LW_CMM", "sim is changed");
			return false;
		}
		// With no local file, a server-side registration is adopted by writing the IMSI's hash, so
		// later checks for this SIM stay offline.
		Hashtable serverCheck = postInitRequest(context, 
				NetworkUtil.getNetMode(context),
				initServer() + "/wapServer/checksmsinitreturn", imsi);
		if ("0".equals((String) serverCheck.get("code"))) {
			String publicHash = AppSignUtil.hashString(imsi);
			ConfigStore.writeConfig(context, publicHash, solt);
			Log.i("SDK_LW_CMM", "server have pid");
		} else {
			Log.i("SDK_LW_CMM", "server have no pid");
			return false;
		}
		return true;
	}
}
