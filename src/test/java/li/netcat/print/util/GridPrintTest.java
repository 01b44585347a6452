/*
 * Tests how GridPrint sizes columns, aligns and spans cells and continues over several areas.
 * Cells are ImagePrints with no image, sized only by the given width and height. Their positions
 * are read from the returned XYPainter through Pages.offsets.
 */
package li.netcat.print.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Arrays;

import li.netcat.print.Pages;
import li.netcat.print.Painter;
import li.netcat.print.PrintIterator;

import org.junit.Test;

public class GridPrintTest {
	private final Graphics g = Pages.graphics();
	/**
	 * Constraints that span one column, the base for most cells here.
	 */
	private static final GridPrintConstraints CELL = GridPrintConstraints.DEFAULT.colSpan(1);

	private static ImagePrint image(int w, int h) {
		return new ImagePrint(null, w, h);
	}

	@Test
	public void placesCellsBySpanWidthAndAlignment() throws Exception {
		// The offsets below show a column gap of 10 and a row gap of 5.
		GridPrint grid = new GridPrint(10, 5);
		grid.add(image(40, 30), CELL.colWidth(100).hAlignRight());
		grid.add(image(60, 20), CELL.colWidthPreferred());
		grid.add(image(50, 10), GridPrintConstraints.DEFAULT.hAlignCenter());
		grid.add(image(30, 30), CELL.colSpan(2));
		grid.add(image(20, 20), GridPrintConstraints.DEFAULT.hAlignRight());
		Painter piece = grid.getPrintIterator().getNext(g, 400, 500);
		// columns: 100 fixed at 0, 60 preferred at 110, the 220 left at 180
		assertEquals(Arrays.asList(new Point(60, 0), new Point(110, 0), new Point(265, 0), new Point(0, 35), new Point(380, 35)),
				Pages.offsets(piece));
		// The height is the two rows plus the gap: 30 + 5 + 30.
		assertEquals(new Dimension(400, 65), piece.getSize(g));
		assertEquals(new Dimension(170, 65), grid.getPreferredSize(g));
	}

	@Test
	public void relativeColumnsShareTheWidthByWeight() throws Exception {
		GridPrint grid = new GridPrint();
		grid.add(image(10, 10), CELL.colWeight(3));
		grid.add(image(10, 10), GridPrintConstraints.DEFAULT.hAlignRight());
		// The right-aligned 10 ends at 400, so the columns take the full width.
		assertEquals(Arrays.asList(new Point(0, 0), new Point(390, 0)), Pages.offsets(grid.getPrintIterator().getNext(g, 400, 50)));
	}

	@Test
	public void gridContinuesInTheNextArea() throws Exception {
		GridPrint grid = Pages.column(3, 50, 100);
		grid.setVgap(5);
		PrintIterator it = grid.getPrintIterator();
		Painter first = it.getNext(g, 200, 250);
		// Two images and their gap take 100 + 5 + 100 = 205 of 250; a third would need 310.
		assertEquals(Arrays.asList(new Point(0, 0), new Point(0, 105)), Pages.offsets(first));
		assertEquals(205, first.getSize(g).height);
		assertTrue(it.hasNext());
		// An area 99 high can't hold the next image: null, but the content is kept for later.
		assertNull(it.getNext(g, 200, 99));
		assertEquals(Arrays.asList(new Point(0, 0)), Pages.offsets(it.getNext(g, 200, 250)));
		assertFalse(it.hasNext());
	}

	@Test(expected = IllegalArgumentException.class)
	public void constraintsRejectAWeightBelowOne() {
		CELL.colWeight(0.5f);
	}
}
