/*
 * Draws a GameCanvas on an Android SurfaceView and passes keys and touches to the canvas's hooks.
 * render locks the holder's canvas, points a Graphics object kept between frames at it, calls the
 * owner's paint, then posts the frame. The back key never reaches the canvas; it opens a confirm
 * dialog wired to ExitDialogListener and CancelDialogListener.
 */
package javax.microedition.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import javax.microedition.midlet.MIDlet;

import app.Game.GameView;

final class GameSurface extends SurfaceView implements SurfaceHolder.Callback {

	private Graphics graphics;
	private SurfaceHolder holder;
	final GameCanvas owner;
	
	public GameSurface(GameCanvas owner, Context context) {
		super(context);
		
		this.owner = owner;		
		this.holder = getHolder();
		this.holder.addCallback(this);
		this.setFocusable(true);
		// Phones start in touch mode, where only this keeps the focus, and so the keys.
		this.setFocusableInTouchMode(true);
	}
	
	public final void render(){
		// lockCanvas gives null while the surface is not ready; render then skips drawing and sets
		// GameView.frameDelay to 1000 instead of 60.
		Canvas canvas = this.holder.lockCanvas(null);
		synchronized (holder) {
			if(canvas != null){
				// The Graphics object is only repointed at the new canvas, except after
				// surfaceChanged has cleared it.
				if(graphics == null)
					graphics = new Graphics(canvas);
				else
					graphics.setCanvas(canvas);
				GameView.frameDelay = 60;
				owner.paint(graphics);
				this.holder.unlockCanvasAndPost(canvas);
			}else
				GameView.frameDelay = 1000;
		}
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			AlertDialog ad = new AlertDialog.Builder(MIDlet.a).setTitle("确认提醒")
					.setMessage("要退出游戏吗？").setPositiveButton("是", new ExitDialogListener(this))
					.setNegativeButton("否", new CancelDialogListener(this)).create();
			ad.show();
		}else{
			final int gameKey = GameCanvas.mapKeyCode(keyCode);
			// As in GameCanvas.onKey, only the first down event of a held key is forwarded.
			if(event.getRepeatCount() == 0)
				owner.keyPressed(gameKey);
			return super.onKeyDown(keyCode, event);
		}
		// True consumes the back key, so it is not handled further.
		return true;
	}
	
	@Override
	public final boolean onKeyUp(int keyCode, KeyEvent event) {
		final int gameKey = GameCanvas.mapKeyCode(keyCode);
		if(event.getRepeatCount() == 0)
			owner.keyReleased(gameKey);
		return super.onKeyUp(keyCode, event);
	}
	
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			owner.pointerPressed(Math.round(event.getX()), Math.round(event.getY()));
			break;
		case MotionEvent.ACTION_UP:
			owner.pointerReleased(Math.round(event.getX()), Math.round(event.getY()));
			break;
		case MotionEvent.ACTION_MOVE:
			owner.pointerDragged(Math.round(event.getX()), Math.round(event.getY()));
			break;
		}
		return true;
	}

	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		GameCanvas.initialize();
		// Cleared so the next render builds a fresh Graphics for the changed surface.
		graphics = null;
	}

	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
		if(this.holder == null)
			this.holder = getHolder();
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		
	}
}
