/*
 * Drives MusicStoreScreen on its own over the launched game's view. Each step paints the screen so
 * the buttons have bounds, lifts a finger at a button or a list row, then waits until
 * pendingAction is back to -1. Only then are the screen's fields and the latest toast read. The
 * static MusicServer.paid flag decides whether ordering, ring downloads and membership succeed.
 * The store is built at 480 by 320 and started on its thread before any tap. After each test,
 * close stops the loop, resets the flag and deletes any download left in /sdcard.
 */
package app.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cmsc.cmmusic.common.MusicServer;

import java.io.File;
import java.lang.reflect.Field;

import javax.microedition.ui.Display;
import javax.microedition.ui.GameCanvas;
import javax.microedition.ui.Graphics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import harness.Harness;
import harness.MidpTestRunner;
import zxt.Control.GameMIDlet;

/** The music store on its own over the game: what it offers, through its taps, and their rules. */
@RunWith(MidpTestRunner.class)
public class MusicStoreScreenTest {

	/**
	 * The first song of the first chart; the download tests and close build the /sdcard file names
	 * from it.
	 */
	private static final String SONG = "晴天的约定"; // first of the chart 新歌榜
	private GameMIDlet midlet;
	private GameCanvas game;
	private MusicStoreScreen screen;

	/**
	 * Harness.prepare runs before the activity is built. The game canvas comes from GameMIDlet's
	 * private gameView field, so backReturnsToTheGame can check that it is shown again.
	 */
	@Before
	public void open() throws Exception {
		Harness.prepare();
		midlet = Robolectric.buildActivity(GameMIDlet.class).setup().get();
		Field gameView = GameMIDlet.class.getDeclaredField("gameView");
		gameView.setAccessible(true);
		game = (GameCanvas) gameView.get(midlet);
		screen = new MusicStoreScreen(480, 320, midlet, game);
		Display.getDisplay(midlet).setCurrent(screen);
		screen.startThread();
		// Runs what setCurrent and startThread posted to the main looper before the first tap.
		ShadowLooper.idleMainLooper();
	}

	@After
	public void close() {
		// MusicServer.paid is static, so a true left here would make a later test's orders
		// succeed.
		screen.running = false;
		MusicServer.paid = false;
		// Each name a download may have written is deleted, so a file from one test cannot satisfy
		// another test's exists or length check.
		for (String name : new String[] { SONG + "(试听).mp3", SONG + ".mp3", SONG + "(全曲).mp3" })
			new File("/sdcard/" + name).delete();
	}

	/** Paints the screen as its surface would, so the buttons hold their bounds. */
	private void paint() {
		// Draws on an off-screen bitmap of the screen's size while holding the surface holder's
		// lock, so it does not overlap any drawing done under that same lock.
		synchronized (((SurfaceView) screen.getView()).getHolder()) {
			screen.paint(new Graphics(new Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888))));
		}
	}

	/** A finger lifted at (x, y) on the screen's view, then the job it queued run to its end. */
	private void tap(int x, int y) throws InterruptedException {
		screen.getView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		settle();
	}

	/**
	 * Polls at most 100 times, 50 ms apart (about five seconds), until pendingAction is -1. Two
	 * more idles then deliver what the job posted back, such as a toast or a mode change.
	 */
	private void settle() throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			ShadowLooper.idleMainLooper();
			if (screen.pendingAction == -1)
				break;
			Thread.sleep(50);
		}
		ShadowLooper.idleMainLooper();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Aims at the button's centre, from the x, y, width and height that the paint just left in it.
	 */
	private void tap(StoreButton button) throws InterruptedException {
		paint();
		tap(button.x + button.width / 2, button.y + button.height / 2);
	}

	/**
	 * Rows are topH apart and listItemHeight tall. Row 2 is hit at listY + 2 * topH +
	 * listItemHeight / 2.
	 */
	private void tapRow(int row) throws InterruptedException {
		paint();
		tap(screen.listX + screen.listWidth / 2, screen.listY + screen.topH * row + screen.listItemHeight / 2);
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * The first main button opens the chart list (mode 1), and the first chart button opens that
	 * chart's songs (mode 2).
	 */
	private void openChart() throws InterruptedException {
		tap(screen.mainButtons[0]);
		tap(screen.billboardButtons[0]);
	}

	/**
	 * The second main button opens a dialog. Its positive button starts the search; no tap has
	 * waited for that job, so settle waits it out here.
	 */
	private void search(String name) throws InterruptedException {
		tap(screen.mainButtons[1]);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(com.xuanyou.chengyaojin.R.id.editText1)).setText(name);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
	}

	/**
	 * The first main button switches to mode 1, with a button for each chart up to ten.
	 */
	@Test
	public void chartsLoadAtMostTen() throws Exception {
		tap(screen.mainButtons[0]);
		assertEquals(1, screen.screenMode);
		assertEquals(10, screen.billboardButtons.length); // the catalog has 12
		assertEquals("新歌榜", screen.billboardNames[0]);
	}

	@Test
	public void chartSongsPagedWithCutNames() throws Exception {
		openChart();
		assertEquals(2, screen.screenMode);
		assertEquals("新歌榜", screen.screenTitles[2]);
		assertEquals(3, screen.pageCount); // 12 songs
		assertEquals("春天里的一百个愿…", screen.songList[0][1]);
		assertEquals("北京青年交响乐…", screen.songList[1][5]);
		// Prev on page 0 stays at 0, and three taps on next stop at the last page, index 2.
		tap(screen.prevButton);
		assertEquals(0, screen.listPageIndex);
		tap(screen.nextButton);
		tap(screen.nextButton);
		tap(screen.nextButton);
		assertEquals(2, screen.listPageIndex);
		// Twelve songs on three pages, with the 12th in row 1 of the last page, means five per
		// page. The last page holds two songs, so row 2 is empty and opens no menu.
		tapRow(2); // an empty slot of the last page
		assertFalse(screen.songMenuVisible);
		tapRow(1); // the 12th song
		assertEquals("暖暖的阳光", screen.songName);
		// After song menu button 4, back goes from the song list to the chart list.
		tap(screen.songMenuButtons[4]);
		tap(screen.backButton);
		assertEquals(1, screen.screenMode);
	}

	/**
	 * A search shows its results in mode 4, with the keyword in the title and two matches for this
	 * name.
	 */
	@Test
	public void searchListsMatches() throws Exception {
		search("有点甜");
		assertEquals(4, screen.screenMode);
		assertEquals("歌曲【 有点甜】搜索结果", screen.screenTitles[4]);
		assertEquals(2, screen.searchResults[0].length);
		assertEquals("BY2", screen.searchResults[1][0]);
	}

	/**
	 * The 16-character query is kept to its first 14 characters. With no match, a toast says so
	 * and the screen stays in mode 0.
	 */
	@Test
	public void searchCutsLongNamesAndReportsNoMatch() throws Exception {
		search("一二三四五六七八九十一二三四五六");
		assertEquals("一二三四五六七八九十一二三四", screen.searchKeyword);
		assertTrue(toast(), toast().contains("没有搜索到符合条件的歌曲！"));
		assertEquals(0, screen.screenMode);
	}

	/**
	 * Unpaid, the trial download writes its file, ordering fails and the ring download writes
	 * nothing. Paid, the ring and full downloads both write, and the full file is the larger.
	 */
	@Test
	public void songMenuDownloads() throws Exception {
		openChart();
		tapRow(0);
		assertTrue(screen.songMenuVisible);
		assertEquals(SONG, screen.songName);
		tap(screen.songMenuButtons[0]); // 下载试听
		assertTrue(toast(), toast().contains("已保存到SD卡根目录下"));
		assertTrue(new File("/sdcard/" + SONG + "(试听).mp3").length() > 0);
		tap(screen.songMenuButtons[1]); // 设为彩铃, unpaid
		assertTrue(toast(), toast().contains("订购失败"));
		tap(screen.songMenuButtons[2]); // 振铃下载, unpaid: no address
		assertFalse(new File("/sdcard/" + SONG + ".mp3").exists());
		MusicServer.paid = true;
		tap(screen.songMenuButtons[2]);
		tap(screen.songMenuButtons[3]); // 全曲下载
		assertTrue(new File("/sdcard/" + SONG + ".mp3").length() > 0);
		assertTrue(new File("/sdcard/" + SONG + "(全曲).mp3").length()
				> new File("/sdcard/" + SONG + ".mp3").length());
	}

	/**
	 * With storage removed the download is refused. A name containing .. is refused too, and no
	 * file appears outside the SD root.
	 */
	@Test
	public void downloadNeedsSdCardAndStaysInItsRoot() throws Exception {
		openChart();
		tapRow(0);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		tap(screen.songMenuButtons[0]);
		assertTrue(toast(), toast().contains("请插入SD卡"));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		screen.songName = "../escape";
		tap(screen.songMenuButtons[0]);
		assertTrue(toast(), toast().contains("加载失败"));
		assertFalse(new File("/escape(试听).mp3").exists());
	}

	/**
	 * Ordering the same ring a second time is answered as already ordered, not as a new order.
	 */
	@Test
	public void paidOrderOrdersOnce() throws Exception {
		openChart();
		tapRow(0);
		MusicServer.paid = true;
		tap(screen.songMenuButtons[1]);
		assertTrue(toast(), toast().contains("订购成功"));
		tap(screen.songMenuButtons[1]); // "302011"
		assertTrue(toast(), toast().contains("您已经订购过该彩铃"));
	}

	/**
	 * ringtoneData is read field first, ringtone second. Setting ringtone 1 as default leaves row
	 * 3 as 0 for ringtone 0 and 1 for ringtone 1. Deleting ringtone 0 sets row 4 to 1 and closes
	 * the menu, and later taps on that row are refused.
	 */
	@Test
	public void ringLibrarySetDefaultAndDelete() throws Exception {
		tap(screen.mainButtons[2]);
		assertEquals(5, screen.screenMode);
		assertEquals("雨后", screen.ringtoneData[0][0]);
		assertEquals("远方来信", screen.ringtoneData[0][1]);
		tapRow(0);
		tap(screen.ringtoneMenuButtons[0]);
		assertTrue(toast(), toast().contains("铃音设置成功"));
		tapRow(1);
		tap(screen.ringtoneMenuButtons[0]);
		assertEquals("0", screen.ringtoneData[3][0]);
		assertEquals("1", screen.ringtoneData[3][1]);
		tapRow(0);
		tap(screen.ringtoneMenuButtons[1]); // 删除铃音
		assertTrue(toast(), toast().contains("铃音删除成功"));
		assertEquals("1", screen.ringtoneData[4][0]);
		assertFalse(screen.ringtoneMenuVisible);
		tapRow(0); // deleted: refused
		assertTrue(toast(), toast().contains("铃音已删除，无法操作！"));
		assertFalse(screen.ringtoneMenuVisible);
		assertEquals(1, com.cmsc.cmmusic.common.as.a(midlet).a().size());
	}

	/**
	 * Three taps: unpaid fails, paid opens the membership, and a repeat is refused as already
	 * open. Each toast is matched exactly, line breaks included.
	 */
	@Test
	public void membershipOpensOnlyWhenPaid() throws Exception {
		tap(screen.mainButtons[3]);
		assertEquals("会员开通失败，\n请稍候再试", toast());
		MusicServer.paid = true;
		tap(screen.mainButtons[3]);
		assertEquals("恭喜您，成功开通\n【咪咕特级会员】", toast());
		tap(screen.mainButtons[3]);
		assertEquals("您之前已经开通会员\n无需重复开通！", toast());
	}

	/**
	 * Back stops the screen's loop, and the game's own view is again the last child of the
	 * activity's content.
	 */
	@Test
	public void backReturnsToTheGame() throws Exception {
		tap(screen.backButton);
		assertFalse(screen.running);
		ViewGroup content = (ViewGroup) midlet.findViewById(android.R.id.content);
		View shown = content.getChildAt(content.getChildCount() - 1);
		assertTrue(shown == game.getView());
	}
}
