/*
 * Scans every body cell, then the header and footer cells when the model has them, and asks the
 * print's drawer for each cell type for a preferred and a minimum width. For each column it keeps
 * the largest of each. Constraint flags per column can raise a column's minimum to its preferred
 * width, separately for body, header and footer. Results live in fields, so initialize must run
 * before the getters, and each getter returns a copy.
 */
package li.netcat.print.table;

import java.awt.Graphics;

public class DefaultColumnWidthCalculator implements ColumnWidthCalculator {

	private int[] preferredWidth;
	private int[] minimumWidth;
	private int[] maximumWidth;
	
	public void initialize(TablePrint print, Graphics g) {
		TableDataModel model = print.getModel();
		int rowCount = model.getRowCount();
		int columnCount = model.getColumnCount();
		preferredWidth = new int[columnCount];
		minimumWidth   = new int[columnCount];
		maximumWidth   = new int[columnCount];
		for (int i = 0; i < columnCount; i++) {
			// Nothing below narrows the maximum, so every column stays unbounded above.
			maximumWidth[i] = Integer.MAX_VALUE;
		}
		//body items
		for (int col = 0; col < columnCount; col++) {
			for (int row = 0; row < rowCount; row++) {
				Object valueType = model.getValueTypeAt(row, col);
				TableCellDrawer cellDrawer = print.getCellDrawer(valueType);
				Object content = model.getValueAt(row, col);
				int width = cellDrawer.getPreferredWidth(g, content, valueType, row, col);
				// Preferred width is the widest cell in the column; for example, body widths 40
				// and 55 with a header width of 60 give 60.
				preferredWidth[col] = Math.max(preferredWidth[col], width);
				// The print's configured column minimum is applied only to body cells; header and
				// footer minimums come from their drawers alone.
				int minWidth = Math.max(print.getMinimumColumnWidth(col), cellDrawer.getMinimumWidth(g, content, valueType, row, col));
				// the minimum must include the body's preferred width
				if((print.getColumnWidthConstraint(col) & TablePrint.CONSTRAINT_MIN_CELLS) != 0) minWidth = Math.max(minWidth, width);
				minimumWidth[col] = Math.max(minimumWidth[col], minWidth);
			}
		}
		//header items (row index -1)
		if(model.hasHeader()) {
			for (int col = 0; col < columnCount; col++) {
				Object headerValueType = model.getHeaderTypeAt(col);
				TableCellDrawer cellDrawer = print.getHeaderDrawer(model.getHeaderTypeAt(col));
				Object headerContent = model.getHeaderAt(col);
				// Header cells use row index -1 and footer cells use Integer.MAX_VALUE, so drawers
				// can tell them apart from body rows.
				int width = cellDrawer.getPreferredWidth(g, headerContent, headerValueType, -1, col);
				preferredWidth[col] = Math.max(preferredWidth[col], width);
				int minWidth = cellDrawer.getMinimumWidth(g, headerContent, headerValueType, -1, col);
				// the minimum must include the header's preferred width
				if((print.getColumnWidthConstraint(col) & TablePrint.CONSTRAINT_MIN_HEADER) != 0) minWidth = Math.max(minWidth, width);
				minimumWidth[col] = Math.max(minimumWidth[col], minWidth);
			}		
		}
		//footer items (row index Integer.MAX_VALUE)
		if(model.hasFooter()) {
			for (int col = 0; col < columnCount; col++) {
				Object footerValueType = model.getFooterTypeAt(col);
				TableCellDrawer cellDrawer = print.getFooterDrawer(model.getFooterTypeAt(col));
				Object footerContent = model.getFooterAt(col);
				int width = cellDrawer.getPreferredWidth(g, footerContent, footerValueType, Integer.MAX_VALUE, col);
				preferredWidth[col] = Math.max(preferredWidth[col], width);
				int minWidth = cellDrawer.getMinimumWidth(g, footerContent, footerValueType, Integer.MAX_VALUE, col);
				// the minimum must include the footer's preferred width
				if((print.getColumnWidthConstraint(col) & TablePrint.CONSTRAINT_MIN_FOOTER) != 0) minWidth = Math.max(minWidth, width);
				minimumWidth[col] = Math.max(minimumWidth[col], minWidth);
			}		
		}
	}

	@Override
	public int[] getMinimumColumnWidths() {
		// A copy is returned so that a caller which edits the array in place, as the distributor
		// does with preferred widths, cannot change the stored widths.
		return minimumWidth.clone();
	}

	@Override
	public int[] getPreferredColumnWidths() {
		return preferredWidth.clone();
	}

	@Override
	public int[] getMaximumColumnWidths() {
		return maximumWidth.clone();
	}

}
