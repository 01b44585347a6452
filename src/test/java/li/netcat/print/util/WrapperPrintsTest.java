/*
 * Checks prints that wrap another print (border, background, insets, glue) by painting the pieces
 * their iterators return onto white 100 x 100 canvases and reading single pixel columns back. The
 * paint and rows helpers turn a painter into the list of rows where a column has a given colour.
 * The border helper runs that over every piece of a bordered five-row column and packs each
 * piece's result into one string, so a whole split can be checked in one assertion.
 */
package li.netcat.print.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

import li.netcat.print.Pages;
import li.netcat.print.Painter;
import li.netcat.print.Print;
import li.netcat.print.PrintIterator;

import org.junit.Test;

public class WrapperPrintsTest {
	private final Graphics g = Pages.graphics();

	/** Paints the painter on a white 100 x 100 image. */
	private static BufferedImage paint(Painter p, int x, int y) {
		BufferedImage img = Pages.canvas(100, 100);
		p.paint(img.getGraphics(), x, y);
		return img;
	}

	/** The rows in which the pixel at column x has the colour. */
	private static List<Integer> rows(BufferedImage img, int x, Color c) {
		List<Integer> r = new ArrayList<Integer>();
		for (int y = 0; y < img.getHeight(); y++) {
			// The alpha byte is masked off, so only the RGB value decides a match.
			if ((img.getRGB(x, y) & 0xffffff) == (c.getRGB() & 0xffffff)) r.add(y);
		}
		return r;
	}

	/**
	 * A border around a grid, painted first: behind the check the grid's XYPainter leaves an empty
	 * clip on the Graphics.
	 */
	private static PrintIterator bordered(int rows, PrintBorder border) {
		BorderPrint print = new BorderPrint(Pages.column(rows, 50, 40), border);
		print.setPaintBorderFirst(true);
		return print.getPrintIterator();
	}

	/** Size, horizontal lines at x = 50 and the height of the left line of each piece. */
	private String border(LinePrintBorder line) {
		PrintIterator it = bordered(5, line);
		StringBuilder s = new StringBuilder();
		while (it.hasNext()) {
			Painter p = it.getNext(g, 100, 100);
			BufferedImage img = paint(p, 0, 0);
			// Each entry reads as width x height, then the black rows at x = 50 (the horizontal
			// lines), then the count of black rows at x = 0 (the height of the left line).
			s.append(p.getSize(g).width + "x" + p.getSize(g).height + rows(img, 50, Color.black)
					+ rows(img, 0, Color.black).size() + " ");
		}
		return s.toString().trim();
	}

	@Test
	public void lineBorderClosesOnlyTheEndsUnlessOpenedLinesArePainted() {
		// By default only the first piece gets a top line (row 0) and only the last a bottom line
		// (row 44), with none on the middle piece. Painting opened lines closes both ends of every
		// piece, so the pieces grow to 90, 90 and 50.
		assertEquals("100x85[0]85 100x80[]80 100x45[44]45", border(new LinePrintBorder()));
		assertEquals("100x90[0, 89]90 100x90[0, 89]90 100x50[0, 49]50", border(new LinePrintBorder(true, Color.black)));
	}

	@Test
	public void drawerBorderMarksTheOpenedEdges() {
		LabelDrawer mark = new LabelDrawer(new ImageIcon(Pages.filled(10, 6, Color.red)));
		PrintIterator it = bordered(3, new DrawerPrintBorder(mark, mark));
		Painter first = it.getNext(g, 100, 100);
		assertEquals(new Dimension(100, 86), first.getSize(g));
		// The 6-row red mark sits on the last rows, 80 to 85, of the first 86-high piece, where
		// the content is split.
		assertEquals("[80, 81, 82, 83, 84, 85]", rows(paint(first, 0, 0), 50, Color.red).toString());
		Painter last = it.getNext(g, 100, 100);
		assertEquals(new Dimension(100, 46), last.getSize(g));
		// On the last piece the mark is on rows 0 to 5, at the edge where the content continues.
		assertEquals("[0, 1, 2, 3, 4, 5]", rows(paint(last, 0, 0), 50, Color.red).toString());
	}

	@Test
	public void backgroundFillsThePieceArea() {
		BackgroundPrint print = new BackgroundPrint(new ImagePrint(null, 50, 40), Color.red);
		Painter p = print.getPrintIterator().getNext(g, 100, 100);
		// Painted at x = 10, the 50-wide fill covers columns 10 to 59 over all 40 rows, so column
		// 59 is red and column 60 is not.
		assertEquals(40, rows(paint(p, 10, 10), 59, Color.red).size());
		assertEquals(0, rows(paint(p, 10, 10), 60, Color.red).size());
		print.setBackground(null);
		// The painter already handed out paints no red after the background is cleared, so the
		// background is read when painting.
		assertEquals(0, rows(paint(p, 10, 10), 30, Color.red).size());
		assertNull(print.getPrintIterator().getNext(g, 49, 100));
	}

	@Test
	public void insetsSurroundTheContent() {
		Print print = new InsetsPrint(new ImagePrint(Pages.filled(50, 40, Color.black)), new Insets(5, 6, 7, 8));
		// Width is 6 + 50 + 8 = 64 and height is 5 + 40 + 7 = 52 from java.awt.Insets(top, left,
		// bottom, right).
		assertEquals(new Dimension(64, 52), print.getPreferredSize(g));
		Painter p = print.getPrintIterator().getNext(g, 64, 52);
		assertEquals(new Dimension(64, 52), p.getSize(g));
		assertEquals(rows(paint(p, 0, 0), 6, Color.black).toString(), "[5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44]");
		assertEquals(0, rows(paint(p, 0, 0), 5, Color.black).size());
		// Fourteen pixels of width cannot hold the insets plus the 50-wide image, so no piece is
		// given.
		assertNull(print.getPrintIterator().getNext(g, 14, 52));
	}

	@Test
	public void glueMovesContentThatDoesNotFitWholeToTheNextArea() {
		GluePrint glue = new GluePrint(Pages.column(2, 50, 40));
		assertEquals(80, glue.getPrintIterator().getNext(g, 100, 100).getSize(g).height);

		PrintIterator it = glue.getPrintIterator();
		// An area of 40 pixels, too short for the whole 80, still yields a 100 x 40 piece, and the
		// full 80 comes in the next 100-high area.
		assertEquals(new Dimension(100, 40), it.getNext(g, 100, 40).getSize(g));
		assertEquals(80, it.getNext(g, 100, 100).getSize(g).height);
		assertFalse(it.hasNext());

		it = glue.getPrintIterator();
		it.getNext(g, 100, 40);
		// When the following area is also only 40 high, a 40-high piece is returned and the
		// iterator reports it is done.
		assertEquals(40, it.getNext(g, 100, 40).getSize(g).height);
		assertFalse(it.hasNext());
	}
}
