// Stand-in for the CMMusic SDK's music info call (outside code): a song with its singer, album and
// tags. Answered by MusicServer.
package com.cmsc.cmmusic.common;

import android.content.Context;

public final class z {
	private z() {
	}

	/** A song's info. */
	public static com.cmsc.cmmusic.common.album.z a(Context context, String musicId) {
		return MusicServer.musicInfo(musicId);
	}
}
