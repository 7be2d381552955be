package javax.microedition.ui;

/**
 * Set on a Displayable; a menu click counts as handled while one is set.
 */
public interface CommandListener {
}
