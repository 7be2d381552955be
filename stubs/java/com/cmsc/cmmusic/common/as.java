// Stand-in for the CMMusic SDK's ringback (彩铃) calls (outside code): the user's ring library
// (list, set default, delete), ring info, phone number checks, and ordering and opening ringback,
// which are billing. Answered by MusicServer.
package com.cmsc.cmmusic.common;

import android.content.Context;

import com.cmsc.cmmusic.common.album.BaseRsp;

public final class as {
	private as() {
	}

	/** The user's ring library. */
	public static com.cmsc.cmmusic.common.album.g a(Context context) {
		return MusicServer.library(context);
	}

	/** Whether a number is China Mobile's. */
	public static com.cmsc.cmmusic.common.album.h a(Context context, String msisdn) {
		return MusicServer.phone(msisdn);
	}

	/** Orders a song's ring (billing); the answer goes to callback. */
	public static void a(Context context, String musicId, k callback) {
		MusicServer.reply(callback, MusicServer.orderRing(context, musicId));
	}

	/** Orders a song's ring (billing); the SDK shows the outcome itself. */
	public static BaseRsp a(Context context, String musicId, String songName, String singerName) {
		BaseRsp rsp = MusicServer.orderRing(context, musicId);
		MusicServer.notice(context, "彩铃《" + songName + "》" + singerName + "："
				+ (rsp.getResCode().equals(MusicServer.OK) ? "订购成功" : rsp.getResMsg()));
		return rsp;
	}

	/** A song's ring info. */
	public static com.cmsc.cmmusic.common.album.i b(Context context, String musicId) {
		return MusicServer.ringInfo(context, musicId);
	}

	/** Opens the ringback service with a song (billing); the answer goes to callback. */
	public static void b(Context context, String musicId, k callback) {
		MusicServer.reply(callback, MusicServer.openRingback(context, musicId));
	}

	/** Makes a ring of the library the default ring. */
	public static BaseRsp c(Context context, String musicId) {
		return MusicServer.setDefault(context, musicId);
	}

	/** Deletes a ring from the library; the answer goes to callback. */
	public static void c(Context context, String musicId, k callback) {
		MusicServer.reply(callback, MusicServer.deleteRing(context, musicId));
	}

	/** The rings a number may order. */
	public static com.cmsc.cmmusic.common.album.g d(Context context, String msisdn) {
		return MusicServer.orderable(msisdn);
	}
}
