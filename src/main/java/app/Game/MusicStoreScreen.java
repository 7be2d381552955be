/*
 * A touch-driven music store screen. paint draws one of several views, chosen by screenMode (main
 * menu, board list, board songs, search results, ringtone library), and can overlay a popup menu
 * on top. pointerReleased turns taps into view changes, page turns and popups, or queues work by
 * setting pendingAction. A worker loop in run, started by startThread, checks pendingAction on
 * each pass and shows a wait message through handler. It then makes the request or download, fills
 * songList, searchResults or ringtoneData and pageCount, and sets pendingAction back to -1. paint
 * also stores the list geometry that the tap hit test reads.
 */
package app.Game;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.List;

import javax.microedition.midlet.MIDlet;

public final class MusicStoreScreen extends javax.microedition.ui.GameCanvas implements Runnable {

	/** 程序运行状态 */
	boolean running;
	/** 会员状态 */
	int vipState;
	public String titleText;
	/** 榜单按钮 */
	StoreButton[] billboardButtons;
	/** 榜单名称 */
	String[] billboardNames = { "情歌榜", "民歌榜", "世界名曲" };
	/** 榜单查询ID */
	String[] billboardIds = { "情歌榜", "民歌榜", "世界名曲" };
	/** 返回、上一页、下一页按钮 */
	StoreButton backButton, prevButton, nextButton;
	/** 主菜单按钮 */
	StoreButton[] mainButtons;
	/** 歌曲操作菜单 */
	String[] songMenuItems = { "下载试听", "设为彩铃", "振铃下载", "全曲下载", "返回" };
	/** 铃声操作菜单 */
	String[] ringtoneMenuItems = { "设为默认铃音", "删除铃音", "返回" };
	/** 歌曲操作菜单按钮 */
	StoreButton[] songMenuButtons;
	/** 铃声操作菜单按钮 */
	StoreButton[] ringtoneMenuButtons;
	/** 宽高 */
	int screenWidth = 240, screenHeight = 320;
	/** 绘制位置及尺寸 */
	int cursorY, itemX, itemWidth, itemHeight, columnWidth;
	/** 按钮间隔行距 */
	int lineSpacing;
	/** 榜单歌曲：歌名、歌手、songId */
	String[][] songList = {
			{ "01感受1", "02心情1", "03七里香1", "04感受2", "05心情2", "06七里香2",
					"07感受3", "08心情3", "09七里香3" },
			{ "01许茹芸", "02梁静茹", "03周杰伦", "04许茹芸", "05梁静茹", "06周杰伦",
					"07许茹芸", "08梁静茹", "09周杰伦" } };
	/** 宿主 */
	javax.microedition.ui.GameCanvas previousScreen;
	/**
	 * Read only when leaving, to find the Display that previousScreen is shown on.
	 */
	public MIDlet midlet;
	/** 下载文件大小 */
	public int fileSize;
	/** 下载进度 */
	int bytesRead;
	/** 选中的榜单 */
	int billboardIndex;
	/**
	 * Set on the Graphics at the start of every paint. Its text height, less 6, becomes
	 * fontHeight.
	 */
	public javax.microedition.ui.TextMeasure font;
	/** 状态栏 */
	String statusMessage;
	/**
	 * Incremented once on each pass of the run loop.
	 */
	int tick;
	/** 歌曲列表的位置和尺寸 */
	int listX, listY, listWidth, listItemHeight;
	/** 一行高度 */
	int topH;
	/** 试听菜单显示标志 */
	boolean songMenuVisible;
	/** 铃声设置菜单显示标志 */
	boolean ringtoneMenuVisible;
	/**
	 * Text is centred in a row by drawing it at top + itemHeight/2 - fontHeight/2.
	 */
	int fontHeight;
	/** 点选音乐ID */
	String songId;
	/** 当前选择歌曲编号 */
	int selectedIndex;
	/** 总页数 */
	int pageCount;
	/** 当前显示页 */
	int listPageIndex;
	/** 歌名 */
	String songName;
	/** 分页 */
	int pageSize = 5;
	/** 主菜单 */
	String[] mainMenuItems = { "歌曲榜单", "搜索歌曲", "我的铃音库", "开通咪咕特级会员" };
	/**
	 * Column headers for the search results view (mode 4). It has two columns, so it has no rank
	 * column.
	 */
	String[] searchHeaders = { "歌曲名称", "歌手" };
	/**
	 * Column headers for the ringtone library view (mode 5).
	 */
	String[] ringtoneHeaders = { "铃音名称", "演唱歌手" };
	/** 0：主菜单 1：榜单界面，2：歌曲界面，4：搜索界面  5:铃音界面 */
	int screenMode = 0;
	/** 标题文字 */
	String[] screenTitles = { "音乐世界", "排行榜", "排行榜", "音乐世界", "搜索结果", "铃音库" };
	/** 列标题 */
	String[] columnHeaders = { "排名", "歌曲名称", "歌手" };
	/** 歌曲搜索内容 */
	String searchKeyword;
	/** 搜索结果：歌名、歌手、songId */
	String[][] searchResults = {
			{ "感受1", "心情1", "七里香1", "感受2", "心情2", "七里香2", "感受3",
					"心情3", "七里香3" },
			{ "许茹芸", "梁静茹", "周杰伦", "许茹芸", "梁静茹", "周杰伦", "许茹芸", "梁静茹",
					"周杰伦" } };
	/** 铃声数据列表：歌名、歌手、songId、是否默认、是否删除 */
	String[][] ringtoneData;

	/** 待处理动作：-1 无 0 榜单列表 1 榜单歌曲 2 歌曲搜索 3/4/5 下载 6 会员查询 7 铃音库 8 设置默认铃音 */
	int pendingAction = -1;
	public ProgressDialog progressDialog = null;
	ProgressDialog loadingDialog;
	/**
	 * The worker thread never touches dialogs itself. It posts ShowProgressTask and
	 * DismissProgressTask through this handler.
	 */
	private DismissHandler handler;
	/**
	 * run fills this only for action 3. For actions 4 and 5 it must already hold the address
	 * before pendingAction is set to them.
	 */
	String downloadUrl;

	/** 显示进度条对话框 */
	private void showMessage(String msg) {
		// Called from the worker thread. The dialog work is posted to handler rather than done
		// here.
		handler.post(new ShowProgressTask(this, msg));
	}

	/**
	 * width and height replace the 240x320 defaults. All later layout is relative to them and to
	 * backButton.y.
	 */
	public MusicStoreScreen(int width, int height, MIDlet midlet,
			javax.microedition.ui.GameCanvas parent) {
		handler = new DismissHandler(this, (byte) 0);

		screenWidth = width;
		screenHeight = height;
		this.previousScreen = parent;
		this.midlet = midlet;
		font = javax.microedition.ui.TextMeasure.createFont(1, 16);
		fontHeight = font.getTextHeight() - 6;
		mainButtons = new StoreButton[mainMenuItems.length];
		for (int i = 0; i < mainButtons.length; i++) {
			mainButtons[i] = new StoreButton();
		}
		backButton = new StoreButton();
		prevButton = new StoreButton();
		nextButton = new StoreButton();
		// This replaces the button made two lines earlier. paint and the hit tests use its
		// position, 60 px from the right and 40 px from the bottom, and its label.
		backButton = new StoreButton(screenWidth - 60, screenHeight - 40, "返回");
		songMenuButtons = new StoreButton[songMenuItems.length];
		for (int i = 0; i < songMenuItems.length; i++)
			songMenuButtons[i] = new StoreButton();
		ringtoneMenuButtons = new StoreButton[ringtoneMenuItems.length];
		for (int i = 0; i < ringtoneMenuButtons.length; i++)
			ringtoneMenuButtons[i] = new StoreButton();
		// Three buttons to match the three default billboardNames. Action 0 reallocates this array
		// together with the names and ids.
		billboardButtons = new StoreButton[3];
		for (int i = 0; i < billboardButtons.length; i++)
			billboardButtons[i] = new StoreButton();
	}

	// 画按钮框
	private static void drawBox(javax.microedition.ui.Graphics g, int x, int y,
			int width, int height, int color) {
		// A negative color skips the fill, so only the frame is drawn.
		if (color >= 0) {
			g.setColor(color);
			g.fillRect(x, y, width, height);
		}
		// The outline is drawn twice, at width-1 and at width, then the right and bottom edges are
		// redrawn in a third colour.
		g.setColor(8421504);
		g.drawRect(x, y, width - 1, height - 1);
		g.setColor(13421772);
		g.drawRect(x, y, width, height);
		g.setColor(4210752);
		g.drawLine(x + width, y, x + width,
				y + height);

		g.drawLine(x, y + height, x + width,
				y + height);
	}

	// 取得目录下的文件，文件须位于该目录内
	private static File fileInDir(String dirPath, String name) throws IOException {
		// Resolves name inside dirPath and refuses any name whose canonical path leaves the
		// directory. For example, a name of "../x.mp3" resolves outside "/sdcard/" and throws
		// IOException.
		File dir = new File(dirPath);
		File file = new File(dir, name);
		String dirCanonical = dir.getCanonicalPath();
		// The trailing separator keeps a sibling directory from passing the prefix test. Without
		// it, "/a/bc/x" would match the prefix "/a/b".
		if (!dirCanonical.endsWith(File.separator)) {
			dirCanonical += File.separator;
		}
		if (!file.getCanonicalPath().startsWith(dirCanonical)) {
			throw new IOException("Invalid file name: " + name);
		}
		return file;
	}

	// 判断点击位置
	private static boolean containsPoint(int pointX, int pointY, int x, int y,
			int width, int height) {
		// All four edges are inclusive, so a point exactly at x + width or y + height counts as
		// inside.
		if ((pointX >= x) && (pointY >= y) && (pointX <= x + width)
				&& (pointY <= y + height))
			return true;
		return false;
	}

	@Override
	protected final void paint(javax.microedition.ui.Graphics g) {
		// cursorY is a running y position that each block advances. The layout fields set here are
		// shared state, and later blocks overwrite them.
		g.setFont(font);
		cursorY = 0;

		// 标题
		lineSpacing = 36;
		g.setColor(10734315);
		g.drawRect(0, cursorY, screenWidth - 1, lineSpacing);
		g.setColor(8632287);
		g.fillRect(1, 1, screenWidth - 2, lineSpacing - 1);
		g.setColor(3368601);
		// The title is drawn twice, first one pixel to the right in one colour and then in place
		// in another, so the two overlap.
		g.drawString(screenTitles[screenMode], screenWidth / 2 + 1, (lineSpacing / 2)
				- (fontHeight / 2) + 2, 17);
		g.setColor(13209);
		g.drawString(screenTitles[screenMode], screenWidth / 2, (lineSpacing / 2) - (fontHeight / 2) + 2, 17);

		// 边框
		cursorY += lineSpacing + 1;
		g.setColor(7183568);
		g.drawRect(0, cursorY, screenWidth - 1, screenHeight - (cursorY) - 1);
		g.setColor(1064821);
		cursorY += 1;
		g.fillRect(1, cursorY, screenWidth - 2, screenHeight - (cursorY) - 1);

		// Mode 3 uses the main menu layout and takes its own title, screenTitles[3].
		if (screenMode == 0 || screenMode == 3) {// 主菜单
			itemHeight = 40;
			itemWidth = 170;
			columnWidth = itemWidth + 40;
			// r is the number of rows in the left column, ceil(n/2). With 4 items, r = 2: buttons
			// 0 and 1 go on the left and 2 and 3 on the right.
			int r = mainMenuItems.length / 2 + mainMenuItems.length % 2;
			if (mainMenuItems.length == 1) {
				itemX = screenWidth / 2 - itemWidth / 2;
				cursorY = screenHeight / 2 - itemHeight / 2;
			} else if (mainMenuItems.length == 2) {
				itemX = screenWidth / 2 - (columnWidth - itemWidth) / 2 - itemWidth;
				cursorY = screenHeight / 2 - itemHeight / 2;
			} else {
				// Two columns with a 40 px gap, centred. On a 480-wide screen the left column
				// starts at 240 - 20 - 170 = 50 and the right one at 50 + 210 = 260.
				itemX = screenWidth / 2 - (columnWidth - itemWidth) / 2 - itemWidth;
				cursorY += 10;
				// Spreads the r rows between cursorY and 5 px above backButton. r is at least 2 on
				// this branch. For an 800 high screen with backButton.y = 760 and cursorY = 48:
				// (800 - 48 - 40 - 5 - 40) / 1 = 667.
				lineSpacing = (screenHeight - cursorY - (screenHeight - backButton.y) - 5 - itemHeight)
						/ (r - 1);
				// The gap is capped at 30 px, and the block is then centred. In the 667 example,
				// lineSpacing becomes 70 and cursorY grows by (667 - 70) / 2 = 298, to 346.
				if (lineSpacing - itemHeight > 30) {
					lineSpacing = itemHeight + 30;
					cursorY += (screenHeight - cursorY - (screenHeight - backButton.y)
							- 5 - itemHeight - (r - 1) * lineSpacing) / 2;
				}
			}
			// Stores the top of the first column so that the second column restarts at the same y
			// when i reaches r.
			int cursorY_backup = this.cursorY;
			for (int i = 0; i < mainButtons.length; i++) {
				if (i == r) {
					itemX += (columnWidth);
					cursorY = cursorY_backup;
				}
				mainButtons[i].draw(g, itemX, cursorY, itemWidth, itemHeight, mainMenuItems[i], 16777215);
				cursorY += lineSpacing;
			}
		} else if (screenMode == 1) { // 榜单界面
			itemHeight = 40;
			itemWidth = 140;
			columnWidth = itemWidth + 40;
			// Same two-column scheme as the main menu, with a 20 px cap. The loop indexes
			// billboardNames with billboardButtons.length, so both arrays must stay the same
			// length.
			int r = billboardNames.length / 2 + billboardNames.length % 2;
			if (billboardNames.length == 1) {
				itemX = screenWidth / 2 - itemWidth / 2;
				cursorY = screenHeight / 2 - itemHeight / 2;
			} else if (billboardNames.length == 2) {
				itemX = screenWidth / 2 - (columnWidth - itemWidth) / 2 - itemWidth;
				cursorY = screenHeight / 2 - itemHeight / 2;
			} else {
				itemX = screenWidth / 2 - (columnWidth - itemWidth) / 2 - itemWidth;
				cursorY += 10;
				lineSpacing = (screenHeight - cursorY - (screenHeight - backButton.y) - 5 - itemHeight)
						/ (r - 1);
				if (lineSpacing - itemHeight > 20) {
					lineSpacing = itemHeight + 20;
					cursorY += (screenHeight - cursorY - (screenHeight - backButton.y)
							- 5 - itemHeight - (r - 1) * lineSpacing) / 2;
				}
			}
			int cursorY_backup = this.cursorY;
			for (int i = 0; i < billboardButtons.length; i++) {
				if (i == r) {
					itemX += (columnWidth);
					cursorY = cursorY_backup;
				}
				billboardButtons[i].draw(g, itemX, cursorY, itemWidth, itemHeight, billboardNames[i], 16777215);
				cursorY += lineSpacing;
			}
		} else if (screenMode == 2) { // 歌曲列表
			// 画标题和歌曲列表
			columnWidth = screenWidth / 3;
			itemX = (screenWidth / 3) / 2;
			lineSpacing = 38;
			itemHeight = 34;
			// Centres the header row plus pageSize rows vertically, leaving backButton.height plus
			// 5 px free at the bottom.
			cursorY += (screenHeight - backButton.height - 5 - cursorY - itemHeight - lineSpacing * pageSize) / 2;
			g.setColor(3368601);
			// Headers are drawn twice, one pixel apart, in two colours.
			g.drawString(columnHeaders[0], itemX + columnWidth * 0 + 1, cursorY + (itemHeight / 2) - (fontHeight / 2), 17);
			g.drawString(columnHeaders[1], itemX + columnWidth * 1 + 1, cursorY + (itemHeight / 2)
					- (fontHeight / 2), 17);
			g.drawString(columnHeaders[2], itemX + columnWidth * 2 + 1, cursorY + (itemHeight / 2)
					- (fontHeight / 2), 17);
			g.setColor(10079487);
			g.drawString(columnHeaders[0], itemX + columnWidth * 0, cursorY + (itemHeight / 2)
					- (fontHeight / 2), 17);

			g.drawString(columnHeaders[1], itemX + columnWidth * 1, cursorY + (itemHeight / 2)
					- (fontHeight / 2), 17);
			g.drawString(columnHeaders[2], itemX + columnWidth * 2, cursorY + (itemHeight / 2)
					- (fontHeight / 2), 17);
			cursorY += itemHeight;
			// listX, listY, listWidth, listItemHeight and topH are kept for the hit test in
			// pointerReleased. They only hold values once a list page has been drawn.
			listX = 20;// 歌曲列表 x,y坐标
			listY = cursorY;
			listWidth = screenWidth - listX * 2;// 歌曲框宽
			listItemHeight = itemHeight;
			topH = lineSpacing;// 一行高度
			int i;
			// pageSize boxes are always drawn, but text goes only where the index exists. With 9
			// songs, page 1 fills rows for indices 5 to 8 and leaves the fifth box empty.
			for (i = 0; i < pageSize; i++) {
				drawBox(g, listX, cursorY + lineSpacing * i, listWidth, itemHeight, 1263489);
				if (listPageIndex * pageSize + i < songList[0].length) {
					// 排名
					g.setColor(3368601);
					// The rank is 1-based across pages, so row 0 of page 1 shows 6.
					g.drawString((listPageIndex * pageSize + i + 1) + "", itemX + columnWidth
							* 0 + 1, cursorY + (itemHeight / 2) - (fontHeight / 2)
							+ lineSpacing * i, 17);
					g.setColor(10079487);
					g.drawString((listPageIndex * pageSize + i + 1) + "", itemX + columnWidth
							* 0, cursorY + (itemHeight / 2) - (fontHeight / 2) + lineSpacing
							* i, 17);
					// 歌名
					g.setColor(16777215);
					g.drawString(songList[0][listPageIndex * pageSize + i], itemX + columnWidth * 1,
							cursorY + (itemHeight / 2) - (fontHeight / 2) + lineSpacing * i,
							17);
					// 歌手
					g
					.drawString(songList[1][listPageIndex * pageSize + i], itemX
							+ columnWidth * 2, cursorY + (itemHeight / 2)
							- (fontHeight / 2) + lineSpacing * i, 17);

				}
			}
			// 翻页
			if (pageCount > 1) {
				// columnWidth is reused here as half the gap between the paging buttons. At a
				// width of 240, "上一页" spans 10 to 110 and "下一页" spans 130 to 230.
				columnWidth = 10;
				itemWidth = 100;
				itemX = screenWidth / 2 - columnWidth - itemWidth;
				// The button at the end of the range is drawn grey. pointerReleased clamps the index,
				// so a tap on it leaves the page unchanged.
				if (listPageIndex == 0) {
					prevButton.draw(g, itemX, backButton.y, itemWidth,
							backButton.height, "上一页", 8421504);
				}else {
					prevButton.draw(g, itemX, backButton.y, itemWidth,
							backButton.height, "上一页", 16777215);
				}
				if (listPageIndex == pageCount - 1) {
					nextButton.draw(g, columnWidth * 2 + itemWidth + itemX, backButton.y, itemWidth,
							backButton.height, "下一页", 8421504);
				} else {
					nextButton.draw(g, columnWidth * 2 + itemWidth + itemX, backButton.y, itemWidth,
							backButton.height, "下一页", 16777215);
				}
			}
		} else if (screenMode == 4) { // 搜索结果
			// Two columns, with text centred at a quarter and at three quarters of the width.
			columnWidth = screenWidth / 2;
			itemX = (screenWidth) / 4;
			lineSpacing = 38;
			itemHeight = 34;
			cursorY += (screenHeight - backButton.height - 5 - cursorY
					- itemHeight - lineSpacing * pageSize) / 2;
			g.setColor(3368601);
			g.drawString(searchHeaders[0], itemX + columnWidth * 0 + 1, cursorY
					+ (itemHeight / 2) - (fontHeight / 2), 17);
			g.drawString(searchHeaders[1], itemX + columnWidth * 1 + 1,
					cursorY + (itemHeight / 2) - (fontHeight / 2), 17);
			g.setColor(10079487);
			g.drawString(searchHeaders[0], itemX + columnWidth * 0, cursorY
					+ (itemHeight / 2) - (fontHeight / 2), 17);
			g.drawString(searchHeaders[1], itemX + columnWidth * 1, cursorY
					+ (itemHeight / 2) - (fontHeight / 2), 17);
			cursorY += itemHeight;
			listX = 20;// 歌曲列表 x,y坐标
			listY = cursorY;
			listWidth = screenWidth - listX * 2;// 歌曲框宽
			listItemHeight = itemHeight;
			topH = lineSpacing;// 一行高度
			int i;
			for (i = 0; i < pageSize; i++) {
				drawBox(g, listX, cursorY + lineSpacing * i, listWidth, itemHeight, 1263489);
				if (listPageIndex * pageSize + i < searchResults[0].length) {

					// 歌名
					g.setColor(16777215);
					g.drawString(searchResults[0][listPageIndex * pageSize + i], itemX
							+ columnWidth * 0, cursorY + (itemHeight / 2) - (fontHeight / 2)
							+ lineSpacing * i, 17);
					// 歌手
					g.drawString(searchResults[1][listPageIndex * pageSize + i], itemX
							+ columnWidth * 1, cursorY + (itemHeight / 2) - (fontHeight / 2)
							+ lineSpacing * i, 17);
				}
			}
			// 翻页
			if (pageCount > 1) {
				columnWidth = 10;
				itemWidth = 100;
				itemX = screenWidth / 2 - columnWidth - itemWidth;
				if (listPageIndex == 0) {
					prevButton.draw(g, itemX, backButton.y, itemWidth,
							backButton.height, "上一页", 8421504);
				}else {
					prevButton.draw(g, itemX, backButton.y, itemWidth,
							backButton.height, "上一页", 16777215);
				}
				if (listPageIndex == pageCount - 1) {
					nextButton.draw(g, columnWidth * 2 + itemWidth + itemX, backButton.y, itemWidth,
							backButton.height, "下一页", 8421504);
				} else {
					nextButton.draw(g, columnWidth * 2 + itemWidth + itemX, backButton.y, itemWidth,
							backButton.height, "下一页", 16777215);
				}
			}
		} else if (screenMode == 5) { // 我的铃音库
			columnWidth = screenWidth / 2;
			itemX = (screenWidth) / 4;
			lineSpacing = 38;
			itemHeight = 34;
			cursorY += (screenHeight - backButton.height - 5 - cursorY
					- itemHeight - lineSpacing * pageSize) / 2;
			g.setColor(3368601);
			g.drawString(ringtoneHeaders[0], itemX + columnWidth * 0 + 1, cursorY + (itemHeight / 2) - (fontHeight / 2),
					17);
			g.drawString(ringtoneHeaders[1], itemX + columnWidth * 1 + 1, cursorY
					+ (itemHeight / 2) - (fontHeight / 2), 17);
			g.setColor(10079487);
			g.drawString(ringtoneHeaders[0], itemX + columnWidth * 0, cursorY
					+ (itemHeight / 2) - (fontHeight / 2), 17);
			g.drawString(ringtoneHeaders[1], itemX + columnWidth * 1, cursorY
					+ (itemHeight / 2) - (fontHeight / 2), 17);
			cursorY += itemHeight;
			listX = 20;// 铃音列表 x,y坐标
			listY = cursorY;
			listWidth = screenWidth - listX * 2;// 铃音框宽
			listItemHeight = itemHeight;
			topH = lineSpacing;// 一行高度
			int i;
			for (i = 0; i < pageSize; i++) {
				drawBox(g, listX, cursorY + lineSpacing * i, listWidth, itemHeight, 1263489);
				// ringtoneData is only read in mode 5, and action 7 fills it before it switches to
				// that mode.
				if (listPageIndex * pageSize + i < ringtoneData[0].length) {

					// 已删除的铃音显示为灰色
					if (ringtoneData[4][listPageIndex*pageSize+i].equals("1")) {
						g.setColor(8421504);
					}else {
						g.setColor(16777215);
					}
					// 铃音名
					g.drawString(ringtoneData[0][listPageIndex * pageSize + i], itemX
							+ columnWidth * 0, cursorY + (itemHeight / 2) - (fontHeight / 2)
							+ lineSpacing * i, 17);
					// 歌手
					g.drawString(ringtoneData[1][listPageIndex * pageSize + i], itemX
							+ columnWidth * 1, cursorY + (itemHeight / 2) - (fontHeight / 2)
							+ lineSpacing * i, 17);
				}
			}
			// 翻页
			if (pageCount > 1) {
				columnWidth = 10;
				itemWidth = 100;
				itemX = screenWidth / 2 - columnWidth - itemWidth;
				if (listPageIndex == 0) {
					prevButton.draw(g, itemX, backButton.y, itemWidth,
							backButton.height, "上一页", 8421504);
				}else {
					prevButton.draw(g, itemX, backButton.y, itemWidth,
							backButton.height, "上一页", 16777215);
				}
				if (listPageIndex == pageCount - 1) {
					nextButton.draw(g, columnWidth * 2 + itemWidth + itemX, backButton.y, itemWidth,
							backButton.height, "下一页", 8421504);
				} else {
					nextButton.draw(g, columnWidth * 2 + itemWidth + itemX, backButton.y, itemWidth,
							backButton.height, "下一页", 16777215);
				}
			}
		}

		// The back button is drawn on every view. Its label is centred, shifted up by half of
		// textOffsetY.
		StoreButton.drawFrame(g, backButton.x, backButton.y, backButton.width, backButton.height);
		g.setColor(16777215);
		g.drawString(backButton.text, backButton.x + backButton.width / 2, backButton.y
				+ backButton.height / 2 - backButton.textOffsetY / 2, 17);

		// 歌曲操作菜单
		if (songMenuVisible) {
			itemWidth = 140;
			itemHeight = 34;
			lineSpacing = itemHeight + 8;
			itemX = (screenWidth - itemWidth) >> 1;
			// Centres one title row plus n button rows, with button i at (i+1)*lineSpacing. For 5
			// buttons and a height of 320: (320 - 210 - 34) >> 1 = 38, so the title is at 38 and
			// the buttons at 80, 122 and on up to 248.
			cursorY = (screenHeight - lineSpacing * songMenuButtons.length - itemHeight) >> 1;
			// The panel is symmetric: it starts 60 px left of the buttons and 10 px above the
			// title and has matching margins on the right and bottom.
			drawBox(g, itemX - 60, cursorY - 10, screenWidth - (itemX - 60) * 2,
					screenHeight - (cursorY - 10) * 2, 205898);
			g.setColor(16777215);
			g.drawString("歌曲【 " + songName + " 】", screenWidth / 2, cursorY
					+ itemHeight / 2 - (fontHeight / 2), 17);
			for (int i = 0; i < songMenuButtons.length; i++) {
				songMenuButtons[i].draw(
						g,
						itemX,
						(i + 1) * lineSpacing + cursorY,
						itemWidth, itemHeight,
						songMenuItems[i],16777215);
			}

		}
		// 铃声操作菜单
		else if (ringtoneMenuVisible) {
			itemWidth = 140;
			itemHeight = 34;
			lineSpacing = itemHeight + 8;
			itemX = (screenWidth - itemWidth) >> 1;
			// Same layout as the song popup, with three rows below the title.
			cursorY = (screenHeight - lineSpacing * ringtoneMenuButtons.length - itemHeight) >> 1;
			drawBox(g, itemX - 60, cursorY - 10, screenWidth - (itemX - 60) * 2,
					screenHeight - (cursorY - 10) * 2, 205898);
			g.setColor(16777215);
			g.drawString("铃音【 " + songName + " 】设置", screenWidth / 2,
					cursorY + itemHeight / 2 - (fontHeight / 2),
					17);
			for (int i = 0; i < ringtoneMenuButtons.length; i++) {
				ringtoneMenuButtons[i].draw(
						g,
						itemX,
						(i + 1) * lineSpacing + cursorY,
						itemWidth, itemHeight,
						ringtoneMenuItems[i],16777215);
			}
		}

	}

	@Override
	protected final void pointerReleased(int x, int y) {
		// While the worker holds a pendingAction, taps are dropped, so a second action cannot be
		// queued on top of the first.
		if (pendingAction != -1) {
			return;// 有后台操作时点击无效
		}
		// Checked in priority order: the ringtone popup first, then the song popup, then the
		// current view. View taps are handled only while vipState is 0.
		if (ringtoneMenuVisible) { // 铃声操作菜单
			for (int i = 0; i < ringtoneMenuButtons.length; i++) {
				if (ringtoneMenuButtons[i].contains(x, y)) {
					// Column 3 of ringtoneData marks the default. If it is "0", action 8 is
					// queued; otherwise only a toast is shown and the popup closes.
					if (i == 0) {
						// 分析是否已被设置
						if (ringtoneData[3][selectedIndex].equals("0"))
							pendingAction = 8;
						else {
							Toast.makeText(MIDlet.a, "    铃音设置成功！    ",
									Toast.LENGTH_SHORT).show();
							ringtoneMenuVisible =  false;
						}
					} else if (i == 1) { // 删除铃音
						// 分析是否已被删除
						if (ringtoneData[4][selectedIndex].equals("0")) {
							com.cmsc.cmmusic.common.as.c(MIDlet.a,
									songId, new DeleteRingListener(this));
						}
						else
							Toast.makeText(MIDlet.a, "    铃音删除成功！    ",
									Toast.LENGTH_SHORT).show();
					}
					else if (i == 2) {
						ringtoneMenuVisible =  false;
					}
				}
			}
		} else if (songMenuVisible) { // 歌曲操作菜单

			for (int i = 0; i < songMenuButtons.length; i++) {
				if (songMenuButtons[i].contains(x, y)) {
					// Only this option goes through the worker. The other three pass songId and a
					// listener holding this straight to library calls on the UI thread.
					if (i == 0) { // 下载试听
						pendingAction = 3;
					} else if (i == 1) { // 设为彩铃
						com.cmsc.cmmusic.common.as.a(MIDlet.a,
								songId, new OrderListener(this));
					} else if (i == 2) { // 振铃下载
						com.cmsc.cmmusic.common.bd.a(MIDlet.a,
								songId, new ChartListener(this));
					} else if (i == 3) { // 全曲下载
						com.cmsc.cmmusic.common.o.a(MIDlet.a,
								songId, new ChartAlbumListener(this));
					} else if (i == 4) {
						songMenuVisible =  false;
					}
				}
			}
		} else if (vipState == 0) {
			if (screenMode == 0) { // 主菜单
				// A tap on the back button on the main menu sets running to false, so the worker
				// loop ends after its current pass, and then shows previousScreen.
				if (!backButton.contains(x, y)) {
					for (int i = 0; i < mainMenuItems.length; i++) {
						if (mainButtons[i].contains(x, y)) {
							if (i == 0) {// 歌曲榜单
								pendingAction = 0;
								return;
							}
							if (i == 1) { // 搜索
								// Opens a text dialog. The confirm listener receives the EditText
								// and the callback, and the cancel button does nothing.
								NameInputCallback callback = new NameInputCallback(
										this);

								View myView = View.inflate(MIDlet.a,
										com.xuanyou.chengyaojin.R.layout.parameter_dialog, null);
								EditText editText1 = (EditText) myView
								.findViewById(com.xuanyou.chengyaojin.R.id.editText1);
								new AlertDialog.Builder(MIDlet.a)
								.setTitle("请输入歌曲名称:").setView(myView)
								.setNegativeButton("取消", null)
								.setPositiveButton(
										"确认",
										new StoreInputClickListener(
												this, editText1,
												callback)).show();
								return;
							}
							if (i == 2) { // 我的铃音库
								pendingAction = 7;
								return;
							}
							if (i == 3) {
								pendingAction = 6;
							}
							return;
						}
					}
					// A tap that lands on none of the buttons is ignored.
					return;
				}
				// 退出
				running = false;
				javax.microedition.ui.Display
				.getDisplay(midlet)
				.setCurrent(previousScreen);
			} else if (screenMode == 1) {// 榜单排行界面
				if (!backButton.contains(x, y)) {
					for (int i = 0; i < billboardButtons.length; i++) {
						if (billboardButtons[i].contains(x, y)) {
							// Action 1 reads billboardIds[billboardIndex], so the index is set
							// before the action is queued.
							billboardIndex = i;
							pendingAction = 1;
							return;
						}
					}
					return;
				}
				screenMode = 0;
			} else if (screenMode == 2) {// 歌曲榜单界面
				if (backButton.contains(x, y)) {
					screenMode = 1;
				} else if (pageCount > 1 && prevButton.contains(x, y)) {// 上一页
					listPageIndex--;
					if (listPageIndex < 0) {
						listPageIndex = 0;
					}
				} else if (pageCount > 1 && nextButton.contains(x, y)) {// 下一页
					listPageIndex++;
					if (listPageIndex == pageCount)
						listPageIndex = pageCount - 1;
				} else if (containsPoint(x, y, listX, listY, listWidth,
						topH * pageSize)
						&& (y - listY) % topH <= listItemHeight) {
					selectedIndex = (y - listY) / topH + listPageIndex
					* pageSize;
					// Rows past the end of a short last page have no entry and are ignored.
					if (selectedIndex < songList[0].length) {
						songMenuVisible =  true;// 显示试听
						// Row 2 (the ids) exists only after action 1 rebuilds songList with three
						// rows, and mode 2 is entered only from that action.
						songId = songList[2][selectedIndex];
						songName = songList[0][selectedIndex];
					}
				}
			} else if (screenMode == 4) { // 搜索结果界面
				if (backButton.contains(x, y)) {
					screenMode = 0;
				} else if (pageCount > 1 && prevButton.contains(x, y)) {// 上一页
					listPageIndex--;
					if (listPageIndex < 0) {
						listPageIndex = 0;
					}
				} else if (pageCount > 1 && nextButton.contains(x, y)) {// 下一页
					listPageIndex++;
					if (listPageIndex == pageCount)
						listPageIndex = pageCount - 1;
				} else if (containsPoint(x, y, listX, listY, listWidth,
						topH * pageSize)
						&& (y - listY) % topH <= listItemHeight) {
					selectedIndex = (y - listY) / topH + listPageIndex
					* pageSize;
					if (selectedIndex < searchResults[0].length) {
						songMenuVisible =  true;// 显示试听
						// searchResults gets its id row from action 2, the only place that
						// switches to mode 4.
						songId = searchResults[2][selectedIndex];
						songName = searchResults[0][selectedIndex];
					}
				}
			}
			else if (screenMode == 5) { // 我的铃音库
				if (backButton.contains(x, y)) {
					screenMode = 0;
				} else if (pageCount > 1 && prevButton.contains(x, y)) {// 上一页
					listPageIndex--;
					if (listPageIndex < 0) {
						listPageIndex = 0;
					}
				} else if (pageCount > 1 && nextButton.contains(x, y)) {// 下一页
					listPageIndex++;
					if (listPageIndex == pageCount)
						listPageIndex = pageCount - 1;
				} else if (containsPoint(x, y, listX, listY, listWidth,
						topH * pageSize)
						&& (y - listY) % topH <= listItemHeight) {
					selectedIndex = (y - listY) / topH + listPageIndex
					* pageSize;
					if (selectedIndex < ringtoneData[0].length) {
						// 铃音未删除
						if (ringtoneData[4][selectedIndex].equals("0")) {
							ringtoneMenuVisible =  true;// 显示铃音设置
							songId = ringtoneData[2][selectedIndex];
							songName = ringtoneData[0][selectedIndex];
						} else {
							Toast.makeText(MIDlet.a, "   铃音已删除，无法操作！",
									Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		} // vipState
	}

	public final void startThread() {
		// running is set before the thread starts, so the loop's first test passes.
		running = true;
		(new Thread(this)).start();
	}

	final void refreshScreen() {
		// Posted after every action, success or failure, so the wait dialog from showMessage does
		// not stay up.
		handler.post(new DismissProgressTask(this));
	}

	@Override
	public final void run() {
		while (running) {
			tick++;
			if (pendingAction != -1) {
				// 提示等待
				if (pendingAction != 3 && pendingAction != 4
						&& pendingAction != 5)
					showMessage("数据加载中...");
				else {
					showMessage("歌曲下载中，请稍候...");
				}
				// Cleared so that, for downloads, a null at the end means every step succeeded.
				statusMessage = null;
				try {
					if (pendingAction == 0) {// 榜单列表
						com.cmsc.cmmusic.common.album.e billboards = com.cmsc.cmmusic.common.y
						.a(MIDlet.a);
						// A non-null result whose getResCode() equals "000000" counts as success
						// here and in every action below.
						if (billboards != null && billboards.getResCode().equals("000000")) {
							List billboardArray = billboards.a();
							int billboardCount = billboardArray.size();
							if (billboardCount > 0) {
								// At most 10 boards are kept. If 14 are returned, 10 buttons,
								// names and ids are built.
								if (billboardCount > 10)
									billboardCount = 10;
								// The three parallel arrays are rebuilt with the same length,
								// which the paint loop depends on.
								billboardButtons = new StoreButton[billboardCount];
								billboardNames = new String[billboardCount];
								billboardIds = new String[billboardCount];

								for (int i = 0; i < billboardButtons.length; i++) {
									billboardButtons[i] = new StoreButton();
								}
								for (int i = 0; i < billboardCount; i++) {
									com.cmsc.cmmusic.common.album.d billboard = (com.cmsc.cmmusic.common.album.d) billboardArray
									.get(i);
									billboardNames[i] = billboard.b();
									billboardIds[i] = billboard.a();
								}
								screenMode = 1;
							} else {
								statusMessage = "   榜单为空   ";
							}

						} else {
							statusMessage = "   加载失败，请稍后再试！   ";
						}
					} else if (pendingAction == 1) {// 榜单歌曲
						com.cmsc.cmmusic.common.album.o songObject = com.cmsc.cmmusic.common.y
						.a(MIDlet.a, billboardIds[billboardIndex], 30);
						if (songObject != null && songObject.getResCode().equals("000000")) {
							List songArray = songObject.a();
							int songCount = songArray.size();
							if (songCount > 0) {
								// 歌曲内容 歌名歌手songId
								songList = new String[3][songCount];
								for (int i = 0; i < songCount; i++) {
									com.cmsc.cmmusic.common.album.m song = (com.cmsc.cmmusic.common.album.m) songArray
									.get(i);
									songList[0][i] = song.d();
									// Names longer than 10 characters are cut to 8 plus "…", so a
									// 12-character name becomes 9 characters. Singers longer than
									// 8 become 7 plus "…".
									if (songList[0][i].length() > 10) {
										songList[0][i] = songList[0][i].substring(0, 8) + "…";
									}
									songList[1][i] = song.e();
									if (songList[1][i].length() > 8) {
										songList[1][i] = songList[1][i].substring(0, 7) + "…";
									}
									songList[2][i] = song.a();
								}
								listPageIndex = 0;
								// Ceiling division: 9 songs with pageSize 5 gives (5 + 9 - 1) / 5
								// = 2 pages, 10 also gives 2, and 11 gives 3.
								pageCount = (pageSize + songCount - 1)
								/ pageSize;
								// The title of the song view is the name of the chosen board.
								screenTitles[2] = billboardNames[billboardIndex];
								screenMode = 2;
							} else {
								statusMessage = "   榜单为空   ";
							}
						} else {
							statusMessage = "   加载失败，请稍后再试！   ";
						}
					} else if (pendingAction == 2) {// 歌曲搜索
						// searchKeyword must be set before pendingAction becomes 2. The
						// one-argument URLEncoder.encode uses the platform default charset.
						com.cmsc.cmmusic.common.album.o songObject = com.cmsc.cmmusic.common.y
						.b(MIDlet.a,
								URLEncoder.encode(searchKeyword), 30);
						if (songObject != null && songObject.getResCode().equals("000000")) {
							List songArray = songObject.a();
							int songCount = songArray.size();
							if (songCount > 0) {
								// 歌曲内容 歌名歌手songId
								searchResults = new String[3][songCount];
								for (int i = 0; i < songCount; i++) {
									com.cmsc.cmmusic.common.album.m song = (com.cmsc.cmmusic.common.album.m) songArray
									.get(i);
									searchResults[0][i] = song.d();
									if (searchResults[0][i].length() > 10) {
										searchResults[0][i] = searchResults[0][i].substring(0, 8) + "…";
									}
									searchResults[1][i] = song.e();
									if (searchResults[1][i].length() > 8) {
										searchResults[1][i] = searchResults[1][i].substring(0, 7) + "…";
									}
									searchResults[2][i] = song.a();
								}
								listPageIndex = 0;
								pageCount = (pageSize + songCount - 1)
								/ pageSize;
								// The result title repeats the unencoded keyword.
								screenTitles[4] = "歌曲【 " + searchKeyword
								+ "】搜索结果";
								screenMode = 4;
							} else {
								statusMessage = "   没有搜索到符合条件的歌曲！   ";
							}
						} else {
							statusMessage = "   搜索失败，请稍后再试！   ";
						}
					} else if (pendingAction == 3 || pendingAction == 4
							|| pendingAction == 5) {
						InputStream is = null;
						URLConnection connection = null;
						// Any exception from the storage query is treated as no card.
						boolean bHasSDcard = false;
						try {
							bHasSDcard = Environment.getExternalStorageState()
							.equals(Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
						} catch (Exception ex) {
							bHasSDcard = false;
						}
						try {
							if (!bHasSDcard) {
								statusMessage = "   请插入SD卡   ";
							} else {
								// Only action 3 fetches downloadUrl inside run.
								if (pendingAction == 3) {
									downloadUrl = com.cmsc.cmmusic.common.bd
									.a(
											MIDlet.a,
											songId)
									.a();
									this.pendingAction = 3;
								}
								URL url = new URL(downloadUrl);
								connection = url.openConnection();
								connection.connect();
								is = connection.getInputStream();
								// getContentLength returns -1 when the size is unknown. That is
								// treated as a failure, and no file is created.
								fileSize = connection.getContentLength();
								if (fileSize <= 0) {
									statusMessage = "   无法获知文件大小   ";
									is.close();
								} else if (is == null) {
									statusMessage = "   无法获取资源   ";
								} else {
									FileOutputStream fileOutputStream = null;
									if (pendingAction == 3) {
										// Files go to /sdcard/ with a suffix per action. If
										// songName would place the file outside that directory,
										// fileInDir throws and the catch below sets the failure
										// message.
										fileOutputStream = new FileOutputStream(
												fileInDir("/sdcard/", songName
												+ "(试听).mp3"));
									} else if (pendingAction == 4) {
										fileOutputStream = new FileOutputStream(
												fileInDir("/sdcard/", songName + ".mp3"));
									} else if (pendingAction == 5) {
										fileOutputStream = new FileOutputStream(
												fileInDir("/sdcard/", songName
												+ "(全曲).mp3"));
									}
									// 缓冲区设为10K
									byte[] buffer = new byte[10240];
									int readSize = 0; // 已读大小
									bytesRead = 0;
									// both are closed also when a read or write fails
									try {
										while ((readSize = is.read(buffer)) != -1) {
											fileOutputStream.write(buffer, 0,
													readSize);
											bytesRead = bytesRead + readSize;
										}
									} finally {
										is.close();
										fileOutputStream.close();
									}
								}
							}
						} catch (Exception ex) {
							statusMessage = "   加载失败，请稍后再试！   ";
						}
						// Actions 3, 4 and 5 each build the same saved message.
						if (statusMessage == null) {
							if (pendingAction == 3) {
								statusMessage = "歌曲【 " + songName
								+ " 】\n已保存到SD卡根目录下";
							} else if (pendingAction == 4) {
								statusMessage = "歌曲【 " + songName
								+ " 】\n已保存到SD卡根目录下";
							} else if (pendingAction == 5) {
								statusMessage = "歌曲【 " + songName
								+ " 】\n已保存到SD卡根目录下";
							}
						}
					} else if (pendingAction == 6) {// 查询是否已开通会员
						// Success means an existing membership. Any other result sets vipState to
						// 1, and from then on pointerReleased ignores view taps.
						com.cmsc.cmmusic.common.album.k baseRsp = com.cmsc.cmmusic.common.bc
						.a(MIDlet.a);
						if (baseRsp != null && baseRsp.getResCode().equals("000000")) {
							statusMessage = "您之前已经开通会员\n无需重复开通！";
						} else {
							statusMessage = null;
							vipState = 1;
						}
					} else if (pendingAction == 7) {// 我的铃音库
						com.cmsc.cmmusic.common.album.g ringBackList = com.cmsc.cmmusic.common.as
						.a(MIDlet.a);
						System.out.println("list : " + ringBackList.toString());
						if (ringBackList != null
								&& ringBackList.getResCode().equals("000000")) {
							List ringtoneArray = ringBackList.a();
							int ringtoneCount = ringtoneArray.size();
							if (ringtoneCount > 0) {
								// 铃声内容 歌名,歌手,songId,是否默认,是否删除
								ringtoneData = new String[5][ringtoneCount];
								for (int i = 0; i < ringtoneCount; i++) {
									com.cmsc.cmmusic.common.album.ac ring = (com.cmsc.cmmusic.common.album.ac) ringtoneArray
									.get(i);
									ringtoneData[0][i] = ring.b();
									if (ringtoneData[0][i].length() > 10) {
										ringtoneData[0][i] = ringtoneData[0][i]
										                                     .substring(0, 8) + "…";
									}
									ringtoneData[1][i] = ring.c();
									if (ringtoneData[1][i].length() > 8) {
										ringtoneData[1][i] = ringtoneData[1][i]
										                                     .substring(0, 7) + "…";
									}
									ringtoneData[2][i] = ring.a();
									ringtoneData[4][i] = "0";
									ringtoneData[3][i] = "0";
								}
								// Paging is reset the same way as for the song lists.
								listPageIndex = 0;
								pageCount = (pageSize + ringtoneCount - 1)
								/ pageSize;
								screenMode = 5;
							} else {
								statusMessage = "   您的铃音库没有铃音！   ";
							}
						} else {
							statusMessage = "   加载失败，请稍后再试！   ";
						}
					} else if (pendingAction == 8) {// 设为默认铃音
						com.cmsc.cmmusic.common.album.BaseRsp baseRsp = com.cmsc.cmmusic.common.as
						.c(MIDlet.a, songId);
						if (baseRsp != null && baseRsp.getResCode().equals("000000")) {
							statusMessage = "   铃音设置成功！   ";
							// 置零
							for (int i = 0; i < ringtoneData[3].length; i++) {
								ringtoneData[3][i] = "0";
							}
							// 设置当前铃音
							ringtoneData[3][selectedIndex] = "1";
						} else {
							statusMessage = "   铃音设置失败，请稍后再试！   ";
						}
						// The popup closes whether the request succeeded or failed.
						ringtoneMenuVisible =  false;
					}
				} catch (Exception ex) {
					// Any exception thrown by an action also puts vipState back to 0, which lets
					// view taps work again.
					vipState = 0;
					statusMessage = "   加载失败，请稍后再试！   ";
				}
				refreshScreen();
				// pendingAction is cleared only after the results and refreshScreen are in place,
				// so taps stay blocked until then.
				pendingAction = -1;

			}
			// Called on every pass whether or not an action ran, so state changed by taps is
			// picked up on the next pass.
			redraw();
			refresh();
			try {
				// A 100 ms pause per pass, and an interrupt only shortens it.
				Thread.sleep(100L);
			} catch (InterruptedException _ex) {
			}
		}
	}
}
