package li.netcat.print;

import java.awt.Graphics;

/**
 * A {@link Painter} which can
 * also draw into a given box.
 */
public interface Drawer extends Painter {
	/**
	 * Draws the content within (x,y)+(width,height).
	 * @param g <tt>Graphics</tt> context to draw on.
	 * @param x X coordinate of the box.
	 * @param y Y coordinate of the box.
	 * @param width Width of the box.
	 * @param height Height of the box.
	 */
	public void draw(Graphics g, int x, int y, int width, int height);
}
