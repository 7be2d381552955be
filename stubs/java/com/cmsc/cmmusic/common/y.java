// Stand-in for the CMMusic SDK's music query calls (outside code): charts, chart/album/singer/tag
// songs, keyword search, singer, tag, album and music file look-ups, answered by MusicServer.
package com.cmsc.cmmusic.common;

import android.content.Context;

public final class y {
	private y() {
	}

	/** The chart list. */
	public static com.cmsc.cmmusic.common.album.e a(Context context) {
		return MusicServer.charts();
	}

	/** A chart's songs, at most count of them. */
	public static com.cmsc.cmmusic.common.album.o a(Context context, String chartId, int count) {
		return MusicServer.chartSongs(chartId, count);
	}

	/** Songs matching a URL-encoded keyword, at most count of them. */
	public static com.cmsc.cmmusic.common.album.o b(Context context, String keyword, int count) {
		return MusicServer.search(keyword, count);
	}

	/** An album's songs. */
	public static com.cmsc.cmmusic.common.album.o a(Context context, String albumId) {
		return MusicServer.albumSongs(albumId);
	}

	/** A singer's songs. */
	public static com.cmsc.cmmusic.common.album.o b(Context context, String singerId) {
		return MusicServer.singerSongs(singerId);
	}

	/** A singer's info. */
	public static com.cmsc.cmmusic.common.album.u c(Context context, String singerId) {
		return MusicServer.singer(singerId);
	}

	/** A tag's songs. */
	public static com.cmsc.cmmusic.common.album.o d(Context context, String tagId) {
		return MusicServer.tagSongs(tagId);
	}

	/** A song's music file. */
	public static com.cmsc.cmmusic.common.album.n e(Context context, String musicId) {
		return MusicServer.musicFile(context, musicId);
	}

	/** The tags under a tag. */
	public static com.cmsc.cmmusic.common.album.ab f(Context context, String tagId) {
		return MusicServer.childTags(tagId);
	}

	/** An album's info. */
	public static com.cmsc.cmmusic.common.album.b g(Context context, String albumId) {
		return MusicServer.album(albumId);
	}

	/** The info of the album holding a song. */
	public static com.cmsc.cmmusic.common.album.b h(Context context, String musicId) {
		return MusicServer.albumOfSong(musicId);
	}
}
