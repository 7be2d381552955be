/*
 * Holds the string labels for kinds of network connection, plus two markers: one for missing
 * network info and one for no network at all.
 */
package com.qc.cmsc.cmmusic.network;

public final class NetworkTypes {
  // 网络类型
  protected static String wifi = "WIFI";
  protected static String cmwap = "CMWAP";
  protected static String cmnet = "CMNET";
  protected static String other = "OTHER";
  protected static String nullNetworkInfo = "NIISNUll";
  protected static String noNetwork = "NOWM";
}
