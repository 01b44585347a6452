/*
 * Tests how TablePrint splits rows over pages, places its header and footer rows, and shares
 * column widths. FixedDrawer gives every cell a minimum width of 10, a preferred width of 50 and a
 * height of 20, and records what is drawn. print() lays the table out through a PrintManager on
 * pages 131 high and returns the rows drawn on each page. In that output the header row appears as
 * -1 and the footer row as F.
 */
package li.netcat.print.table;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.List;

import li.netcat.print.Pages;
import li.netcat.print.PrintManager;

import org.junit.Test;

public class TablePrintTest {
	private final Graphics g = Pages.graphics();

	/** Every cell 10 to 50 wide and 20 high; draw records the row and the width per page. */
	private static class FixedDrawer implements TableCellDrawer {
		/**
		 * One list per printed page; print() adds a new one before each page, so rows of column 0
		 * go into the current page.
		 */
		List<List<Integer>> pages = new ArrayList<List<Integer>>();
		/**
		 * Widths given to column 1 on drawing, in drawing order.
		 */
		List<Integer> widths = new ArrayList<Integer>();

		public int getMinimumWidth(Graphics g, Object value, Object type, int row, int col) {
			return 10;
		}

		public int getPreferredWidth(Graphics g, Object value, Object type, int row, int col) {
			return 50;
		}

		public int getPreferredHeight(Graphics g, Object value, Object type, int row, int col, int width) {
			return 20;
		}

		public void draw(Graphics g, Object value, Object type, int x, int y, int width, int height, int row, int col) {
			if (col == 0) pages.get(pages.size() - 1).add(row);
			else widths.add(width);
		}
	}

	/**
	 * Two columns, with a header and a footer row.
	 */
	private static TableDataModel model(final int rows) {
		return new TableDataModel() {
			public int getRowCount() { return rows; }
			public int getColumnCount() { return 2; }
			public Object getValueAt(int row, int col) { return row + "/" + col; }
			public Object getValueTypeAt(int row, int col) { return null; }
			public boolean hasHeader() { return true; }
			public Object getHeaderAt(int col) { return "H" + col; }
			public Object getHeaderTypeAt(int col) { return null; }
			public boolean hasFooter() { return true; }
			public Object getFooterAt(int col) { return "F" + col; }
			public Object getFooterTypeAt(int col) { return null; }
		};
	}

	private final FixedDrawer drawer = new FixedDrawer();

	private TablePrint table(int rows) {
		TablePrint table = new TablePrint(model(rows));
		table.setDefaultCellDrawer(drawer);
		table.setDefaultHeaderDrawer(drawer);
		table.setDefaultFooterDrawer(drawer);
		return table;
	}

	/**
	 * Prints every page; the page holds the margins (6), the header with its gap (25) and five
	 * rows of 20 in 131 points.
	 */
	private String print(TablePrint table, int width) {
		// The imageable area is the whole paper, so the table's own margins are the only margins.
		PageFormat format = Pages.format(width, 131, 0, 0, width, 131);
		PrintManager pm = new PrintManager(false, format);
		pm.setPrint(table);
		// getNumberOfPages is -1 until the first print lays the table out, so i == 0 forces that
		// first call.
		for (int i = 0; i < pm.getNumberOfPages() || i == 0; i++) {
			drawer.pages.add(new ArrayList<Integer>());
			pm.print(g, format, i);
		}
		// A page count of Integer.MAX_VALUE means the layout failed. The footer's row index
		// Integer.MAX_VALUE is shortened to F.
		return pm.getPageCount() == Integer.MAX_VALUE ? "too small" : drawer.pages.toString().replace("2147483647", "F");
	}

	@Test
	public void rowsSplitOverPagesWithHeaderOnEachAndFooterUnderTheLast() {
		// Twelve rows fill two pages of five, and the two left go onto the third page with the
		// footer.
		assertEquals("[[-1, 0, 1, 2, 3, 4], [-1, 5, 6, 7, 8, 9], [-1, 10, 11, F]]", print(table(12), 200));
	}

	@Test
	public void rowsMoveOnWithTheFooterWhenItDoesNotFit() {
		// Ten rows would fill two pages of five, but then the footer would stand alone. Row 9
		// moves on with it to the third page.
		assertEquals("[[-1, 0, 1, 2, 3, 4], [-1, 5, 6, 7, 8], [-1, 9, F]]", print(table(10), 200));
	}

	@Test
	public void minNrOfRowsKeepsTheLastRowsTogether() {
		TablePrint table = table(12);
		table.setMinNrOfRows(3);
		// Without the minimum the last page would hold only rows 10 and 11. Page two gives up row
		// 9 so that three rows end the table.
		assertEquals("[[-1, 0, 1, 2, 3, 4], [-1, 5, 6, 7, 8], [-1, 9, 10, 11, F]]", print(table, 200));
	}

	@Test
	public void tooWideTableGivesTheTooSmallPainter() {
		// On a page 20 wide the layout fails.
		assertEquals("too small", print(table(3), 20));
	}

	@Test
	public void columnsShareTheWidthByWeightWhenFitted() {
		TablePrint table = table(1);
		table.setColumnWeight(1, 3);
		table.setFitWidth(true);
		print(table, 201);
		assertEquals(125, (int) drawer.widths.get(0));

		DefaultColumnWidthDistributor distributor = new DefaultColumnWidthDistributor();
		// Fitting 140 leaves 40 beyond the preferred 50 + 50, shared 1:3 as 10 and 30, giving 60
		// and 80.
		assertArrayEquals(new int[] {60, 80}, distributor.distribute(table, new int[] {10, 10}, new int[] {50, 50}, null, 140));
		table.setFitWidth(false);
		// Without fitting, columns keep their preferred widths even when more space is free.
		assertArrayEquals(new int[] {50, 50}, distributor.distribute(table, new int[] {10, 10}, new int[] {50, 50}, null, 140));
		// With only 30 the columns get 20 and 10.
		assertArrayEquals(new int[] {20, 10}, distributor.distribute(table, new int[] {10, 10}, new int[] {50, 50}, null, 30));
	}

	@Test
	public void calculatorMeasuresMinimumPreferredAndUnboundedMaximum() {
		TablePrint table = table(2);
		table.setMinimumColumnWidth(1, 30);
		table.setColumnWidthConstraint(0, TablePrint.CONSTRAINT_MIN_CELLS);
		DefaultColumnWidthCalculator calculator = new DefaultColumnWidthCalculator();
		calculator.initialize(table, g);
		// Column 0 reports its cells' 50 as its minimum under CONSTRAINT_MIN_CELLS. Column 1's
		// minimum is raised from 10 to the set 30.
		assertArrayEquals(new int[] {50, 30}, calculator.getMinimumColumnWidths());
		assertArrayEquals(new int[] {50, 50}, calculator.getPreferredColumnWidths());
		assertArrayEquals(new int[] {Integer.MAX_VALUE, Integer.MAX_VALUE}, calculator.getMaximumColumnWidths());
	}
}
