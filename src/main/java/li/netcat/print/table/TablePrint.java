/*
 * Lays out and paints a table model as a Print that can span several pages. Configuration lives on
 * the TablePrint: the look, the per-type drawers for header, cells and footer, column weights and
 * width limits, and the width and height calculators. getPreferredSize runs the width calculator,
 * then the height calculator, then asks the look's margins for the totals. getPrintIterator
 * returns an inner iterator whose getNext fits the columns to the page width and decides how many
 * rows fit. It then hands back a RowsPainter that draws the header, that slice of rows and, when
 * the footer fits after the last rows, the footer.
 */
package li.netcat.print.table;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingConstants;

import li.netcat.print.Painter;
import li.netcat.print.Print;
import li.netcat.print.PrintIterator;
import li.netcat.print.util.FixSizePainter;
import li.netcat.print.util.StringDrawDevice;

public class TablePrint implements Print
{
	/**
	 * Distinct powers of two, so the flags can be combined with |.
	 */
	public static final int CONSTRAINT_MIN_HEADER = 1 << 0;

	public static final int CONSTRAINT_MIN_CELLS = 1 << 1;

	public static final int CONSTRAINT_MIN_FOOTER = 1 << 2;

	/**
	 * Read by the constructor, so setDefaultLook affects only TablePrints created afterwards.
	 */
	private static TableLook defaultLook = new DefaultTableLook();

	private TableDataModel model;

	private TableLook look;

	private TableCellDrawer defaultCellDrawer;

	private TableCellDrawer defaultHeaderDrawer;

	private TableCellDrawer defaultFooterDrawer;

	/**
	 * These three maps are keyed by the type object the model reports for a cell; a missing or
	 * null entry falls back to the matching default drawer.
	 */
	private Map headerDrawers;

	private Map footerDrawers;

	private Map cellDrawers;

	private ColumnWidthCalculator columnWidthCalculator;

	private ColumnWidthDistributor columnWidthDistributor;

	private RowHeightCalculator rowHeightCalculator;

	/**
	 * The iterator starts each page with up to this many rows. When rows would be left over, it
	 * pulls rows back so the following page also gets this many.
	 */
	private int minNrOfRows = 1;

	private FloatColumnWeights columnWeights;

	private IntColumnSizes minimumColumnWidths;

	private IntColumnSizes columnWidthConstraints;

	private boolean fitWidth;

	/**
	 * When true, each cell is drawn through a Graphics clipped to its own rectangle, so text that
	 * overflows stays inside the cell.
	 */
	private boolean clipCells = true;

	public TablePrint(TableDataModel model)
	{
		if (model == null)
		{
			throw new NullPointerException();
		}
		this.model = model;
		look = defaultLook;
		defaultHeaderDrawer = createDefaultHeaderDrawer(SwingConstants.CENTER);
		defaultCellDrawer = createDefaultCellDrawer(SwingConstants.LEFT);
		defaultFooterDrawer = createDefaultFooterDrawer(SwingConstants.LEFT);
		headerDrawers = new HashMap();
		footerDrawers = new HashMap();
		cellDrawers = new HashMap();
		columnWidthCalculator = new DefaultColumnWidthCalculator();
		columnWidthDistributor = new DefaultColumnWidthDistributor();
		rowHeightCalculator = new DefaultRowHeightCalculator();
		// Columns never set weigh 1.0, have a minimum width of 5 and a width constraint of 0.
		columnWeights = new FloatColumnWeights(1.0f);
		minimumColumnWidths = new IntColumnSizes(5 );
		columnWidthConstraints = new IntColumnSizes(0);
	}

	public static void setDefaultLook(TableLook look)
	{
		if (look == null)
		{
			throw new NullPointerException();
		}
		defaultLook = look;
	}

	public TableDataModel getModel()
	{
		return model;
	}

	public void setModel(TableDataModel model)
	{
		if (model == null)
		{
			throw new NullPointerException();
		}
		this.model = model;
	}

	public TableLook getLook()
	{
		return look;
	}

	public void setLook(TableLook look)
	{
		if (look == null)
		{
			throw new NullPointerException();
		}
		this.look = look;
	}

	public TableCellDrawer getCellDrawer(Object valueType)
	{
		// A type with no entry, or one mapped to null through setCellDrawer, gets the default cell
		// drawer.
		TableCellDrawer r = (TableCellDrawer) cellDrawers.get(valueType);
		return r == null ? defaultCellDrawer : r;
	}

	public void setCellDrawer(Object valueType, TableCellDrawer drawer)
	{
		cellDrawers.put(valueType, drawer);
	}

	public void setDefaultCellDrawer(TableCellDrawer defaultCellDrawer)
	{
		if (defaultCellDrawer == null)
		{
			throw new NullPointerException();
		}
		this.defaultCellDrawer = defaultCellDrawer;
	}

	public TableCellDrawer getHeaderDrawer(Object headerType)
	{
		TableCellDrawer r = (TableCellDrawer) headerDrawers.get(headerType);
		return r == null ? defaultHeaderDrawer : r;
	}

	public void setHeaderDrawer(Object headerType, TableCellDrawer drawer)
	{
		headerDrawers.put(headerType, drawer);
	}

	public void setDefaultHeaderDrawer(TableCellDrawer defaultHeaderDrawer)
	{
		if (defaultHeaderDrawer == null)
		{
			throw new NullPointerException();
		}
		this.defaultHeaderDrawer = defaultHeaderDrawer;
	}

	public TableCellDrawer getFooterDrawer(Object footerType)
	{
		TableCellDrawer r = (TableCellDrawer) footerDrawers.get(footerType);
		return r == null ? defaultFooterDrawer : r;
	}

	public void setFooterDrawer(Object footerType, TableCellDrawer drawer)
	{
		footerDrawers.put(footerType, drawer);
	}

	public void setDefaultFooterDrawer(TableCellDrawer defaultFooterDrawer)
	{
		if (defaultFooterDrawer == null)
		{
			throw new NullPointerException();
		}
		this.defaultFooterDrawer = defaultFooterDrawer;
	}

	public float getColumnWeight(int column)
	{
		return columnWeights.get(column);
	}

	public float[] getColumnWeights()
	{
		// Returns exactly one weight per model column, padded with 1.0 for columns never set.
		return columnWeights.getAll(model.getColumnCount());
	}

	public void setColumnWeight(int column, float weight)
	{
		// Negative weights are rejected here; FloatColumnWeights.set checks the column range 0 to
		// 1023.
		if (weight < 0.0f)
		{
			throw new IllegalArgumentException("Weight must be >= 0.0f, current value = " + weight);
		}
		columnWeights.set(column, weight);
	}

	public int getMinimumColumnWidth(int column)
	{
		return minimumColumnWidths.get(column);
	}

	public void setMinimumColumnWidth(int column, int width)
	{
		minimumColumnWidths.set(column, width);
	}

	public int getColumnWidthConstraint(int column)
	{
		return columnWidthConstraints.get(column);
	}

	public void setColumnWidthConstraint(int column, int width)
	{
		columnWidthConstraints.set(column, width);
	}

	public boolean getFitWidth()
	{
		return fitWidth;
	}

	public void setFitWidth(boolean fitWidth)
	{
		this.fitWidth = fitWidth;
	}

	public boolean getClipCells()
	{
		return clipCells;
	}

	public void setClipCells(boolean clipCells)
	{
		this.clipCells = clipCells;
	}

	public int getMinNrOfRows()
	{
		return minNrOfRows;
	}

	public void setMinNrOfRows(int minNrOfRows)
	{
		if (minNrOfRows < 1)
		{
			throw new IllegalArgumentException(
					"minNrOfRows must be >= 1, current value = " + minNrOfRows);
		}
		this.minNrOfRows = minNrOfRows;
	}

	/**
	 * Header and footer drawers use the bold default font and cells the plain one; createDrawer
	 * aligns all three to the top.
	 */
	public DefaultTableCellDrawer createDefaultHeaderDrawer(int horizontalAlignment)
	{
		return createDrawer(StringDrawDevice.getDefaultBoldFont(), horizontalAlignment);
	}

	public DefaultTableCellDrawer createDefaultCellDrawer(int horizontalAlignment)
	{
		return createDrawer(StringDrawDevice.getDefaultPlainFont(), horizontalAlignment);
	}

	public DefaultTableCellDrawer createDefaultFooterDrawer(int horizontalAlignment)
	{
		return createDrawer(StringDrawDevice.getDefaultBoldFont(), horizontalAlignment);
	}

	public ColumnWidthCalculator getColumnWidthCalculator()
	{
		return columnWidthCalculator;
	}

	public void setColumnWidthCalculator(ColumnWidthCalculator columnWidthCalculator)
	{
		if (columnWidthCalculator == null)
		{
			throw new NullPointerException();
		}
		this.columnWidthCalculator = columnWidthCalculator;
	}

	public ColumnWidthDistributor getColumnWidthDistributor()
	{
		return columnWidthDistributor;
	}

	public void setColumnWidthDistributor(ColumnWidthDistributor columnWidthDistributor)
	{
		if (columnWidthDistributor == null)
		{
			throw new NullPointerException();
		}
		this.columnWidthDistributor = columnWidthDistributor;
	}

	public RowHeightCalculator getRowHeightCalculator()
	{
		return rowHeightCalculator;
	}

	public void setRowHeightCalculator(RowHeightCalculator rowHeightCalculator)
	{
		if (rowHeightCalculator == null)
		{
			throw new NullPointerException();
		}
		this.rowHeightCalculator = rowHeightCalculator;
	}

	private DefaultTableCellDrawer createDrawer(Font font, int horizontalAlignment)
	{
		DefaultTableCellDrawer dtcd = new DefaultTableCellDrawer();
		dtcd.getDrawer().setFont(font);
		dtcd.getDrawer().setHorizontalAlignment(horizontalAlignment);
		dtcd.getDrawer().setVerticalAlignment(SwingConstants.TOP);
		return dtcd;
	}

	public Dimension getPreferredSize(Graphics g)
	{
		// The width calculator runs first because the row heights are computed for its preferred
		// column widths.
		columnWidthCalculator.initialize(this, g);
		int[] columnWidths = columnWidthCalculator.getPreferredColumnWidths();
		rowHeightCalculator.initialize(this, g, columnWidths);
		int[] rowHeights = rowHeightCalculator.getRowHeights();
		// -1 marks an absent header or footer, the same value RowsPainter tests with >= 0.
		int headerHeight =
				model.hasHeader() ? rowHeightCalculator.getHeaderHeight() : -1;
		int footerHeight =
				model.hasFooter() ? rowHeightCalculator.getFooterHeight() : -1;
		Dimension r = new Dimension();
		TableMargins margins = look.getTableMargins(this, g);
		r.width = margins.calculateTotalWidth(columnWidths);
		r.height = margins.calculateTotalHeight(headerHeight, rowHeights, footerHeight);
		return r;
	}

	public PrintIterator getPrintIterator()
	{
		// Each call returns a new iterator that starts at row 0, so the same table can be printed
		// again.
		return new TablePrintIterator();
	}

	/**
	 * Paints one page. The look paints first, then the header, then the page's rows starting at
	 * model row firstRow, then the footer. Cells in each row run left to right, separated by the
	 * margins' horizontal gap.
	 */
	private static class RowsPainter extends FixSizePainter
	{
		private int firstRow;

		private int[] columnWidths;

		private int[] rowHeights;

		private int headerHeight;

		private int footerHeight;
		
		private final TablePrint tablePrint;

		public RowsPainter(TablePrint tablePrint, int width, int height, int firstRow, int[] columnWidths,
				int[] rowHeights, int headerHeight, int footerHeight)
		{
			super(width, height);
			this.tablePrint = tablePrint;
			this.firstRow = firstRow;
			this.columnWidths = columnWidths;
			this.rowHeights = rowHeights;
			this.headerHeight = headerHeight;
			this.footerHeight = footerHeight;
		}

		public void paint(Graphics g, int x, int y)
		{
			tablePrint.look.paint(tablePrint, g, x, y, columnWidths, rowHeights, headerHeight, footerHeight);
			// Cell positions start inside the left and top margins, on top of what the look
			// painted.
			TableMargins margins = tablePrint.look.getTableMargins(tablePrint, g);
			x += margins.getLeft();
			y += margins.getTop();
			if (headerHeight >= 0)
			{
				int x0 = x;
				for (int cell = 0; cell < columnWidths.length; cell++)
				{
					Object value = tablePrint.model.getHeaderAt(cell);
					Object vType = tablePrint.model.getHeaderTypeAt(cell);
					TableCellDrawer drawer = tablePrint.getHeaderDrawer(vType);
					if (tablePrint.clipCells)
					{
						// The clipped sub-Graphics has its origin at the cell's corner, so the
						// drawer is given 0,0; it is disposed right after drawing.
						Graphics sg = g.create(x0, y, columnWidths[cell], headerHeight);
						// Header cells are drawn with row -1 and footer cells with
						// Integer.MAX_VALUE, which lets a drawer tell them apart from data rows.
						drawer.draw(sg, value, vType, 0, 0, columnWidths[cell],
								headerHeight, -1, cell);
						sg.dispose();
					}
					else
					{
						drawer.draw(g, value, vType, x0, y, columnWidths[cell],
								headerHeight, -1, cell);
					}
					x0 += columnWidths[cell] + margins.getHGap();
				}
				y += headerHeight + margins.getHeaderGap();
			}
			for (int row = 0; row < rowHeights.length; row++)
			{
				int x0 = x;
				int rowHeight = rowHeights[row];
				for (int cell = 0; cell < columnWidths.length; cell++)
				{
					// rowHeights is indexed from the page's first row, while the model needs the
					// absolute row.
					int r = row + firstRow;
					Object value = tablePrint.model.getValueAt(r, cell);
					Object vType = tablePrint.model.getValueTypeAt(r, cell);
					TableCellDrawer drawer = tablePrint.getCellDrawer(vType);
					if (tablePrint.clipCells)
					{
						Graphics sg = g.create(x0, y, columnWidths[cell], rowHeight);
						drawer.draw(sg, value, vType, 0, 0, columnWidths[cell],
								rowHeight, r, cell);
						sg.dispose();
					}
					else
					{
						drawer.draw(g, value, vType, x0, y, columnWidths[cell],
								rowHeight, r, cell);
					}
					x0 += columnWidths[cell] + margins.getHGap();
				}
				y += rowHeight + margins.getVGap();
			}
			// Each row added a trailing vertical gap, and the last one is taken back before the
			// footer gap is added.
			if (rowHeights.length > 0)
			{
				y -= margins.getVGap();
			}
			if (footerHeight >= 0)
			{
				y += margins.getFooterGap();
				int x0 = x;
				for (int cell = 0; cell < columnWidths.length; cell++)
				{
					Object value = tablePrint.model.getFooterAt(cell);
					Object vType = tablePrint.model.getFooterTypeAt(cell);
					TableCellDrawer drawer = tablePrint.getFooterDrawer(vType);
					if (tablePrint.clipCells)
					{
						Graphics sg = g.create(x0, y, columnWidths[cell], footerHeight);
						drawer.draw(sg, value, vType, 0, 0, columnWidths[cell],
								footerHeight, Integer.MAX_VALUE, cell);
						sg.dispose();
					}
					else
					{
						drawer.draw(g, value, vType, x0, y, columnWidths[cell],
								footerHeight, Integer.MAX_VALUE, cell);
					}
					x0 += columnWidths[cell] + margins.getHGap();
				}
			}
		}
	}

	/**
	 * Walks the model rows page by page, with nextRow as the first row not yet handed out. Column
	 * widths and row heights are recomputed only when the page width changes.
	 */
	private class TablePrintIterator implements PrintIterator
	{
		private int columnCount;

		private int rowCount;

		private int nextRow;

		private int rowsPerPage;

		private TableMargins margins;

		private ColumnWidthCalculator widthCalculator;

		private RowHeightCalculator heightCalculator;

		private int lastWidth;

		private int totalWidth;

		private int[] columnWidths;

		public TablePrintIterator()
		{
			columnCount = model.getColumnCount();
			rowCount = model.getRowCount();
			nextRow = 0;
			// With fewer rows than minNrOfRows the whole table becomes the minimum, e.g. 3 rows
			// and minNrOfRows 5 give 3.
			rowsPerPage = Math.min(minNrOfRows, rowCount);
			widthCalculator = columnWidthCalculator;
			heightCalculator = rowHeightCalculator;
		}

		public boolean hasNext()
		{
			// A model with no columns yields no pages.
			return columnCount > 0 && nextRow < rowCount;
		}
		
		public Painter getNext(Graphics g, int width, int height)
		{
			// Margins and the width calculator are set up on the first page only, because both
			// need a Graphics.
			if (margins == null)
			{
				margins = look.getTableMargins(TablePrint.this, g);
				initializeCalculator(g);
			}
			distributeColumns(g, width);
			int[] rowHeights = heightCalculator.getRowHeights();
			// No painter is returned when the columns, the header or the minimum number of rows do
			// not fit.
			if (totalWidth > width)
			{
				return null;
			}

			boolean header = model.hasHeader();
			boolean footer = model.hasFooter();
			// set once the footer fits below the last rows on this page
			boolean footerFits = false;
			int currentHeight = margins.getTop() + margins.getBottom();
			// The page must hold currentCount rows: the minimum, or whatever remains if that is
			// less.
			int currentCount = Math.min(rowsPerPage, rowCount - nextRow);
			if (currentHeight > height)
			{
				return null;
			}
			if (header)
			{
				currentHeight += heightCalculator.getHeaderHeight()
						+ margins.getHeaderGap();
				if (currentHeight > height)
				{
					return null;
				}
			}
			// firstRow is set only for the first row, so the vertical gap is added between rows
			// and not before the first one.
			for (int i = 0, firstRow = 1; i < currentCount; i++)
			{
				currentHeight += rowHeights[i + nextRow];
				if (firstRow == 0)
				{
					currentHeight += margins.getVGap();
				}
				else
				{
					firstRow = 0;
				}
				if (currentHeight > height)
				{
					return null;
				}
			}
			// Adds further rows for as long as they fit; r ends as the number of rows on this
			// page.
			int r = currentCount;
			for (; r + nextRow < rowCount; r++)
			{
				int h = currentHeight + rowHeights[r + nextRow];
				if (r > 0)
				{
					h += margins.getVGap();
				}
				if (h > height)
				{
					break;
				}
				currentHeight = h;
			}
			int rowsLeft = rowCount - r - nextRow;
			// On the last page the footer is added if it fits. Otherwise rowsPerPage rows are held
			// back for a following page that carries the footer, and no painter is returned if
			// fewer than rowsPerPage rows would stay here. E.g. rowsPerPage 2 and r 7 leave 5 rows
			// here.
			if (rowsLeft == 0)
			{
				if (footer)
				{
					int h = currentHeight + margins.getFooterGap()
							+ heightCalculator.getFooterHeight();
					if (h <= height)
					{
						currentHeight = h;
						footerFits = true;
					}
					else
					{
						r -= rowsPerPage;
						if (r < rowsPerPage)
						{
							return null;
						}
						for (int i = 0; i < rowsPerPage; i++)
						{
							currentHeight -= rowHeights[r + nextRow + i];
						}
						currentHeight -= rowsPerPage * margins.getVGap();
					}
				}
			}
			else if (rowsLeft < rowsPerPage)
			{
				// Enough rows move to the next page to bring it up to rowsPerPage. E.g. 10 rows
				// remain, 8 fit and rowsPerPage is 3: rowsLeft is 2 and m is 1, so 7 rows go here
				// and 3 on the next page.
				int m = rowsPerPage - rowsLeft;
				r -= m;
				if (r < rowsPerPage)
				{
					return null;
				}
				for (int i = 0; i < m; i++)
				{
					currentHeight -= rowHeights[r + nextRow + i];
				}
				currentHeight -= m * margins.getVGap();
			}
			// Copies only this page's row heights so the painter can index them from 0.
			int[] rh = new int[r];
			for (int i = 0; i < r; i++)
			{
				rh[i] = rowHeights[nextRow + i];
			}
			// The painter is never wider than the table itself.
			width = Math.min(width, totalWidth);
			RowsPainter painter = new RowsPainter(TablePrint.this, width, currentHeight, nextRow,
					columnWidths, rh, header ? heightCalculator.getHeaderHeight() : -1,
					footerFits ? heightCalculator.getFooterHeight() : -1);
			// nextRow advances only here, so a null return leaves it unchanged.
			nextRow += r;
			return painter;
		}

		private void initializeCalculator(Graphics g)
		{
			widthCalculator.initialize(TablePrint.this, g);
		}

		private void distributeColumns(Graphics g, int width)
		{
			// Widths and row heights are recomputed only when the available width differs from the
			// previous call.
			if (lastWidth != width)
			{
				// Space taken by the side margins and the gaps between columns, e.g. margins 10
				// and 10, 4 columns and gap 2 give 26. The distributor shares out the rest.
				int fixedWidth = margins.getLeft() + margins.getRight()
						+ (columnCount - 1) * margins.getHGap();
				columnWidths = columnWidthDistributor.distribute(TablePrint.this,
						widthCalculator.getMinimumColumnWidths(),
						widthCalculator.getPreferredColumnWidths(),
						widthCalculator.getMaximumColumnWidths(),
						width - fixedWidth);
				// Row heights depend on the distributed widths, so the height calculator is
				// initialized again whenever they change.
				heightCalculator.initialize(TablePrint.this, g, columnWidths);
				totalWidth = margins.calculateTotalWidth(columnWidths);
				lastWidth = width;
			}
		}
	}
}
