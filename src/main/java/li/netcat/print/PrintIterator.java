package li.netcat.print;

import java.awt.Graphics;

/**
 * Hands out the content of a {@link Print}
 * piece by piece, one {@link Painter} for each area.
 */
public interface PrintIterator {
	/**
	 * Is there content left?
	 * @return <tt>true</tt> if {@link #getNext(Graphics, int, int)} has more to give.
	 */
	public boolean hasNext();

	/**
	 * Gets the next piece of content which fits into the given area.
	 * @param g <tt>Graphics</tt> context for layout.
	 * @param width Width of the area.
	 * @param height Height of the area.
	 * @return <tt>Painter</tt> of the piece,
	 *         <tt>null</tt> if nothing fits into the area.
	 */
	public Painter getNext(Graphics g, int width, int height);
}
