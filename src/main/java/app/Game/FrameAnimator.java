/*
 * Sprite that steps its frames on each update while active and counts the updates that do not
 * finish a step; start places it and sets the frame from mode.
 */
package app.Game;

public final class FrameAnimator extends BaseSprite {
    public byte mode;
    public int idleTicks = 0;

    public FrameAnimator() {
        stateKind = 1;
    }

    public final void update() {
        if (active) {
            // A true result from advanceFrame sets the frame back to mode and clears idleTicks;
            // each false result adds one idle tick.
            if (super.advanceFrame()) {
                idleTicks = 0;
                super.setFrame(mode);
            } else {
                idleTicks++;
            }
        }
    }

    public final void start(int action, int modeValue, int x, int y) {
        // The byte casts wrap values outside -128..127, e.g. 200 becomes -56.
        actionId = (byte) action;
        posX = x;
        posY = y;
        active = true;
        mode = (byte) modeValue;
        facing = 0;
        super.setFrame(mode);
        idleTicks = 0;
    }
}
