// Stand-in for the CMMusic SDK's membership (咪咕会员) calls (outside code): query, open and order
// (billing), cancel, and the user's profile. Answered by MusicServer.
package com.cmsc.cmmusic.common;

import android.content.Context;

import com.cmsc.cmmusic.common.album.BaseRsp;

public final class bc {
	private bc() {
	}

	/** Whether the user is a member ("000000" when so). */
	public static com.cmsc.cmmusic.common.album.k a(Context context) {
		return MusicServer.member(context);
	}

	/** Opens the membership (billing); the answer goes to callback. */
	public static void a(Context context, k callback) {
		MusicServer.reply(callback, MusicServer.openMember(context));
	}

	/** Cancels the membership; the SDK shows the outcome itself. */
	public static BaseRsp b(Context context) {
		BaseRsp rsp = MusicServer.cancelMember(context);
		MusicServer.notice(context, rsp.getResMsg());
		return rsp;
	}

	/** Logs in and orders the member package (billing); the answer goes to callback. */
	public static void b(Context context, k callback) {
		MusicServer.reply(callback, MusicServer.openMember(context));
	}

	/** The user's profile. */
	public static com.cmsc.cmmusic.common.album.w c(Context context) {
		return MusicServer.profile(context);
	}
}
