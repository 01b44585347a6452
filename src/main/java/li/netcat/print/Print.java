package li.netcat.print;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Content to print, which is
 * split into {@link Painter}s by its {@link PrintIterator}.
 */
public interface Print {
	/**
	 * Gets the size the content prefers.
	 * @param g <tt>Graphics</tt> context to measure with.
	 * @return Preferred size of the content.
	 */
	public Dimension getPreferredSize(Graphics g);

	/**
	 * Gets a new iterator over the pieces of the content.
	 * @return <tt>PrintIterator</tt> which starts at the beginning of the content.
	 */
	public PrintIterator getPrintIterator();
}
