/*
 * Checks how the simple prints lay themselves out by asking each one's PrintIterator for pieces in
 * areas of given width and height and comparing the sizes of the returned painters, all drawn
 * against the one Graphics from Pages.
 */
package li.netcat.print.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Graphics;

import li.netcat.print.Pages;
import li.netcat.print.PrintIterator;
import li.netcat.print.PrintManager;

import org.junit.Test;

public class SimplePrintsTest {
	private final Graphics g = Pages.graphics();

	@Test
	public void imageIsNeverSplit() {
		PrintIterator it = new ImagePrint(null, 50, 40).getPrintIterator();
		// One row short of the 40-pixel image returns null while hasNext stays true, so the image
		// waits for a taller area instead of being cut.
		assertNull(it.getNext(g, 50, 39));
		assertTrue(it.hasNext());
		// A wider area still yields the image's own 50 x 40 size.
		assertEquals(new Dimension(50, 40), it.getNext(g, 60, 40).getSize(g));
		assertFalse(it.hasNext());
	}

	@Test(expected = IllegalStateException.class)
	public void gapIsClampedToTheHeightLeftAndGivenOnce() {
		PrintIterator it = new GapPrint(50).getPrintIterator();
		// The 50-pixel gap is clamped to the 20 pixels left, and the second getNext must throw the
		// expected IllegalStateException.
		assertEquals(new Dimension(0, 20), it.getNext(g, 100, 20).getSize(g));
		it.getNext(g, 100, 100);
	}

	@Test
	public void breakEndsThePage() {
		GridPrint grid = Pages.column(1, 10, 100);
		grid.add(new BreakPrint());
		grid.add(new ImagePrint(null, 10, 100));
		PrintManager pm = new PrintManager(false, Pages.format(100, 300, 0, 0, 100, 300));
		pm.setPrint(grid);
		pm.ensureLayout(g);
		// The image would fit on the first 300-high page, so the second page comes only from the
		// break.
		assertEquals(2, pm.getPageCount());
	}

	@Test
	public void pageNumberReservesItsSizeWithinTheArea() {
		PageNumberPrint print = new PageNumberPrint(new PageNumberFactory().createPageNumber());
		print.getDrawer().setInsets(2, 3, 4, 5);
		assertEquals(new Dimension(8, 6), print.getPreferredSize(g));
		assertEquals(new Dimension(8, 6), print.getPrintIterator().getNext(g, 100, 100).getSize(g));
		// An area smaller than the preferred 8 x 6 shrinks the piece to 5 x 4 rather than
		// returning null.
		assertEquals(new Dimension(5, 4), print.getPrintIterator().getNext(g, 5, 4).getSize(g));
	}
}
