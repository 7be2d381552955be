/*
 * Game canvas that picks a logical resolution from the display, builds the GameLogic world and
 * configures it from static mode flags, then drives a timed loop on its own thread. Each loop pass
 * calls world.update and redraw, then sleeps so a frame lasts at least frameDelay milliseconds.
 * Touches are divided by the scale factors, and key codes are folded to small action indexes
 * before reaching the world. When scaledScreen is set, paint renders into an off-screen buffer of
 * the logical size and stretches it onto the real screen. picCache holds images by number, filled
 * by the load methods and checked by isPicMissing.
 */
package app.Game;

import static zxt.Control.GameTools.drawScaled;
import static zxt.Control.GameTools.deviceWidth;
import static zxt.Control.GameTools.deviceHeight;
import static zxt.Control.GameTools.heightScale;
import static zxt.Control.GameTools.widthScale;
import static zxt.Control.GameTools.splitString;

import android.graphics.Matrix;
import android.util.DisplayMetrics;

import java.io.IOException;

import javax.microedition.ui.GameCanvas;
import javax.microedition.ui.Graphics;
import javax.microedition.ui.Image;

import zxt.Control.GameMIDlet;

/**
 * GameView：游戏画布，负责渲染、输入坐标换算和游戏循环
 * 根据屏幕分辨率计算逻辑尺寸，需要时先绘制到离屏缓冲区再缩放到实际屏幕
 */
public final class GameView extends GameCanvas implements Runnable
{
	// 模式开关：决定构造时加载的图片、菜单和数据配置
	public static boolean buyEnabled = true; // 是否启用购买功能
	public static boolean extraPackEnabled = true; // 为false时在数据块列表前额外插入一组数据
	public static boolean modeOne = false;
	public static boolean modeTwo = false;
	public static boolean modeThree = false;
	public static boolean modeFour = false;
	public static boolean modeFive = false;
	public static boolean modeSix = false;
	public static boolean musicFlag = false; // modeSix下音乐开关取此值
	public static boolean modeSeven = false;
	public static boolean lockInput = false;
	/**
	 * The constructor reads this only once; it clears it when the display already fits, so later
	 * input and paint skip scaling.
	 */
	public static boolean scaledScreen = true; // 是否启用缩放屏幕（分辨率不在直接支持范围内时使用）
	public static boolean defaultFlag = true;
	public static boolean altLayout = false; // modeThree下选择较短的一组按键配置
	/**
	 * Reset to 60 at the start of every loop pass and raised to 80 only for that pass.
	 */
	public static int frameDelay; // 每帧延迟毫秒数（默认60ms，特定状态下80ms）
	/**
	 * The defaults 569x320 stay only if scaledScreen starts false; otherwise the constructor
	 * overwrites both from the display size.
	 */
	public static int screenWidth = 569; // 逻辑屏幕宽度
	public static int screenHeight = 320; // 逻辑屏幕高度
	public static boolean hasMusic;
	int logicWidth = 301;
	int logicHeight = 166;
	Matrix scaleMatrix = null;
	boolean menuOpen = false; // 为true时在部分游戏状态下把按键转换为对应位置的触摸点击
	public GameMIDlet midlet; // MIDlet引用
	GameLogic world; // 游戏逻辑实例
	Image scaledBuffer; // 缩放模式下的离屏缓冲区：先绘制到此，再缩放到实际屏幕
	Graphics scaleGraphics; // 离屏缓冲区对应的Graphics对象
	Image backgroundPic; // 各模式加载的图片（/data/pic/57~60.data）
	Image[] musicIcons; // 音乐图标：music_00.png 与 music_01.png
	int musicIconHalf; // 音乐图标尺寸的一半，用于定位
	int musicIconX;
	int musicIconY;
	/**
	 * Holds the folded code from mapKeyCode and is set to 10000 on release; 10000 matches no case
	 * in keyCodeToIndex, so a later re-release passes -1.
	 */
	int lastKey; // 最后按下的键码
	public String homeUrl = "http://wapgame.189.cn";
	public String gameCenterUrl = "http://g.3g.qq.com"; // 游戏中心地址
	public String currentUrl = ""; // 当前使用的地址
	/**
	 * keyCodeToIndex returns values from this numbering: 0 to 6, 10 to 16, or -1.
	 */
	final byte keyAction0 = 0; //上
	final byte keyAction1 = 1; //下
	final byte keyAction2 = 2; //左
	final byte keyAction3 = 3; //右
	final byte keyAction4 = 4;//确认
	final byte keyAction5 = 5;
	final byte keyAction6 =6;
	final byte keyAction7 = 7;
	final byte keyAction8 = 8;
	final byte keyAction9 = 9;
	final byte keyAction10 = 10;//数字1  	
	final byte keyAction11 = 11;	//数字3
	final byte keyAction12 = 12;	//数字7
	final byte keyAction13 = 13;	    //数字9
	final byte keyAction14 = 14;		//数字0
	final byte keyAction15 = 15;		//数字*
	final byte keyAction16 = 16;		//数字#
	final byte keyAction17 = 17;
	final byte keyAction18 = 18;
	final byte keyAction19 = 19;
	final byte keyAction20 = 20;
	final byte keyAction21 = 21;
	final byte keyAction22 = 22;

	final byte keyAction23= 23;
	final byte keyAction24= 24;
	final byte keyAction25= 25;
	final byte keyAction26= 26;

	final byte keyAction27= 27;
	final byte keyAction28= 28;
	final byte keyAction29= 29;
	final byte keyAction30= 30;
	final byte keyAction31= 31;
	final byte keyAction32= 32;
	final byte keyAction33= 33;
	final byte keyAction34= 34;
	final byte keyAction35= 35;
	final byte keyAction36= 36;
	final byte keyAction37= 37;
	final byte keyAction38= 38;
	final byte keyAction39= 39;
	final byte keyAction40= 40;
	final byte keyAction41= 41;
	final byte keyAction42= 42;
	final byte keyAction43= 43;
	final byte keyAction44= 44;
	final byte keyAction45= 45;
	final byte keyAction46= 46;
	final byte keyAction47= 47;
	final byte keyAction48= 48;
	final byte keyAction49= 49;
	final byte keyAction50= 50;
	final byte keyAction51= 51;
	final byte keyAction52= 52;
	final byte keyAction53= 53;
	final byte keyAction54= 54;
	final byte keyAction55= 55;
	final byte keyAction56= 56;
	final byte keyAction57= 57;
	
	/**
	 * A null slot means not loaded; the constructor allocates 57 slots, so ids run from 0 to 56.
	 */
	public Image[][] picCache = null;//图片缓存，按图片编号存放
	// 按大端顺序把前4个字节合成一个int
	public static int bytesToInt(byte[] src) {
		return (src[0] & 0xff) << 24 | (src[1] & 0xff) << 16 | ((src[2] & 0xff) << 8 | src[3] & 0xff);
	}
	/**
	 * Volatile because stop writes it on another thread while run reads it each pass.
	 */
	public volatile boolean stopRequested = false; // 是否停止游戏
	long frameStartMillis = 0L;// 毫秒
	long frameElapsedMillis = 0L;// 毫秒
	/**
	 * Order matters: the logical size is fixed before GameLogic is built with it, the mode blocks
	 * then overwrite world fields, and the loop thread starts last, after all configuration.
	 */
	public GameView(GameMIDlet midletActivity)
	{
		this.midlet = midletActivity;
		picCache = new Image[57][]; // 图片缓存：预分配57个位置
		int w;
		if (scaledScreen)
		{
		// 使用Android获取屏幕分辨率
		DisplayMetrics dm = new DisplayMetrics();
		this.midlet.getWindowManager().getDefaultDisplay().getMetrics(dm);
		deviceWidth = dm.widthPixels;
		deviceHeight = dm.heightPixels;
       // Displays no larger than 640x360 and at least 320 high are drawn directly at device size,
       // with no buffer.
       if (deviceWidth <= 640.0f && deviceHeight <= 360.0f && deviceHeight >= 320.0f)
       {
           scaledScreen = false;
           screenWidth = (int)deviceWidth;
           screenHeight = (int)deviceHeight;
       }
       else
       {
           // Keeps the aspect ratio at height 320, capping width at 640. For 1280x720, w = 568, so
           // the size is 568x320; for 2400x1080, w = 711 exceeds 640, so the size is 640x288.
           w = (int)(320.0f * deviceWidth / deviceHeight);
           if (w > 640)
           {
        	   screenWidth = 640;
        	   screenHeight = (int)(640.0f * deviceHeight / deviceWidth);
           }
           else
           {	        	
        	   screenWidth = w;
        	   screenHeight = 320;	        	
           }

           // 计算X/Y缩放因子
           widthScale = deviceWidth / screenWidth;
           heightScale = deviceHeight / screenHeight;

           scaledBuffer = Image.createImage(screenWidth, screenHeight);
           scaleGraphics = scaledBuffer.getGraphics();
       }
			// The group 3 images load only on this path, when scaledScreen started true.
			world = new GameLogic(this, screenWidth, screenHeight);
			loadPicGroup(3);
		}
		else
		{
			world = new GameLogic(this, screenWidth, screenHeight);
		}		
		// A default set; the buyEnabled branch writes the same values again, and the modeThree
		// path replaces them.
		world.layerSizes = new int[]{14, 15, 24, 4, 9, 9, 9, 4};
		if (buyEnabled)
		{
			hasMusic = true;
			world.state = 2;
			// Prepends the block {87..91} at index 0 and moves each existing block up one slot, so
			// three blocks become four with the old first block at index 1.
			if (!extraPackEnabled)
			{
				byte[][] tmpList = new byte[world.dataBlocks.length + 1][];
				for (int i = 1; i <= world.dataBlocks.length; i++)
				{
					tmpList[i] = world.dataBlocks[i - 1];
				}
				tmpList[0] = new byte[]{87, 88, 89, 90, 91};
				world.dataBlocks= tmpList;
			}
            // The wrap width is 260 for logical widths above 320, 178 at exactly 320, and 192
            // below.
            world.textLines = new String[world.textSources.length][];
            for (int i = 0; i < world.textLines.length; i++)
            {
                if (screenWidth > 320)
                {
                    world.textLines[i] = splitString(world.textSources[i], 260, world.textStyle.font);
                }
                else if (screenWidth == 320)
                {
                    world.textLines[i] = splitString(world.textSources[i], 178, world.textStyle.font);
                }
                else
                {
                    world.textLines[i] = splitString(world.textSources[i], 192, world.textStyle.font);
                }
            }
            world.activeTexts = world.primaryTexts;
            world.menuOrder = new int[] { 1, 2, 3, 5, 4 };
            world.layerSizes = new int[] { 14, 15, 24, 4, 9, 9, 9, 4 };
		}
		else if (modeOne)
		{
			world.state = 2;
			try {
				backgroundPic = Image.createImage("/data/pic/60.data");
			} catch (IOException e) {
			}
			// keyMap and keyOrder have equal lengths in every branch here, and keyMap always ends
			// with -1.
			world.keyMap = new byte[] {5, 17, 35, 6, 7, 8, -1};
			world.keyOrder = new byte[] {0, 1, 2, 3, 4, 5, 6};
			currentUrl = homeUrl;
			GameLogic.layoutMode = 1;
		}
		else if (modeTwo)
		{
			world.state = 0;
			try {
				backgroundPic = Image.createImage("/data/pic/60.data");
			} catch (IOException e) {
			}
			world.keyMap = new byte[] {5, 17, 35, 100, 6, 7, 8, -1};
			world.keyOrder = new byte[] {0, 1, 2, 18, 3, 4, 5, 6};
			currentUrl = homeUrl;
			GameLogic.layoutMode = 1;
		}
		else if (modeSix || modeThree)
		{
			if (modeSix) {
				hasMusic = musicFlag;
			}
			else {
				hasMusic = true;
			}
			world.state = 0;
			// Unlike the prepend above, the existing blocks keep their positions and the new last
			// slot is filled inside the try. An IOException from the image load skips the
			// remaining assignments in that branch and leaves the slot null.
			byte[][] tmpList = new byte[world.dataBlocks.length + 1][];
			for (int i = 0; i < world.dataBlocks.length; i++)
			{
				tmpList[i] = world.dataBlocks[i];
			}
            world.textLines = new String[world.textSources.length][];
            for (int i = 0; i < world.textLines.length; i++)
            {
                if (screenWidth > 320)
                {
                    world.textLines[i] = splitString(world.textSources[i], 260, world.textStyle.font);
                }
                else if (screenWidth == 320)
                {
                    world.textLines[i] = splitString(world.textSources[i], 178, world.textStyle.font);
                }
                else
                {
                    world.textLines[i] = splitString(world.textSources[i], 192, world.textStyle.font);
                }
            }
			try {
				if (modeSix)
				{
					currentUrl = homeUrl;
					backgroundPic = Image.createImage("/data/pic/57.data");
					world.keyMap = new byte[] {5, 17, 35, 100, 6, 7, 8, -1};
					world.keyOrder = new byte[] {0, 1, 2, 18, 3, 4, 5, 6};
					world.activeTexts = world.primaryTexts;
					world.menuOrder = new int[] { 1, 2, 3, 5, 4 };
					tmpList[tmpList.length - 1] = new byte[] { 87, 88, 89, 90, 91};
					world.layerSizes = new int[] { 14, 15, 24, 4, 9, 9, 9, 4 };
				}
				else
				{
					// The launch parameter replaces the default game center address, and
					// currentUrl takes the same value.
					currentUrl = gameCenterUrl = midlet.getParam("GameCenterUrl");
					backgroundPic = Image.createImage("/data/pic/58.data");
					if (altLayout)
					{
						world.keyMap = new byte[] {5, 17, 35, 101, 6, 7, 8, -1};
						world.keyOrder = new byte[] {0, 1, 2, 20, 3, 4, 5, 6};
					}
					else
					{
						world.keyMap = new byte[] {5, 17, 35, 101, 102, 6, 7, 8, -1};
						world.keyOrder = new byte[] {0, 1, 2, 20, 21, 3, 4, 5, 6};
					}
					world.menuOrder = new int[] { 1, 5 };
					tmpList[tmpList.length - 1] = new byte[] { 87, 90};
					// This two-entry menu goes with the two-byte block and the 1s in positions 3
					// and 7, where the five-entry setup uses 4.
					world.layerSizes = new int[] { 14, 15, 24, 1, 9, 9, 9, 1 };
				}
			} catch (IOException e) {
			}
			world.dataBlocks = tmpList;
		}
		else if (modeFour)
		{
			world.state = 0;
			try {
				backgroundPic = Image.createImage("/data/pic/59.data");
			} catch (IOException e) {
			}
			// This is the only branch that selects secondaryTexts, and it loads the music icons.
			world.activeTexts = world.secondaryTexts;
			hasMusic = true;
			musicIcons = new Image[2];
			try {
				musicIcons[0] = Image.createImage("/data/Logo/music_00.png");
			} catch (IOException e) {
			}
			try {
				musicIcons[1] = Image.createImage("/data/Logo/music_01.png");
			} catch (IOException e) {
			}
			// Uses the first icon's width. For a 40-pixel icon on a 569-wide panel, x is 569 - 20
			// - 5 = 544. If the first icon fails to load it stays null and getWidth throws.
			musicIconHalf = musicIcons[0].getWidth() / 2;
			musicIconX = world.panelWidth - musicIconHalf - 5;
			musicIconY = world.panelHeight - musicIconHalf - 5;
		}
		new Thread(this).start();
	}
	/**
	 * Directional codes -1 to -4 share indexes 0 to 3 with digit codes 50, 56, 52 and 54, and -5
	 * shares 4 with 53. -6 and -7 give 5 and 6; 49, 51, 55, 57, 48, '*' (42) and '#' (35) give 10
	 * to 16; any other code gives -1.
	 */
	private static int keyCodeToIndex(int keyCode) {  
		int result = -1;
		switch (keyCode) {
		case -7:
			result = 6;
			break;
		case -6:
			result = 5;
			break;
		case -5:
		case 53:
			result = 4;
			break;
		case -4:
		case 54:
			result = 3;
			break;
		case -3:
		case 52:
			result = 2;
			break;
		case -2:
		case 56:
			result = 1;
			break;
		case -1:
		case 50:
			result = 0;
			break;
		case 35:
			result = 16;
			break;
		case 42:
			result = 15;
			break;
		case 48:
			result = 14;
			break;
		case 49:
			result = 10;
			break;
		case 51:
			result = 11;
			break;
		case 55:
			result = 12;
			break;
		case 57:
			result = 13;
			break;
		}
		return result;  
	}  

	// 按键按下：菜单打开且处于特定状态时转换为对应坐标的触摸点击
	@Override
	public final void keyPressed(int keyCode)
	{
		// In these states each listed key becomes a tap at a fixed logical point, such as 53 or -5
		// tapping (444, 285). Nothing is recorded in lastKey, and unlisted keys are ignored.
		if (menuOpen && (world.state == 17 || world.state == 22 || world.state == 34))
		{
			switch (keyCode)
			{
				case 53:
				case -5:
				    world.pointerDown(444, 285);
				    break;
				case 52:
				case -3:
				    world.pointerDown(20, 260);
				    break;
				case 56:
				case -2:
				    world.pointerDown(62, 300);
				    break;
				case 50:
				case -1:
				    world.pointerDown(62, 218);
				    break;
				case 57:
				    world.pointerDown(454, 221);
				    break;
				case 54:
				case -4:
				    world.pointerDown(114, 260);
				    break;
				case 48:
				    world.pointerDown(383, 294);
				    break;
				case 55:
				    world.pointerDown(396, 238);
				    break;
			}
		}
		else
		{
			mapKeyCode(keyCode);
		}
	}
	// 触摸按下
    @Override
	protected final void pointerPressed(int x, int y)
	{
		if (scaledScreen)
		{
			// Compound division truncates back to int; x = 1000 with scale 2.254 becomes 443.
			x /= widthScale;
			y /= heightScale;
		}
		world.pointerDown(x, y);
	}
	// 绘制
	@Override
	protected final void paint(Graphics graphics)
	{
		// Exceptions are swallowed, so a failed frame is skipped instead of leaving paint.
		try {
			if (scaledScreen)
			{
				world.render(scaleGraphics);
				drawScaled(graphics, scaledBuffer, widthScale, heightScale);
			}
			else
			{
				world.render(graphics);
			}	
		} catch (Exception e) {
		}
	}
	// 按键释放
	@Override
	public final void keyReleased(int keyCode)
	{
        // Applies the same folding as mapKeyCode, so a release reaches the same index as its
        // press.
        switch (keyCode)
        {
            case 103: keyCode = 53; break;
            case 116: keyCode = 50; break;
            case 104: keyCode = 54; break;
            case 102: keyCode = 52; break;
            case 98: keyCode = 56; break;
            case 121: keyCode = 51; break;
            case 114: keyCode = 49; break;
            case 118: keyCode = 55; break;
            case 110: keyCode = 57; break;
            case 109: keyCode = 48; break;
        }
		lastKey = 10000;
		world.releaseKey(keyCodeToIndex(keyCode));
		// While the menu is open, any release also clears the selection and the drag offset.
		if (menuOpen)
		{
			world.selectedIndex = -1;
			world.dragOffset = -10000;
		}
	}
	// 触摸抬起：同时释放最后按下的键
	@Override
	protected final void pointerReleased(int x, int y)
	{
		// Releases the last key pressed. If keyReleased already ran, lastKey is 10000 and the
		// world receives -1.
		world.pointerUp();
		keyReleased(lastKey);
	}
	// 触摸拖动
	@Override
	protected final void pointerDragged(int x, int y)
	{
		if (scaledScreen)
		{
			x = (int)(x / widthScale);
			y = (int)(y / heightScale);
		}		
		world.pointerDrag(x, y);
	}
    /**
     * Stores the folded code, so a later keyReleased(lastKey) maps to the same index as triggerKey
     * did.
     */
    public final void mapKeyCode(int keyCode)
    {
        switch (keyCode)
        {
            case 103: keyCode = 53; break;
            case 116: keyCode = 50; break;
            case 104: keyCode = 54; break;
            case 102: keyCode = 52; break;
            case 98: keyCode = 56; break;
            case 121: keyCode = 51; break;
            case 114: keyCode = 49; break;
            case 118: keyCode = 55; break;
            case 110: keyCode = 57; break;
            case 109: keyCode = 48; break;
        }
        lastKey = keyCode;
        world.triggerKey(keyCodeToIndex(keyCode));
    }
	public final void loadPicAt(int picId, int frameCount)
	{
		// Clearing first means a failed load leaves the slot null, and isPicMissing then reports
		// it.
		picCache[picId] = null;
		try {
			picCache[picId] = new Image[] { GameLogic.loadPicFrame("/data/pic/" + DataUtil.padLeft(picId, 2) + ".data", frameCount) };
		} catch (Exception e) {
			System.out.println("tmp = ");
		}
	}

	public final void clearPic(int picId)
	{
		picCache[picId] = null;
	}

	@Override
	public final void onDestroy()
	{
		world.cleanup();
	}

	public final void loadPicGroup(int groupId)
	{
		picCache[groupId] = null;
		try {
			Image[] pics = GameLogic.loadPicSet("/data/pic/" + DataUtil.padLeft(groupId, 2) + ".data");
			// A result of one image or none leaves the slot null, the same as a failure.
			if (pics.length > 1)
				picCache[groupId] = pics;
		} catch (Exception e) {
			System.out.println("tmp = ");
		}
	}
	public final boolean isPicMissing(int picId)
	{
		return picCache[picId] == null;
	}
	/**
	 * Only sets the flag; the loop finishes its current pass, then clears the cache and calls
	 * exitGame on the loop thread.
	 */
	public final void stop()
    {
        world.pause();
        stopRequested = true;
    }

	final public void run()
	{
		while (!stopRequested)
		{
			frameDelay = 60;
			frameStartMillis = System.currentTimeMillis();
			// Raises the frame time to 80 ms, from about 16.7 to 12.5 frames per second, while
			// state 17 has pending effects.
			if (world.state == 17 && world.pendingEffects > 0)
			{
				frameDelay = 80;
			}
			world.update();
			redraw();
			// A 25 ms frame with a 60 ms delay sleeps 35 ms; a frame of 70 ms skips the sleep.
			frameElapsedMillis = System.currentTimeMillis() - frameStartMillis;
			try {
				if (frameElapsedMillis < frameDelay)
					Thread.sleep(frameDelay - frameElapsedMillis);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		picCache=null;
		midlet.exitGame();
	}
}
