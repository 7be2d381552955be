// Stand-in for the CMMusic SDK's full-song calls (outside code): the full-song download address,
// which is billing. Answered by MusicServer.
package com.cmsc.cmmusic.common;

import android.content.Context;

public final class o {
	private o() {
	}

	/** The full-song address of a song (billing); the answer goes to callback. */
	public static void a(Context context, String musicId, k callback) {
		MusicServer.reply(callback, MusicServer.paidDownload(context, musicId, "full"));
	}
}
