/*
 * Labels that NetworkTypeDetector.getNetworkType returns; unknown means mobile was connected but
 * its NetworkInfo came back null.
 */
package com.b.network.sim;

public final class NetworkTypes {
    protected static String wifi = "WIFI";
    protected static String cmwap = "CMWAP";
    protected static String cmnet = "CMNET";
    protected static String other = "OTHER";
    protected static String unknown = "NIISNUll";
    protected static String noNetwork = "NOWM";
}
