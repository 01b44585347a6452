package li.netcat.print;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Paints one piece of content
 * in a size of its own.
 */
public interface Painter {
	/**
	 * Gets the size of the painted area.
	 * @param g <tt>Graphics</tt> context to measure with.
	 * @return Size of the painted area.
	 */
	public Dimension getSize(Graphics g);

	/**
	 * Paints the content with its top/left corner at the given position.
	 * @param g <tt>Graphics</tt> context to paint on.
	 * @param x X coordinate of the top/left corner.
	 * @param y Y coordinate of the top/left corner.
	 */
	public void paint(Graphics g, int x, int y);
}
