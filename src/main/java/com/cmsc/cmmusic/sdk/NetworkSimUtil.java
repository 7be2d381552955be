/*
 * Reports device connectivity and SIM-slot state through Android's ConnectivityManager and the
 * telephony service. getNetworkType and isNetworkConnected cache a ConnectivityManager in a static
 * field on first use, so the Context passed first supplies it. The package-private helpers read
 * per-slot SIM presence and the connected mobile network's SIM id, and are called from
 * SimInitializer.
 */
package com.cmsc.cmmusic.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.RemoteException;
import android.os.ServiceManager;

import com.android.internal.telephony.ITelephony;

public final class NetworkSimUtil {

    /**
     * Lazily filled shared cache; it stays null only if getSystemService returned null, and then
     * each call tries again.
     */
    private static ConnectivityManager conMan;

    /**
     * Wi-Fi takes priority and returns "WIFI". Otherwise a connected mobile network gives "CMWAP"
     * or "CMNET" when its extra info equals "cmwap" or "cmnet" exactly, and "OTHER" for any other
     * extra info. A null mobile NetworkInfo gives "NIISNUll", and a disconnected mobile network
     * gives "NOWM". For example, with Wi-Fi down and mobile connected with extra info "CMNET", the
     * case-sensitive comparison fails and the result is "OTHER".
     */
    public static String getNetworkType(Context context) {

        if(conMan == null){
            conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        boolean mobileFlag = false;
        boolean wifiFlag = false;

        if (conMan != null) {
            NetworkInfo netInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (netInfo != null) {
                NetworkInfo.State state = netInfo.getState();
                if (NetworkInfo.State.CONNECTED == state) {
                    wifiFlag = true;
                } else {
                    wifiFlag = false;
                }
            }
        }

        if (wifiFlag) {
            return "WIFI";
        } else {
            if(conMan == null){
                conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            }
            if (conMan != null) {
                NetworkInfo netInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (netInfo != null) {
                    NetworkInfo.State state = netInfo.getState();
                    if (NetworkInfo.State.CONNECTED == state) {
                        mobileFlag = true;
                    } else {
                        mobileFlag = false;
                    }
                }
            }

            if (mobileFlag) {

                NetworkInfo netInfo = ((ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                if (netInfo != null) {

                    if ("cmwap".equals(netInfo.getExtraInfo())){
                        return "CMWAP";
                    } else if("cmnet".equals(netInfo.getExtraInfo())){
                        return "CMNET";
                    }else{
                        return "OTHER";
                    }

                }else{
                    return "NIISNUll";
                }



            }else{
                return "NOWM";
            }
        }
    }

    /**
     * Gets the telephony binder through ServiceManager.checkService and asks whether slot simId
     * holds a SIM. A missing service and a RemoteException both yield false.
     */
    static boolean isSimInserted(int simId){

        boolean result = false;
        ITelephony telephony = ITelephony.Stub.asInterface(ServiceManager
                .checkService(Context.TELEPHONY_SERVICE));

        if(telephony != null){
            try {
                if(telephony.isSimInsert(simId)){
                    result = true;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return result;
    }
    
    /**
     * SimInitializer calls this only inside a catch of Throwable, so any failure here sends it to
     * its SimDispatcher fallback.
     */
    static int getConnectedSimId(Context context){
    	return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getSimId();
    }

    /**
     * True only when the active network is available and connected and at least one entry of
     * getAllNetworkInfo reports isConnected. A null active network or a null array gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        if(conMan == null){
            conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        if (conMan != null) {
            NetworkInfo netInfo = conMan.getActiveNetworkInfo();
            if (netInfo != null
                    && netInfo.isAvailable()
                    && netInfo.getState() == NetworkInfo.State.CONNECTED
                    && "CONNECTED".equalsIgnoreCase(netInfo.getState().name())
                    ) {
                NetworkInfo[] allNets = conMan.getAllNetworkInfo();
                if (allNets != null) {
                    for(int i = 0; i < allNets.length; i++) {
                        if (allNets[i] != null) {
                            if (allNets[i].isConnected()) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
}
