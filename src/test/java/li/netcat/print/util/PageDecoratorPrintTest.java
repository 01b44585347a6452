/*
 * Tests that PageDecoratorPrint gives each page a header, the content and a numbered footer. The
 * decorator records each PageNumber it is handed for a footer, so the test can check numbering
 * after the layout. Positions within a page come from Pages.offsets.
 */
package li.netcat.print.util;

import static org.junit.Assert.assertEquals;

import java.awt.Graphics;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import li.netcat.print.Pages;
import li.netcat.print.Painter;
import li.netcat.print.Print;
import li.netcat.print.PrintIterator;
import li.netcat.print.PrintManager;

import org.junit.Test;

public class PageDecoratorPrintTest {
	private final Graphics g = Pages.graphics();
	/**
	 * One entry per footer created, in order of creation.
	 */
	private final List<PageNumber> numbers = new ArrayList<PageNumber>();

	/** A header of 20 with a gap of 3, if any, and a page number footer of 12 with a gap of 4. */
	private PageDecorator decorator(final boolean header) {
		return new PageDecorator() {
			public Print createHeader(PageNumber number) {
				return header ? new ImagePrint(null, 200, 20) : null;
			}

			public int getHeaderGap(PageNumber number) {
				return 3;
			}

			public Print createFooter(PageNumber number) {
				numbers.add(number);
				PageNumberPrint footer = new PageNumberPrint(number);
				// With these insets the footer is asserted to be 12 high.
				footer.getDrawer().setInsets(6, 0, 6, 0);
				return footer;
			}

			public int getFooterGap(PageNumber number) {
				return 4;
			}
		};
	}

	@Test
	public void pagesGetHeaderContentAndNumberedFooter() throws Exception {
		// On pages 129 high the content gets 129 - 23 - 16 = 90, three images of 30 per page, so
		// nine images take three pages.
		Print print = new PageDecoratorPrint(Pages.column(9, 100, 30), decorator(true));
		PrintManager pm = new PrintManager(false, Pages.format(200, 129, 0, 0, 200, 129));
		pm.setPrint(print);
		pm.ensureLayout(g);
		assertEquals(3, pm.getPageCount());
		for (int i = 0; i < 3; i++) {
			// Numbers start at 0, and each knows the final total of 3 once the layout is done.
			assertEquals(i, numbers.get(i).getPageNumber());
			assertEquals(3, numbers.get(i).getNumberOfPages());
		}

		PrintIterator it = print.getPrintIterator();
		for (int i = 0; i < 3; i++) {
			Painter page = it.getNext(g, 200, 129);
			// Header at 0, content after the header and its gap at 23, and the footer at 129 - 12
			// = 117.
			assertEquals(Arrays.asList(new Point(0, 0), new Point(0, 23), new Point(0, 117)), Pages.offsets(page));
			assertEquals(90, ((XYPainter) page).getPainter(1).getSize(g).height);
			assertEquals(12, ((XYPainter) page).getPainter(2).getSize(g).height);
		}
	}

	@Test
	public void withoutHeaderTheContentStartsAtTheTop() throws Exception {
		PrintIterator it = new PageDecoratorPrint(Pages.column(9, 100, 30), decorator(false)).getPrintIterator();
		// Without a header the content starts at 0, while the footer still sits at 117.
		assertEquals(Arrays.asList(new Point(0, 0), new Point(0, 117)), Pages.offsets(it.getNext(g, 200, 129)));
	}
}
