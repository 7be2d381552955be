// Stand-in for the CMMusic SDK's ring download calls (outside code): the free preview address,
// and the vibrate ring and song downloads, which are billing. Answered by MusicServer.
package com.cmsc.cmmusic.common;

import android.content.Context;

public final class bd {
	private bd() {
	}

	/** The preview address of a song (free). */
	public static com.cmsc.cmmusic.common.album.j a(Context context, String musicId) {
		return MusicServer.preview(context, musicId);
	}

	/** The vibrate ring address of a song (billing); the answer goes to callback. */
	public static void a(Context context, String musicId, k callback) {
		MusicServer.reply(callback, MusicServer.paidDownload(context, musicId, "ring"));
	}

	/** Downloads a song (billing); the SDK shows the outcome itself. */
	public static com.cmsc.cmmusic.common.album.j a(Context context, String musicId, String songName, String singerName) {
		com.cmsc.cmmusic.common.album.j rsp = MusicServer.paidDownload(context, musicId, "full");
		MusicServer.notice(context, "《" + songName + "》" + singerName + "："
				+ (rsp.getResCode().equals(MusicServer.OK) ? "下载完成" : rsp.getResMsg()));
		return rsp;
	}
}
