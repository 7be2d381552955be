/*
 * Runs a screen-by-state game on top of a GameView. The constructor loads GameTables, a TileMap,
 * mission rows and levels from /data/game.data. setScreen changes state, and the key, pointer,
 * update and render methods then act on whatever state holds. In state 17, update steers the hero
 * from the held pad button, moves the enemies, resolves hits through strike, and switches to 22 or
 * 34 when the mission is won or lost. A purchase starts on screen 3 through ServerBridge; once
 * purchaseState reaches 3, applyState saves the flag and posts message 4 to handler. The state,
 * input, update and render methods are synchronized on this object so they never interleave.
 */
package app.Game;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.PorterDuff;
import android.widget.Toast;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.microedition.midlet.MIDlet;
import javax.microedition.ui.Display;
import javax.microedition.ui.Graphics;
import javax.microedition.ui.Image;
import javax.microedition.ui.TextMeasure;

import zxt.Control.GameTools;
import zxt.Control.ServerBridge;

/**
 * The game itself: screens by state, the menu, the levels, the text pages and the purchase.
 * Screens: 0 title, 1 continue, 2 menu, 3 purchase, 4 awaiting the purchase, 5 new game,
 * 6 not bought, 7 help, 8 about, 9 buy offer, 17 play, 22 won, 34 lost, 35 music store.
 * A screen number at or above 100 is a link, -1 is exit.
 */
public final class GameLogic {
	// menuOrder codes: 1 start, 2 music, 3 help, 4 exit, 5 about
	private static final int[] MENU_SCREENS = { 0, 5, 35, 7, -1, 8 };
	// Labels of keyMap entries, indexed by keyOrder.
	private static final String[] ENTRY_TEXTS = { "开始游戏", "继续游戏", "音乐", "正版信息", "游戏帮助", "关于", "退出游戏",
			"", "", "", "", "", "", "", "", "", "", "", "更多精彩游戏", "", "游戏中心", "游戏社区" };
	// Pad buttons at GameView's tap points: up, down, left, right, fire, 9, 0 (menu), 7.
	private static final int[] PAD = { 62, 218, 62, 300, 20, 260, 114, 260, 444, 285, 454, 221, 383, 294, 396, 238 };
	/**
	 * Pad index to key code: 0 to 3 are the directions, 4 is attack (the fire, 9 and 7 buttons all
	 * map to it) and 6 is the menu button.
	 */
	private static final int[] PAD_KEYS = { 0, 1, 2, 3, 4, 4, 6, 4 };
	/**
	 * Direction key to hero.moveDir. The enemy code uses the same codes: 1 up, 3 down, 0 left, 2
	 * right.
	 */
	private static final int[] MOVE_DIRS = { 1, 3, 0, 2 };
	/**
	 * Key codes 10 to 13 jump straight to menu entries 1, 3, 7 and 9, which are cursor indexes 0,
	 * 2, 6 and 8.
	 */
	private static final int[] DIGITS = { 1, 3, 7, 9 };
	/**
	 * Menu row height in pixels; each button is drawn ROW - 4 tall, which leaves a gap between
	 * rows.
	 */
	private static final int ROW = 30;

	public int state;
	/**
	 * Of these, index 3 caps the main menu's last cursor index, and 4 + k gives the lines per page
	 * of text k.
	 */
	public int[] layerSizes = { 14, 15, 24, 4, 9, 9, 9, 4 };
	public byte[][] dataBlocks = { { 87, 88, 89, 90, 91 } };
	public String[] textSources = {
			"游戏帮助/方向键或屏幕左下方的方向盘让主角走动，5键或右下方的圆钮出斧攻击。/在时限内打倒本关的敌人即可过关；生命耗尽或时间用完则闯关失败。/第一关免费，购买正式版后可以继续后面的关卡。/按0键或右下方的菜单钮回到主菜单。",
			"关于/动作闯关游戏/版本 1.0/本游戏仅供娱乐。" };
	/**
	 * Filled lazily by pageLines: the wrapped lines of each textSources entry, cached after the
	 * first use.
	 */
	public String[][] textLines;
	public Widget textStyle = new Widget() {
	};
	public String[] primaryTexts = { "", "开始游戏", "音乐", "游戏帮助", "退出游戏", "关于" };
	public String[] secondaryTexts = { "", "新游戏", "彩铃音乐", "帮助", "退出", "关于我们" };
	/**
	 * buildMenu takes labels from this array by menuOrder code; index 0 is never read because
	 * codes start at 1.
	 */
	public String[] activeTexts = primaryTexts;
	/**
	 * Menu codes in display order; code 2 is left out when GameView.hasMusic is false.
	 */
	public int[] menuOrder = { 1, 2, 3, 5, 4 };
	/**
	 * When keyMap is set, buildMenu uses it instead of menuOrder: keyMap[i] is the screen and
	 * keyOrder[i] indexes ENTRY_TEXTS, so keyOrder must be at least as long as keyMap.
	 */
	public byte[] keyMap;
	public byte[] keyOrder;
	public static int layoutMode = 0;
	public int panelWidth;
	public int panelHeight;
	/**
	 * On the menu, the row under the finger; in play, the pad button held down; -1 means none.
	 */
	public int selectedIndex = -1;
	/**
	 * -10000 means no drag is in progress on a text page.
	 */
	public int dragOffset = -10000;
	public int pendingEffects;
	/**
	 * 0 not bought, 1 waiting, 2 makes screen 6 post message 2 and show its failure text, and 3 or
	 * more counts as bought.
	 */
	public int purchaseState;
	/**
	 * 1 verifies an earlier purchase through checkPurchase; any other value buys by SMS.
	 */
	public int selectedOption;
	public String serialNumber = "";

	final GameView owner;
	final GameMessageHandler handler;
	TileMap map;
	short[] missionRows;
	short[][] levels;
	/**
	 * -1 until the first level starts, so level + 1 then points at level 0.
	 */
	int level = -1;
	Mission mission;
	HeroSprite hero;
	final ArrayList<Sprite> enemies = new ArrayList<Sprite>();
	final ArrayList<BaseSprite> effects = new ArrayList<BaseSprite>();
	Stats stats = new Stats(new int[5]);
	int cursor;
	int page;
	int camX;
	int[] menuScreens;
	String[] menuLabels;
	/**
	 * Set once a drag has turned a page, so the matching pointerUp does not turn another page.
	 */
	private boolean dragged;
	private boolean paused;
	private ProgressDialog loading;

	public GameLogic(GameView view, int w, int h) {
		owner = view;
		panelWidth = w;
		panelHeight = h;
		handler = new GameMessageHandler(this);
		// The text area is inset 20 pixels on each side and starts 16 pixels from the top.
		textStyle.font = TextMeasure.createFont(1, 16);
		textStyle.left = 20;
		textStyle.top = 16;
		textStyle.width = w - 40;
		textStyle.height = h - 40;
		view.menuOpen = true; // the play screens show the pad, so keys become taps there
		// A purchase saved by applyState starts the game at purchaseState 3, so bought() holds
		// from the start.
		purchaseState = view.midlet.getSharedPreferences("game", 0).getBoolean("bought", false) ? 3 : 0;
		// Read errors are only printed, and construction carries on.
		try {
			DataInputStream in = new DataInputStream(GameTools.openAsset("/data/game.data"));
			readData(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// These include the groups render and strike index: 3 for the pad, 10 for the map objects
		// and 54 for hit effects.
		int[] pics = { 1, 2, 3, 10, 39, 54 };
		for (int i = 0; i < pics.length; i++)
			view.loadPicGroup(pics[i]);
	}

	/**
	 * Layout: an int count, then that many ints, each narrowed to short, so values outside the
	 * short range wrap around.
	 */
	private static short[] shorts(DataInputStream in) throws IOException {
		int[] v = new int[in.readInt()];
		DataUtil.readInts(in, v);
		short[] s = new short[v.length];
		for (int i = 0; i < v.length; i++)
			s[i] = (short) v[i];
		return s;
	}

	private static byte[] bytes(DataInputStream in) throws IOException {
		byte[] b = new byte[in.readInt()];
		DataUtil.readBytes(in, b);
		return b;
	}

	// The tables file: seven banks of (id, row) lists, the sprite tables, the map layers, the
	// mission rows and the levels (mission start, mission rows, then type, x, y, weapon per enemy).
	private void readData(DataInputStream in) throws IOException {
		// Has to run first: the loop below writes into the bank arrays by id, so they must already
		// exist.
		GameTables.initCaches();
		short[][][] banks = { GameTables.bankOne, GameTables.bankTwo, GameTables.bankThree, GameTables.bankFour,
				GameTables.bankFive, GameTables.bankSix, GameTables.bankSeven };
		// Each bank is a count followed by that many pairs of an int id and a short list.
		for (int b = 0; b < banks.length; b++)
			for (int n = in.readInt(); n > 0; n--)
				banks[b][in.readInt()] = shorts(in);
		GameTables.lineData = shorts(in);
		GameTables.pairTable = shorts(in);
		GameTables.indexTable = shorts(in);
		// The stride is read before the weapon bytes it describes.
		GameTables.weaponDataStride = in.readInt();
		GameTables.weaponData = bytes(in);
		GameTables.moveSpeeds = bytes(in);
		// A layer count, then for each layer a row count followed by that many short lists.
		short[][][] layers = new short[in.readInt()][][];
		for (int i = 0; i < layers.length; i++) {
			layers[i] = new short[in.readInt()][];
			for (int j = 0; j < layers[i].length; j++)
				layers[i][j] = shorts(in);
		}
		map = new TileMap(layers);
		missionRows = shorts(in);
		levels = new short[in.readInt()][];
		for (int i = 0; i < levels.length; i++)
			levels[i] = shorts(in);
	}

	// A picture file is a PNG strip of square frames, each as wide as the strip is high.
	public static Image[] loadPicSet(String path) throws IOException {
		// Frames are squares as wide as the strip is high; a 192x32 strip gives 6 frames. If the
		// strip is narrower than two frames, it is returned whole.
		Image strip = Image.createImage(path);
		int n = strip.getWidth() / strip.getHeight();
		if (n <= 1)
			return new Image[] { strip };
		Image[] frames = new Image[n];
		for (int i = 0; i < n; i++)
			frames[i] = cut(strip, i);
		return frames;
	}

	public static Image loadPicFrame(String path, int frame) throws IOException {
		return cut(Image.createImage(path), frame);
	}

	/**
	 * Makes a square image the size of the strip's height, clears it to transparent, then draws
	 * the strip shifted left by frame * size so that only that frame lands inside. For frame 2 of
	 * a 32-high strip the shift is -64.
	 */
	private static Image cut(Image strip, int frame) {
		int size = strip.getHeight();
		Image image = Image.createImage(size, size);
		Graphics g = image.getGraphics();
		g.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
		g.drawImage(strip, -frame * size, 0, 20);
		return image;
	}

	private boolean bought() {
		// With buying switched off, every level counts as bought.
		return !GameView.buyEnabled || purchaseState >= 3;
	}

	public synchronized void setScreen(int screen) {
		// Link screens leave state unchanged; they report owner.currentUrl, not the screen number.
		if (screen >= 100) {
			ServerBridge.reportUrl(owner, owner.currentUrl);
			return;
		}
		if (screen < 0) {
			owner.stop();
			return;
		}
		state = screen;
		// Every screen change restarts text paging at the first page.
		page = 0;
		switch (screen) {
		case 1:
			// Continues only when a game is in progress, another level exists and the game is
			// bought; otherwise it goes back to the menu.
			if (hero != null && level + 1 < levels.length && bought())
				startLevel(level + 1);
			else
				state = 2;
			break;
		case 3:
			// Each attempt gets a new serial, and the screen shows waiting (state 4) before the
			// bridge call starts.
			serialNumber = Long.toString(System.currentTimeMillis());
			purchaseState = 1;
			state = 4;
			handler.sendEmptyMessage(1);
			if (selectedOption == 1)
				ServerBridge.checkPurchase(new GameStateListenerTwo(this));
			else
				ServerBridge.sendSms(owner.midlet, "GAME001", "游戏正式版", new GameStateListener(this), serialNumber);
			break;
		case 5:
			// The score is reset here because startLevel carries stats.value over into the new
			// Stats.
			stats.value = 0;
			startLevel(0);
			break;
		case 6:
			if (purchaseState == 2)
				handler.sendEmptyMessage(2);
			break;
		case 9:
			handler.sendEmptyMessage(3);
			break;
		case 17:
			if (hero == null)
				startLevel(0);
			break;
		case 35:
			// The state goes back to the menu first, so the game shows the menu when the store
			// screen is left.
			state = 2;
			MusicStoreScreen store = new MusicStoreScreen((int) GameTools.deviceWidth, (int) GameTools.deviceHeight, owner.midlet, owner);
			Display.getDisplay(owner.midlet).setCurrent(store);
			store.startThread();
			break;
		}
	}

	private void startLevel(int n) {
		short[] l = levels[n];
		level = n;
		mission = new Mission();
		mission.title = "第" + (n + 1) + "关";
		// Row layout: l[0] and l[1] are the mission arguments, and from index 2 onwards each enemy
		// takes 4 shorts.
		mission.load(missionRows, l[0], l[1], n);
		mission.activate();
		mission.finish();
		hero = new HeroSprite();
		hero.initPosition(60, 250);
		enemies.clear();
		effects.clear();
		// An incomplete group at the end is skipped: a row of 10 shorts gives enemies at i = 2 and
		// i = 6, while a row of 9 gives only one.
		for (int i = 2; i + 3 < l.length; i += 4) {
			Sprite e = new Sprite();
			e.init(l[i], 1, 0, l[i + 1], l[i + 2], 0, 0, 0);
			e.hp = 20;
			e.setSpawn(100, l[i + 1], l[i + 2], 0, 0, l[i + 3]);
			enemies.add(e);
		}
		// The score carries over; the kill target is the number of enemies spawned.
		stats = new Stats(new int[] { n, stats.value, 0, enemies.size(), 0 });
		selectedIndex = -1;
		state = 17;
	}

	public synchronized void update() {
		if (paused || state != 17)
			return;
		int in = selectedIndex >= 0 ? PAD_KEYS[selectedIndex] : -1;
		// strike sets action 3 when hp runs out; the hero then takes no input and only plays that
		// action on.
		if (hero.action == 3) {
			hero.update(0);
		} else if (in >= 0 && in <= 3) {
			hero.moveDir = MOVE_DIRS[in];
			// Only left and right change facing: left gives 1, right gives 0, and up or down keep
			// the current facing.
			if (in >= 2)
				hero.facing = (byte) (in == 2 ? 1 : 0);
			hero.update(2);
		} else {
			// The attack button requests action 7, which is the only action strike lets land.
			hero.update(in == 4 ? 7 : 0);
		}
		keepOnGround(hero);
		// Walking backwards lets a finished enemy be removed without skipping the next one.
		for (int i = enemies.size() - 1; i >= 0; i--) {
			Sprite e = enemies.get(i);
			if (e.action == 3) {
				e.update(0);
				if (e.finished)
					enemies.remove(i);
				continue;
			}
			int req = 0;
			int dx = hero.posX - e.posX;
			int dy = hero.posY - e.posY;
			if (e.pauseTicks > 0)
				e.pauseTicks--;
			// Enemies within 100 pixels of the hero close in, line up and attack.
			if (hero.action != 3 && e.checkRange(hero.posX) == 0) {
				e.facing = (byte) (dx < 0 ? 1 : 0);
				// Enemies line up vertically to within 3 pixels first, then close in horizontally
				// to within 34, then attack. With dy 10 and dx 50, the enemy moves vertically
				// first.
				if (Math.abs(dy) > 3) {
					req = 2;
					e.moveDir = dy < 0 ? 1 : 3;
				} else if (Math.abs(dx) > 34) {
					req = 2;
					e.moveDir = dx < 0 ? 0 : 2;
				} else if (e.pauseTicks == 0) {
					req = 7;
					// After an attack an enemy waits 24 updates, counted down above, before it may
					// attack again.
					e.pauseTicks = 24;
				}
			}
			e.update(req);
			keepOnGround(e);
		}
		// Hits are checked both ways for every enemy, so the hero and an enemy can hit each other
		// in the same update.
		for (int i = 0; i < enemies.size(); i++) {
			strike(hero, enemies.get(i));
			strike(enemies.get(i), hero);
		}
		// ActionSprite effects end when they become inactive, FrameAnimator effects when idleTicks
		// reaches 0.
		for (int i = effects.size() - 1; i >= 0; i--) {
			BaseSprite f = effects.get(i);
			if (f instanceof ActionSprite) {
				((ActionSprite) f).advanceAnimation();
				if (!f.active)
					effects.remove(i);
			} else {
				((FrameAnimator) f).update();
				if (((FrameAnimator) f).idleTicks == 0)
					effects.remove(i);
			}
		}
		pendingEffects = effects.size();
		// A mission state of 4 is a win; 3, or the hero's down action finishing, is a loss.
		int won = mission.getState();
		if (won == 4) {
			stats.value += mission.data[2] / 10;
			state = 22;
			if (GameView.buyEnabled && mission.ringCode >= 0)
				handler.sendEmptyMessage(5);
		} else if (won == 3 || (hero.action == 3 && hero.finished)) {
			state = 34;
		}
	}

	private void keepOnGround(Sprite s) {
		short[] a = map.attributes;
		// x stays at least 16 pixels inside the map width a[0]. y stays between a[1] and the lower
		// of a[2] and panelHeight - 8: with a panel 320 high and a[2] of 330, the lowest y is 312.
		s.posX = Math.max(16, Math.min(a[0] - 16, s.posX));
		s.posY = Math.max(a[1], Math.min(Math.min(a[2], panelHeight - 8), s.posY));
	}

	// A hit lands on the attack's hit frame (indexTable) when its hit box meets the target's body.
	private void strike(Sprite a, Sprite t) {
		// A hit needs an attacker in action 7 that is not done, a target that is not down, and the
		// current frame offset matching the attack's hit frame.
		if (a.action != 7 || a.isDone() || t.action == 3 || !a.matchesFrame(a.frameCursor - a.frameStart + 1))
			return;
		a.updateBounds();
		t.updateBounds();
		if (!a.hasHitBounds || !t.hasDrawBounds || !DataUtil.rectsOverlap(a.getHitBounds(), t.getDrawBounds()))
			return;
		// indexTable holds 7 entries per frame, and entry 1 is the base damage; frameBuf[0], when
		// present, adds to it.
		t.hp -= GameTables.indexTable[a.frame * 7 + 1] + (a.frameBuf == null ? 0 : a.frameBuf[0]);
		// The target turns toward the attacker: facing 1 (left) when the attacker stands to its
		// left.
		t.facing = (byte) (a.posX < t.posX ? 1 : 0);
		t.setAction(t.hp > 0 ? 4 : 3);
		ActionSprite spark = new ActionSprite();
		spark.startAction(54, 1, t.posX, t.posY - 20, 1, 0, 0);
		effects.add(spark);
		// Only enemy deaths count toward the mission and the score, at 100 points each.
		if (t.hp <= 0 && t != hero) {
			mission.consume(1, t.actionId);
			stats.amount++;
			stats.value += 100;
			FrameAnimator burst = new FrameAnimator();
			burst.start(54, 0, t.posX, t.posY - 10);
			effects.add(burst);
		}
	}

	// After the won, lost and not-bought screens.
	private void leaveScreen() {
		// Only a win with levels left goes on; screen 6 and a loss drop the game and return to the
		// menu.
		if (state == 22 && level + 1 < levels.length) {
			if (bought())
				startLevel(level + 1);
			else
				setScreen(9);
		} else {
			hero = null;
			state = 2;
		}
	}

	private void buildMenu() {
		// For example, with the default five codes and no music, k is 4 and last is min(4, 3) = 3,
		// which gives four entries.
		int n = keyMap != null ? keyMap.length : menuOrder.length;
		int[] screens = new int[n];
		String[] labels = new String[n];
		int k = 0;
		for (int i = 0; i < n; i++) {
			if (keyMap != null) {
				screens[k] = keyMap[i];
				labels[k++] = ENTRY_TEXTS[keyOrder[i]];
			} else if (menuOrder[i] != 2 || GameView.hasMusic) {
				screens[k] = MENU_SCREENS[menuOrder[i]];
				labels[k++] = activeTexts[menuOrder[i]];
			}
		}
		// layerSizes[3] is the main menu's cursor limit.
		int last = keyMap != null ? k - 1 : Math.min(layerSizes[3], k - 1);
		menuScreens = new int[last + 1];
		menuLabels = new String[last + 1];
		System.arraycopy(screens, 0, menuScreens, 0, last + 1);
		System.arraycopy(labels, 0, menuLabels, 0, last + 1);
		// Clamped so that a menu which got shorter does not leave the cursor past its end.
		cursor = Math.min(cursor, last);
	}

	private int menuTop() {
		// Centres the rows and moves them 20 pixels down; a 320-high panel with 5 rows gives (320
		// - 150) / 2 + 20 = 105.
		return (panelHeight - menuScreens.length * ROW) / 2 + 20;
	}

	private int menuLeft() {
		return layoutMode == 1 ? 20 : panelWidth / 2 - 70;
	}

	private int menuAt(int x, int y) {
		int i = y - menuTop();
		// The column is 140 pixels wide from menuLeft; the negative offset is checked before
		// dividing so a point just above the first row does not round to row 0.
		return x < menuLeft() || x > menuLeft() + 140 || i < 0 || i / ROW >= menuScreens.length ? -1 : i / ROW;
	}

	private int padAt(int x, int y) {
		// A button is hit within 28 pixels on both axes; where buttons overlap, the lower index
		// wins.
		for (int i = 0; i < PAD_KEYS.length; i++)
			if (Math.abs(x - PAD[i * 2]) < 28 && Math.abs(y - PAD[i * 2 + 1]) < 28)
				return i;
		return -1;
	}

	private String[] pageLines() {
		// Only valid in states 7 and 8, which map to text 0 (help) and text 1 (about).
		int k = state - 7;
		if (textLines == null)
			textLines = new String[textSources.length][];
		if (textLines[k] == null)
			textLines[k] = GameTools.splitString(textSources[k], textStyle.width, textStyle.font);
		return textLines[k];
	}

	// layerSizes[4 + k] is the line count of a page of text k.
	private void turnPage(int step) {
		// With 20 lines at 9 per page, pages 0 to 2 exist; moving to page 3 gives 27 >= 20 and
		// returns to the menu. Going back from page 0 stays on page 0.
		int perPage = layerSizes[4 + state - 7];
		page += step;
		if (page < 0)
			page = 0;
		else if (page * perPage >= pageLines().length)
			state = 2;
	}

	public synchronized void triggerKey(int key) {
		switch (state) {
		case 0:
			setScreen(2);
			break;
		case 2:
			// Rebuilt first so that the cursor wraps within the menu as it currently is.
			buildMenu();
			int last = menuScreens.length - 1;
			if (key == 0)
				cursor = cursor > 0 ? cursor - 1 : last;
			else if (key == 1)
				cursor = cursor < last ? cursor + 1 : 0;
			else if (key == 4 || key == 5)
				setScreen(menuScreens[cursor]);
			else if (key >= 10 && key <= 13 && DIGITS[key - 10] <= last + 1)
				setScreen(menuScreens[cursor = DIGITS[key - 10] - 1]);
			break;
		case 7:
		case 8:
			// On text pages, 5 and 6 leave, up and left go back, and the other keys up to 4 go
			// forward.
			if (key == 5 || key == 6)
				state = 2;
			else if (key == 0 || key == 2)
				turnPage(-1);
			else if (key >= 0 && key <= 4)
				turnPage(1);
			break;
		case 6:
			leaveScreen();
			break;
		}
	}

	public synchronized void releaseKey(int key) {
	}

	public synchronized void pointerDown(int x, int y) {
		switch (state) {
		case 0:
			setScreen(2);
			break;
		case 2:
			GameView v = owner;
			// The music icon is hit anywhere inside a square of musicIconHalf around its centre.
			if (v.musicIcons != null && Math.abs(x - v.musicIconX) <= v.musicIconHalf
					&& Math.abs(y - v.musicIconY) <= v.musicIconHalf) {
				setScreen(35);
				break;
			}
			buildMenu();
			selectedIndex = menuAt(x, y);
			if (selectedIndex >= 0)
				cursor = selectedIndex;
			break;
		case 7:
		case 8:
			dragOffset = y;
			dragged = false;
			break;
		case 17:
			int b = padAt(x, y);
			// The menu button sets the state directly, not through setScreen, so the hero and the
			// level are kept.
			if (b >= 0 && PAD_KEYS[b] == 6)
				state = 2;
			else
				selectedIndex = b;
			break;
		case 6:
		case 22:
		case 34:
			leaveScreen();
			break;
		}
	}

	public synchronized void pointerDrag(int x, int y) {
		if (state == 17) {
			// Sliding across the pad switches to the button under the finger, but sliding onto the
			// menu button is ignored.
			int b = padAt(x, y);
			if (b >= 0 && PAD_KEYS[b] != 6)
				selectedIndex = b;
		} else if ((state == 7 || state == 8) && dragOffset != -10000 && Math.abs(y - dragOffset) > 30) {
			turnPage(y < dragOffset ? 1 : -1);
			dragOffset = y;
			dragged = true;
		}
	}

	public synchronized void pointerUp() {
		if (state == 2 && selectedIndex >= 0 && menuScreens != null) {
			int entry = selectedIndex;
			// Cleared before setScreen so that the next screen does not start with a selection.
			selectedIndex = -1;
			setScreen(menuScreens[entry]);
		} else if ((state == 7 || state == 8) && dragOffset != -10000 && !dragged) {
			turnPage(1);
		}
		dragOffset = -10000;
		// Lifting the finger in play releases the held pad button, so the hero stops.
		if (state == 17)
			selectedIndex = -1;
	}

	public synchronized void pause() {
		paused = true;
	}

	public synchronized void cleanup() {
		paused = true;
		dismissLoading();
		hero = null;
		enemies.clear();
		effects.clear();
	}

	// Records a purchase once; the success message then resumes the game.
	public synchronized void applyState() {
		// Acts only while waiting on screen 4, so later calls do not save the flag or post message
		// 4 again.
		if (purchaseState >= 3 && state == 4) {
			state = 1;
			// apply writes the preference in the background; the in-memory state changes at once.
			owner.midlet.getSharedPreferences("game", 0).edit().putBoolean("bought", true).apply();
			handler.sendEmptyMessage(4);
		}
	}

	private void dismissLoading() {
		if (loading != null)
			loading.dismiss();
		loading = null;
	}

	public void showBuyDialog() {
		new AlertDialog.Builder(MIDlet.a).setTitle("购买正式版（信息费2元）")
				.setItems(new String[] { "短信购买", "已购买，验证" }, new OptionSelectListener(this))
				.setPositiveButton("购买", new RetryDialogListener(this))
				.setNegativeButton("取消", new ExitDialogListener(this)).setCancelable(false).show();
	}

	public void showLoading() {
		dismissLoading();
		loading = ProgressDialog.show(MIDlet.a, "", "正在处理，请稍候…");
	}

	public void showError() {
		dismissLoading();
		new AlertDialog.Builder(MIDlet.a).setTitle("购买失败").setMessage("未能完成购买，是否重试？")
				.setPositiveButton("重试", new PurchaseRetryListener(this))
				.setNegativeButton("返回", new ContinueDialogListener(this)).setCancelable(false).show();
	}

	public void onBuySuccess() {
		dismissLoading();
		// Screen 1 resumes the next level when it can, and otherwise opens the menu.
		setScreen(1);
	}

	public static void showRingtoneHint() {
		Toast.makeText(MIDlet.a, "恭喜获得彩铃奖励，可在“音乐”中设置", Toast.LENGTH_LONG).show();
	}

	public synchronized void render(Graphics g) {
		g.setFont(textStyle.font);
		// Won and lost screens draw the frozen play scene with a banner over it.
		if (state == 17 || state == 22 || state == 34) {
			renderPlay(g);
			if (state != 17)
				banner(g, state == 22 ? "过关！得分 " + stats.value : "闯关失败");
			return;
		}
		g.setColor(0x203050);
		g.fillRect(0, 0, panelWidth, panelHeight);
		if (owner.backgroundPic != null)
			g.drawImage(owner.backgroundPic, panelWidth / 2, 0, 17);
		if (state == 7 || state == 8) {
			String[] lines = pageLines();
			int perPage = layerSizes[4 + state - 7];
			int lineHeight = textStyle.font.getTextHeight() + 2;
			g.setColor(0xFFFFFF);
			for (int i = page * perPage; i < lines.length && i < (page + 1) * perPage; i++)
				g.drawString(lines[i], textStyle.left, textStyle.top + (i - page * perPage) * lineHeight, 20);
			// The total page count is (lines - 1) / perPage + 1, so 20 lines at 9 per page show 3.
			g.drawString((page + 1) + "/" + ((lines.length - 1) / perPage + 1), panelWidth - 10, panelHeight - 6, 40);
		} else if (state == 2) {
			buildMenu();
			for (int i = 0; i < menuScreens.length; i++) {
				g.setColor(i == cursor ? 0xE0B030 : 0x406080);
				g.fillRect(menuLeft(), menuTop() + i * ROW, 140, ROW - 4);
				g.setColor(0xFFFFFF);
				g.drawString(menuLabels[i], menuLeft() + 70, menuTop() + i * ROW + ROW / 2 - 2, 3);
			}
			if (owner.musicIcons != null && owner.musicIcons[0] != null)
				g.drawImage(owner.musicIcons[0], owner.musicIconX, owner.musicIconY, 3);
		} else {
			// Indexed by state: 0 title, 4 waiting and 9 buy offer have text, and the other states
			// show an empty banner.
			String[] texts = { "按任意键开始", "", "", "", "正在处理…", "", "", "", "", "购买正式版以继续" };
			// Screen 6 chooses its text from purchaseState and bought().
			String text = state == 6 ? (purchaseState == 2 ? "购买失败" : bought() ? "已激活正式版" : "未激活正式版")
					: state < texts.length ? texts[state] : "";
			banner(g, text);
		}
	}

	private void banner(Graphics g, String text) {
		g.setColor(0x000000);
		g.fillRect(0, panelHeight / 2 - 20, panelWidth, 40);
		g.setColor(0xFFFFFF);
		g.drawString(text, panelWidth / 2, panelHeight / 2, 3);
	}

	private void renderPlay(Graphics g) {
		Image[][] pics = owner.picCache;
		if (pics == null || hero == null)
			return;
		// The camera follows the hero and is clamped to the map: with a 1600-wide map and a
		// 480-wide panel, a hero at 1500 gives min(1120, 1260) = 1120.
		camX = Math.max(0, Math.min(map.attributes[0] - panelWidth, hero.posX - panelWidth / 2));
		g.setColor(0x80C0F0);
		g.fillRect(0, 0, panelWidth, panelHeight);
		// Layer 1 scrolls at half the camera speed and is drawn first, behind layer 0.
		map.drawObjects(-camX / 2, 0, 1, g, pics[10]);
		map.drawObjects(-camX, 0, 0, g, pics[10]);
		ArrayList<Sprite> all = new ArrayList<Sprite>(enemies);
		all.add(hero);
		// Sorting by posY draws sprites lower on the screen over those above them.
		Collections.sort(all, new Comparator<Sprite>() {
			public int compare(Sprite p, Sprite q) {
				return p.posY - q.posY;
			}
		});
		for (int i = 0; i < all.size(); i++) {
			Sprite s = all.get(i);
			s.updateVisibility(-camX, 0, panelWidth, panelHeight);
			if (!s.visible)
				continue;
			drawSprite(g, pics, s.getDrawRect(-camX, 0));
			if (s.animation != null && s.action != 3)
				drawSprite(g, pics, s.animation.getDrawRect(-camX, 0));
		}
		for (int i = 0; i < effects.size(); i++)
			drawSprite(g, pics, effects.get(i).getDrawRect(-camX, 0));
		g.setColor(0x000000);
		g.fillRect(8, 8, 104, 10);
		g.setColor(0x30D030);
		// The bar is 100 pixels at full health: 30 of 60 hp fills 50, and negative hp draws
		// nothing.
		g.fillRect(10, 10, Math.max(0, hero.hp) * 100 / hero.maxHp, 6);
		g.setColor(0xFFFFFF);
		g.drawString(mission.title + "  击败 " + stats.amount + "/" + stats.limit + "  得分 " + stats.value, 120, 4, 20);
		Image[] pad = pics[3];
		if (pad == null)
			return;
		for (int i = 0; i < PAD_KEYS.length; i++)
			g.drawImage(pad[i == selectedIndex ? 1 : 0], PAD[i * 2], PAD[i * 2 + 1], 3);
	}

	private static void drawSprite(Graphics g, Image[][] pics, int[] r) {
		// r[0] picks the picture group and r[1] the frame, r[3] and r[4] give the position, and
		// r[5] chooses the transform. A group or frame that is out of range draws nothing instead
		// of throwing.
		Image[] set = r[0] >= 0 && r[0] < pics.length ? pics[r[0]] : null;
		if (set == null || r[1] < 0 || r[1] >= set.length)
			return;
		Image image = set[r[1]];
		g.drawRegion(image, image.getWidth(), image.getHeight(), r[5] == 1 ? 2 : 0, r[3], r[4], 33);
	}
}
