/*
 * Robolectric tests that press CMMusicDemo's buttons and check the dialogs and toasts that follow.
 * A button that asks for an id gets it typed into the latest AlertDialog's EditText. Results
 * arrive asynchronously, so await idles the main looper until a new, showing, non-progress dialog
 * with the wanted title appears. assertResult also checks that each query opened its own progress
 * dialog and closed it. MusicServer.paid is reset to false before each test.
 */
package app.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.EditText;

import com.xuanyou.chengyaojin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(harness.MidpTestRunner.class)
public class CMMusicDemoTest {
	private CMMusicDemo demo;
	/**
	 * The last dialog await returned; a later await ignores it, so two steps with the same title
	 * need two distinct dialogs.
	 */
	private Dialog seen;
	/**
	 * The progress dialog seen by the previous assertResult; each new result must come with a
	 * newer one.
	 */
	private ProgressDialog shownProgress;

	@Before
	public void start() {
		com.cmsc.cmmusic.common.MusicServer.paid = false;
		demo = Robolectric.buildActivity(CMMusicDemo.class).setup().get();
	}

	private void type(String text) {
		// Assumes the prompt is the latest AlertDialog and that its custom view is the EditText.
		AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(input).getView()).setText(text);
		input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs what the positive click posted, so the query has started before the caller waits.
		ShadowLooper.idleMainLooper();
	}

	/** Presses a button (typing the id it asks for) and returns the dialog titled title it brings. */
	private AlertDialog press(int button, String input, String title) throws InterruptedException {
		demo.findViewById(button).performClick();
		if (input != null)
			type(input);
		return await(title);
	}

	private AlertDialog await(String title) throws InterruptedException {
		// 500 rounds with a 10 ms sleep give the background work about five seconds; idling each
		// round delivers whatever it has posted.
		for (int i = 0; i < 500; i++) {
			ShadowLooper.idleMainLooper();
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			// ProgressDialog is an AlertDialog subclass, so it has to be excluded by name.
			if (d != seen && !(d instanceof ProgressDialog) && d.isShowing()
					&& title.equals(String.valueOf(shadowOf(d).getTitle()))) {
				seen = d;
				return d;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("no dialog " + title);
	}

	/** The ResultHandler path: a new progress dialog, then "结果" holding expected, progress closed. */
	private void assertResult(String what, String expected) throws InterruptedException {
		String message = String.valueOf(shadowOf(await("结果")).getMessage());
		assertTrue(what + ": " + message, message.contains(expected));
		ProgressDialog progress = null;
		// The last ProgressDialog in the shown list is the newest; if none was ever shown,
		// progress stays null and the check below throws.
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof ProgressDialog)
				progress = (ProgressDialog) d;
		// Checks that a fresh dialog was used, that it was dismissed, and that the demo cleared
		// its field.
		assertTrue(what, progress != shownProgress && !progress.isShowing() && demo.progressDialog == null);
		shownProgress = progress;
	}

	@Test
	public void queryButtonsShowResultAndCloseProgress() throws InterruptedException {
		Object[][] buttons = { { R.id.demoInit, null, "code=" },
				{ R.id.demoMusicFile, "60078701600", "fileUrl=file:" },
				{ R.id.demoMusicInfo, "60078701600", "albumName=成长的烦恼" },
				{ R.id.demoMusicLookup, "60078701604", "ordered=true" },
				{ R.id.demoMusicQuery, "60078701600", "songName=有点甜" },
				{ R.id.demoSinger, "236", "singerName=林小雨" },
				{ R.id.demoPhoneNum, "13800000000", "operator=中国移动" },
				{ R.id.demoProductInfo, null, "非中国移动用户" },
				{ R.id.demoProductQuery, null, "crbtId=60078701604" },
				{ R.id.demoProfile, null, "memberType=普通用户" },
				{ R.id.demoPersonRing, null, "铃音不在铃音库中" },
				{ R.id.demoFullSongQuery, null, "downUrl=file:" } };
		for (Object[] b : buttons) {
			demo.findViewById((Integer) b[0]).performClick();
			if (b[1] != null)
				type((String) b[1]);
			// The label joins the button id and the typed input, so a failure names the step.
			assertResult(b[0] + " " + b[1], (String) b[2]);
		}
		// the song-query menu: eight queries, the fourth asks an album id
		String[] menu = { "新歌榜", "resCounter=5", "albumName=成长的烦恼", "songName=雨后", "有点甜", "流行",
				"songName=有点甜", "singerName=BY2" };
		for (int item = 0; item < menu.length; item++) {
			demo.findViewById(R.id.demoQueryMenu).performClick();
			AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("歌曲查询类", String.valueOf(shadowOf(list).getTitle()));
			shadowOf(list).clickOnItem(item);
			if (item == 3)
				type("301");
			assertResult("menu " + item, menu[item]);
		}
	}

	@Test
	public void callbackButtonsShowTitledResult() throws InterruptedException {
		// billing answers unpaid (999002); the ring to delete is not in the library
		Object[][] buttons = { { R.id.demoFullSongDownload, "60078701600", "getFullSongDownloadUrlByNet", "999002" },
				{ R.id.demoOrder, null, "login", "999002" },
				{ R.id.demoOpenMember, null, "openMember", "999002" },
				{ R.id.demoOpenRingback, "60078701600", "openRingback", "999002" },
				{ R.id.demoBuyRingback, "60078701600", "buyRingback", "999002" },
				{ R.id.demoVibrateRing, "60078701600", "queryVibrateRingDownloadUrl", "999002" },
				{ R.id.demoDeletePersonRing, null, "deletePersonRing", "302012" } };
		for (Object[] b : buttons) {
			AlertDialog d = press((Integer) b[0], (String) b[1], (String) b[2]);
			String message = String.valueOf(shadowOf(d).getMessage());
			// Each callback message carries its result code after "="; the progress dialog must
			// already be gone.
			assertTrue(b[2] + ": " + message, message.contains("=" + b[3]));
			assertNull(demo.progressDialog);
		}
	}

	@Test
	public void toastButtons() {
		Object[][] buttons = { { R.id.demoHidden, "此接口已隐藏" }, { R.id.demoHidden2, "此接口已隐藏" },
				{ R.id.demoHiddenAlt, "此接口已隐藏" }, { R.id.demoOrder2, "彩铃《有点甜》BY2：支付未完成" },
				{ R.id.demoDownload, "《有点甜》BY2：支付未完成" }, { R.id.demoCancel, "非会员" } };
		for (int i = 0; i < buttons.length; i++) {
			demo.findViewById((Integer) buttons[i][0]).performClick();
			ShadowLooper.idleMainLooper();
			// The running count proves that each press raised exactly one toast.
			assertEquals(i + 1, ShadowToast.shownToastCount());
			assertEquals(buttons[i][1], ShadowToast.getTextOfLatestToast());
		}
		// None of these buttons opens an AlertDialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void nullResultToastsAndClosesProgress() {
		demo.showProgressDialog("数据加载中...");
		ProgressDialog progress = demo.progressDialog;
		// A message with a null object sent to the demo's handler stands for a query that returned
		// nothing.
		demo.handler.obtainMessage(0, null).sendToTarget();
		ShadowLooper.idleMainLooper();
		assertEquals("结果 = null", ShadowToast.getTextOfLatestToast());
		assertTrue(demo.progressDialog == null && !progress.isShowing());
	}
}
