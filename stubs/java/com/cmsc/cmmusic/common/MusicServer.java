// Stand-in for the CMMusic music server (outside, unreachable here) behind the SDK stand-in
// classes y, as, bc, bd, o and z. It answers from the catalog data file catalog.txt beside this
// class, keeps each app's ring library and membership in the app's SharedPreferences, and gives
// file: addresses of placeholder audio (silent MP3) it writes into the app's files dir.
// Ordering, buying, membership and paid downloads are billing: they answer unpaid unless a test
// sets paid.
package com.cmsc.cmmusic.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.cmsc.cmmusic.common.album.BaseRsp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MusicServer {
	/** Billing outcome. Only tests set it; everything else sees unpaid. */
	public static volatile boolean paid;

	static final String OK = "000000";
	static final String NOT_FOUND = "300002";
	static final String NOT_MOBILE = "300003";
	static final String ORDERED = "302011";
	static final String NOT_IN_LIBRARY = "302012";
	static final String NOT_MEMBER = "303001";
	static final String UNPAID = "999002";
	static final String UNPAID_MSG = "支付未完成";

	private static final String PREFS = "cmmusic_server";
	private static final String[] MOBILE_PREFIXES = { "134", "135", "136", "137", "138", "139", "147",
			"150", "151", "152", "157", "158", "159", "178", "182", "183", "184", "187", "188", "198" };

	// catalog: id -> fields after the id, in file order
	private static Map<String, String[]> singers, albums, tags, songs, charts;
	private static List<String> seedRings;

	private MusicServer() {
	}

	private static synchronized void load() {
		if (songs != null)
			return;
		Map<String, String[]> si = new LinkedHashMap<String, String[]>(), al = new LinkedHashMap<String, String[]>(),
				ta = new LinkedHashMap<String, String[]>(), so = new LinkedHashMap<String, String[]>(),
				ch = new LinkedHashMap<String, String[]>();
		List<String> ri = new ArrayList<String>();
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(
					MusicServer.class.getResourceAsStream("catalog.txt"), "UTF-8"));
			String line;
			while ((line = in.readLine()) != null) {
				if (line.length() == 0 || line.startsWith("#"))
					continue;
				String[] f = line.split("\\|", -1);
				String[] rest = Arrays.copyOfRange(f, 2, f.length);
				if (f[0].equals("singer")) si.put(f[1], rest);
				else if (f[0].equals("album")) al.put(f[1], rest);
				else if (f[0].equals("tag")) ta.put(f[1], rest);
				else if (f[0].equals("song")) so.put(f[1], rest);
				else if (f[0].equals("chart")) ch.put(f[1], rest);
				else if (f[0].equals("ring")) ri.add(f[1]);
			}
			in.close();
		} catch (IOException e) {
			throw new IllegalStateException("music catalog unreadable", e);
		}
		singers = si; albums = al; tags = ta; charts = ch; seedRings = ri;
		songs = so;
	}

	private static String singerName(String singerId) {
		String[] s = singers.get(singerId);
		return s == null ? "" : s[0];
	}

	private static com.cmsc.cmmusic.common.album.m songEntry(String musicId) {
		String[] s = songs.get(musicId);
		return new com.cmsc.cmmusic.common.album.m(musicId, s[0], singerName(s[1]));
	}

	private static com.cmsc.cmmusic.common.album.o songList(List<String> ids, int count) {
		List<com.cmsc.cmmusic.common.album.m> list = new ArrayList<com.cmsc.cmmusic.common.album.m>();
		for (String id : ids) {
			if (list.size() >= count)
				break;
			list.add(songEntry(id));
		}
		return new com.cmsc.cmmusic.common.album.o(OK, "成功", list);
	}

	/** Songs whose field (1 singer, 2 album, 3 tags) holds the id. */
	private static com.cmsc.cmmusic.common.album.o songsBy(int field, String id, Map<String, String[]> owner) {
		load();
		if (id == null || !owner.containsKey(id))
			return new com.cmsc.cmmusic.common.album.o(NOT_FOUND, "资源不存在", null);
		List<String> ids = new ArrayList<String>();
		for (Map.Entry<String, String[]> s : songs.entrySet())
			if (Arrays.asList(s.getValue()[field].split(",")).contains(id))
				ids.add(s.getKey());
		return songList(ids, Integer.MAX_VALUE);
	}

	static com.cmsc.cmmusic.common.album.e charts() {
		load();
		List<com.cmsc.cmmusic.common.album.d> list = new ArrayList<com.cmsc.cmmusic.common.album.d>();
		for (Map.Entry<String, String[]> c : charts.entrySet())
			list.add(new com.cmsc.cmmusic.common.album.d(c.getKey(), c.getValue()[0]));
		return new com.cmsc.cmmusic.common.album.e(OK, "成功", list);
	}

	static com.cmsc.cmmusic.common.album.o chartSongs(String chartId, int count) {
		load();
		String[] c = charts.get(chartId);
		if (c == null)
			return new com.cmsc.cmmusic.common.album.o(NOT_FOUND, "榜单不存在", null);
		return songList(c[1].length() == 0 ? new ArrayList<String>() : Arrays.asList(c[1].split(",")), count);
	}

	/** Songs whose name or singer holds the URL-encoded keyword; a blank keyword matches none. */
	static com.cmsc.cmmusic.common.album.o search(String encodedKeyword, int count) {
		load();
		String key;
		try {
			key = URLDecoder.decode(encodedKeyword, "UTF-8").trim().toLowerCase();
		} catch (Exception e) {
			return new com.cmsc.cmmusic.common.album.o(NOT_FOUND, "关键字无效", null);
		}
		List<String> ids = new ArrayList<String>();
		for (Map.Entry<String, String[]> s : songs.entrySet()) {
			if (key.length() > 0 && (s.getValue()[0].toLowerCase().contains(key)
					|| singerName(s.getValue()[1]).toLowerCase().contains(key)))
				ids.add(s.getKey());
		}
		return songList(ids, count);
	}

	static com.cmsc.cmmusic.common.album.o albumSongs(String albumId) {
		return songsBy(2, albumId, albums);
	}

	static com.cmsc.cmmusic.common.album.o singerSongs(String singerId) {
		return songsBy(1, singerId, singers);
	}

	static com.cmsc.cmmusic.common.album.o tagSongs(String tagId) {
		return songsBy(3, tagId, tags);
	}

	static com.cmsc.cmmusic.common.album.u singer(String singerId) {
		load();
		if (!singers.containsKey(singerId))
			return new com.cmsc.cmmusic.common.album.u(NOT_FOUND, "歌手不存在", singerId, null, 0);
		return new com.cmsc.cmmusic.common.album.u(OK, "成功", singerId, singerName(singerId),
				singerSongs(singerId).a().size());
	}

	static com.cmsc.cmmusic.common.album.ab childTags(String tagId) {
		load();
		if (!tags.containsKey(tagId))
			return new com.cmsc.cmmusic.common.album.ab(NOT_FOUND, "标签不存在", null);
		List<com.cmsc.cmmusic.common.album.d> list = new ArrayList<com.cmsc.cmmusic.common.album.d>();
		for (Map.Entry<String, String[]> t : tags.entrySet())
			if (t.getValue()[1].equals(tagId))
				list.add(new com.cmsc.cmmusic.common.album.d(t.getKey(), t.getValue()[0]));
		return new com.cmsc.cmmusic.common.album.ab(OK, "成功", list);
	}

	static com.cmsc.cmmusic.common.album.b album(String albumId) {
		load();
		String[] a = albums.get(albumId);
		if (a == null)
			return new com.cmsc.cmmusic.common.album.b(NOT_FOUND, "专辑不存在", albumId, null, null, null, 0);
		return new com.cmsc.cmmusic.common.album.b(OK, "成功", albumId, a[0], singerName(a[1]), a[2],
				albumSongs(albumId).a().size());
	}

	static com.cmsc.cmmusic.common.album.b albumOfSong(String musicId) {
		load();
		String[] s = songs.get(musicId);
		if (s == null)
			return new com.cmsc.cmmusic.common.album.b(NOT_FOUND, "歌曲不存在", null, null, null, null, 0);
		return album(s[2]);
	}

	static com.cmsc.cmmusic.common.album.z musicInfo(String musicId) {
		load();
		String[] s = songs.get(musicId);
		if (s == null)
			return new com.cmsc.cmmusic.common.album.z(NOT_FOUND, "歌曲不存在", musicId, null, null, null, null);
		StringBuilder tagNames = new StringBuilder();
		for (String t : s[3].split(",")) {
			if (tags.containsKey(t))
				tagNames.append(tagNames.length() == 0 ? "" : ",").append(tags.get(t)[0]);
		}
		return new com.cmsc.cmmusic.common.album.z(OK, "成功", musicId, s[0], singerName(s[1]),
				albums.get(s[2])[0], tagNames.toString());
	}

	static com.cmsc.cmmusic.common.album.n musicFile(Context context, String musicId) {
		load();
		if (!songs.containsKey(musicId))
			return new com.cmsc.cmmusic.common.album.n(NOT_FOUND, "歌曲不存在", musicId, null, 0, null);
		File f = audio(context, musicId, "preview", 2);
		return new com.cmsc.cmmusic.common.album.n(OK, "成功", musicId, "mp3", f.length(), f.toURI().toString());
	}

	static com.cmsc.cmmusic.common.album.h phone(String msisdn) {
		if (!isMobile(msisdn))
			return new com.cmsc.cmmusic.common.album.h(NOT_MOBILE, "非中国移动用户", msisdn, null);
		return new com.cmsc.cmmusic.common.album.h(OK, "成功", msisdn, "中国移动");
	}

	private static boolean isMobile(String msisdn) {
		if (msisdn == null || !msisdn.matches("1\\d{10}"))
			return false;
		return Arrays.asList(MOBILE_PREFIXES).contains(msisdn.substring(0, 3));
	}

	/** The rings a China Mobile number may order: every song of the catalog. */
	static com.cmsc.cmmusic.common.album.g orderable(String msisdn) {
		load();
		if (!isMobile(msisdn))
			return new com.cmsc.cmmusic.common.album.g(NOT_MOBILE, "非中国移动用户", null);
		List<com.cmsc.cmmusic.common.album.ac> list = new ArrayList<com.cmsc.cmmusic.common.album.ac>();
		for (String id : songs.keySet())
			list.add(new com.cmsc.cmmusic.common.album.ac(id, songs.get(id)[0], singerName(songs.get(id)[1]), false));
		return new com.cmsc.cmmusic.common.album.g(OK, "成功", list);
	}

	// ---- the user's ring library and services, kept per app ----

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private static List<String> rings(Context context) {
		load();
		SharedPreferences p = prefs(context);
		if (!p.contains("rings"))
			return new ArrayList<String>(seedRings);
		String s = p.getString("rings", "");
		return s.length() == 0 ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(s.split(",")));
	}

	private static void saveRings(Context context, List<String> rings) {
		StringBuilder sb = new StringBuilder();
		for (String r : rings)
			sb.append(sb.length() == 0 ? "" : ",").append(r);
		prefs(context).edit().putString("rings", sb.toString()).commit();
	}

	static synchronized com.cmsc.cmmusic.common.album.g library(Context context) {
		String def = prefs(context).getString("defaultRing", null);
		List<com.cmsc.cmmusic.common.album.ac> list = new ArrayList<com.cmsc.cmmusic.common.album.ac>();
		for (String id : rings(context)) {
			String[] s = songs.get(id);
			list.add(new com.cmsc.cmmusic.common.album.ac(id, s[0], singerName(s[1]), id.equals(def)));
		}
		return new com.cmsc.cmmusic.common.album.g(OK, "成功", list);
	}

	static synchronized com.cmsc.cmmusic.common.album.i ringInfo(Context context, String musicId) {
		load();
		String[] s = songs.get(musicId);
		if (s == null)
			return new com.cmsc.cmmusic.common.album.i(NOT_FOUND, "歌曲不存在", musicId, null, null, null, false);
		return new com.cmsc.cmmusic.common.album.i(OK, "成功", musicId, s[0], singerName(s[1]), s[4],
				rings(context).contains(musicId));
	}

	static synchronized BaseRsp setDefault(Context context, String musicId) {
		if (!rings(context).contains(musicId))
			return new BaseRsp(NOT_IN_LIBRARY, "铃音不在铃音库中");
		prefs(context).edit().putString("defaultRing", musicId).commit();
		return new BaseRsp(OK, "设置成功");
	}

	static synchronized BaseRsp deleteRing(Context context, String musicId) {
		List<String> rings = rings(context);
		if (!rings.remove(musicId))
			return new BaseRsp(NOT_IN_LIBRARY, "铃音不在铃音库中");
		saveRings(context, rings);
		if (musicId.equals(prefs(context).getString("defaultRing", null)))
			prefs(context).edit().remove("defaultRing").commit();
		return new BaseRsp(OK, "删除成功");
	}

	/** Billing: orders the song's ring into the library. */
	static synchronized BaseRsp orderRing(Context context, String musicId) {
		load();
		if (musicId == null || !songs.containsKey(musicId))
			return new BaseRsp(NOT_FOUND, "歌曲不存在");
		if (!paid)
			return new BaseRsp(UNPAID, UNPAID_MSG);
		List<String> rings = rings(context);
		if (rings.contains(musicId))
			return new BaseRsp(ORDERED, "已订购过该彩铃");
		rings.add(musicId);
		saveRings(context, rings);
		return new BaseRsp(OK, "订购成功");
	}

	/** Billing: opens the ringback service with the song as its first ring. */
	static synchronized BaseRsp openRingback(Context context, String musicId) {
		load();
		if (musicId == null || !songs.containsKey(musicId))
			return new BaseRsp(NOT_FOUND, "歌曲不存在");
		if (!paid)
			return new BaseRsp(UNPAID, UNPAID_MSG);
		prefs(context).edit().putBoolean("ringback", true).commit();
		List<String> rings = rings(context);
		if (!rings.contains(musicId)) {
			rings.add(musicId);
			saveRings(context, rings);
		}
		return new BaseRsp(OK, "彩铃功能已开通");
	}

	static synchronized com.cmsc.cmmusic.common.album.k member(Context context) {
		if (!prefs(context).getBoolean("member", false))
			return new com.cmsc.cmmusic.common.album.k(NOT_MEMBER, "非会员", null);
		return new com.cmsc.cmmusic.common.album.k(OK, "成功", "特级会员");
	}

	/** Billing: opens the membership. */
	static synchronized BaseRsp openMember(Context context) {
		if (!paid)
			return new BaseRsp(UNPAID, UNPAID_MSG);
		prefs(context).edit().putBoolean("member", true).commit();
		return new BaseRsp(OK, "开通成功");
	}

	static synchronized BaseRsp cancelMember(Context context) {
		if (!prefs(context).getBoolean("member", false))
			return new BaseRsp(NOT_MEMBER, "非会员");
		prefs(context).edit().putBoolean("member", false).commit();
		return new BaseRsp(OK, "会员已取消");
	}

	static synchronized com.cmsc.cmmusic.common.album.w profile(Context context) {
		SharedPreferences p = prefs(context);
		return new com.cmsc.cmmusic.common.album.w(OK, "成功", p.getBoolean("member", false) ? "特级会员" : "普通用户",
				p.getBoolean("ringback", false), rings(context).size(), p.getString("defaultRing", null));
	}

	// ---- download addresses ----

	/** The free preview. */
	static com.cmsc.cmmusic.common.album.j preview(Context context, String musicId) {
		load();
		if (musicId == null || !songs.containsKey(musicId))
			return new com.cmsc.cmmusic.common.album.j(NOT_FOUND, "歌曲不存在", null);
		return new com.cmsc.cmmusic.common.album.j(OK, "成功", audio(context, musicId, "preview", 2).toURI().toString());
	}

	/** Billing: the vibrate ring ("ring") or the full song ("full"). */
	static com.cmsc.cmmusic.common.album.j paidDownload(Context context, String musicId, String kind) {
		load();
		if (musicId == null || !songs.containsKey(musicId))
			return new com.cmsc.cmmusic.common.album.j(NOT_FOUND, "歌曲不存在", null);
		if (!paid)
			return new com.cmsc.cmmusic.common.album.j(UNPAID, UNPAID_MSG, null);
		File f = audio(context, musicId, kind, kind.equals("full") ? 8 : 4);
		return new com.cmsc.cmmusic.common.album.j(OK, "成功", f.toURI().toString());
	}

	/** Placeholder audio: seconds of silent MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz, mono). */
	private static synchronized File audio(Context context, String musicId, String kind, int seconds) {
		File dir = new File(context.getFilesDir(), "cmmusic");
		File f = new File(dir, musicId + "_" + kind + ".mp3");
		if (f.length() > 0)
			return f;
		byte[] frame = new byte[417];
		frame[0] = (byte) 0xFF;
		frame[1] = (byte) 0xFB;
		frame[2] = (byte) 0x90;
		frame[3] = (byte) 0xC0;
		try {
			dir.mkdirs();
			FileOutputStream out = new FileOutputStream(f);
			for (int i = 0; i < seconds * 38; i++)
				out.write(frame);
			out.close();
		} catch (IOException e) {
			throw new IllegalStateException("placeholder audio unwritable", e);
		}
		return f;
	}

	// ---- delivery ----

	/** Answers a callback on the caller's looper thread (later, as a network reply comes), else at once. */
	static void reply(final k callback, final BaseRsp rsp) {
		Looper looper = Looper.myLooper();
		if (looper == null) {
			callback.a(rsp);
			return;
		}
		new Handler(looper).post(new Runnable() {
			public void run() {
				callback.a(rsp);
			}
		});
	}

	/** The SDK's own notice for calls that take no callback, shown on the main thread. */
	static void notice(final Context context, final String text) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
