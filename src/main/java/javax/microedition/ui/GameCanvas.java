/*
 * Adapts an Android view to a MIDP-style canvas. Subclasses override paint and the empty key and
 * pointer hooks, while bind builds the GameSurface that shows the canvas and forwards input to
 * those hooks. Key codes pass through mapKeyCode before any key hook sees them. redraw renders
 * through the surface, and after detach getView returns null and redraw does nothing.
 */
package javax.microedition.ui;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import javax.microedition.midlet.MIDlet;

public abstract class GameCanvas extends Displayable implements View.OnKeyListener, View.OnTouchListener {
	
	private GameSurface surface;
	    
    protected static void initialize() {
    	
	}
	
    protected void onDestroy(){
    	
    }
    
    protected void keyPressed(int keyCode){
		
	}
	
	protected void keyReleased(int keyCode){
		
	}
	
	protected void pointerPressed(int x, int y){
		
	}
	
	protected void pointerReleased(int x, int y){
		
	}
	
	protected void pointerDragged(int x, int y){
		
	}
	
	protected abstract void paint(Graphics g);
	
	// Maps Android key codes to MIDP key codes; the QWERTY top row stands in for the digit keys.
	static int mapKeyCode(int keyCode){
		// Codes not listed come back unchanged; for example, KEYCODE_DPAD_UP gives -1, and Q gives
		// 49, the code of the character '1'.
		switch(keyCode){
		case KeyEvent.KEYCODE_SOFT_LEFT:
		case KeyEvent.KEYCODE_ENTER:
			keyCode = -6;
			break;
		case KeyEvent.KEYCODE_SOFT_RIGHT:
		case KeyEvent.KEYCODE_DEL:
			keyCode = -7;
			break;
		case KeyEvent.KEYCODE_STAR:
			keyCode = 10;
			break;
		case KeyEvent.KEYCODE_POUND:
			keyCode = 9;
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			keyCode = -1;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			keyCode = -2;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			keyCode = -3;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			keyCode = -4;
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
			keyCode = -5;
			break;
		case KeyEvent.KEYCODE_CLEAR:
			keyCode = -8;
			break;
		case KeyEvent.KEYCODE_E:
			keyCode = 51;
			break;
		case KeyEvent.KEYCODE_I:
			keyCode = 56;
			break;
		case KeyEvent.KEYCODE_O:
			keyCode = 57;
			break;
		case KeyEvent.KEYCODE_P:
			keyCode = 48;
			break;
		case KeyEvent.KEYCODE_Q:
			keyCode = 49;
			break;
		case KeyEvent.KEYCODE_R:
			keyCode = 52;
			break;
		case KeyEvent.KEYCODE_T:
			keyCode = 53;
			break;
		case KeyEvent.KEYCODE_U:
			keyCode = 55;
			break;
		case KeyEvent.KEYCODE_W:
			keyCode = 50;
			break;
		case KeyEvent.KEYCODE_Y:
			keyCode = 54;
			break;
		default:
			break;
		}
		return keyCode;
    }

	@Override
	public final void bind(MIDlet midlet) {
		// Each call builds a new surface and drops any earlier one.
		this.surface = new GameSurface(this, midlet);
	}

	public final void redraw() {
		if(this.surface != null)
			this.surface.render();
	}
	
	public final void refresh(){
		redraw();
	}

	@Override
	public final View getView() {
		return this.surface;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		final int ng = mapKeyCode(keyCode);
		// Only the first down event of a held key reaches keyPressed, and repeats are dropped;
		// every up event reaches keyReleased.
		if(event.getAction() == KeyEvent.ACTION_DOWN){
			if(event.getRepeatCount() == 0){
				keyPressed(ng);
			}
		}else if(event.getAction() == KeyEvent.ACTION_UP){
			keyReleased(ng);
		}
		// False leaves the key event unconsumed, so the view's own key handling still runs.
		return false;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		final int action = event.getAction();
		if(action == MotionEvent.ACTION_DOWN)
			pointerPressed((int) event.getX(), (int) event.getY());
		else if(action == MotionEvent.ACTION_UP)
			pointerReleased((int) event.getX(), (int) event.getY());
		else if(action == MotionEvent.ACTION_MOVE)
			pointerDragged((int) event.getX(), (int) event.getY());
		// True claims the gesture, so its later move and up events keep arriving.
		return true;
	}

	@Override
	public final void detach() {
		surface = null;
	}
}
