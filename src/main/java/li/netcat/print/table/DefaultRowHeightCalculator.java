/*
 * Computes each body row's height as the tallest preferred height among its cells, and the header
 * and footer heights as the tallest among their cells. Each drawer measures at its column's final
 * width, so the widths must already be distributed before initialize is called. Header and footer
 * heights stay 0 when the model lacks them.
 */
package li.netcat.print.table;

import java.awt.Graphics;

public class DefaultRowHeightCalculator implements RowHeightCalculator {
	private int headerHeight;
	private int[] rowHeights;
	private int footerHeight;

	@Override
	public void initialize(TablePrint print, Graphics g, int[] columnWidths) {
		TableDataModel model = print.getModel();
		int rowCount = model.getRowCount();
		int columnCount = model.getColumnCount();
		// Arrays and totals are reset on each call so that heights from an earlier table do not
		// carry over.
		rowHeights = new int[rowCount];
		headerHeight = 0;
		footerHeight = 0;
		//Body
		for (int col = 0; col < columnCount; col++) {
			for (int row = 0; row < rowCount; row++) {
				Object valueType = model.getValueTypeAt(row, col);
				TableCellDrawer cellDrawer = print.getCellDrawer(valueType);
				Object content = model.getValueAt(row, col);
				int height = cellDrawer.getPreferredHeight(g, content, valueType, row, col, columnWidths[col]);
				// Example: cells 12, 30 and 18 high in row 2 give rowHeights[2] = 30.
				rowHeights[row] = Math.max(rowHeights[row], height);
			}
		}
		//header items (row index -1)
		if(model.hasHeader()) {
			for (int col = 0; col < columnCount; col++) {
				Object headerValueType = model.getHeaderTypeAt(col);
				TableCellDrawer cellDrawer = print.getHeaderDrawer(model.getHeaderTypeAt(col));
				Object headerContent = model.getHeaderAt(col);
				// Uses the same row markers as the width calculator: -1 for the header and
				// Integer.MAX_VALUE for the footer.
				int height = cellDrawer.getPreferredHeight(g, headerContent, headerValueType, -1, col, columnWidths[col]);
				headerHeight = Math.max(headerHeight, height);
			}		
		}
		//footer items (row index Integer.MAX_VALUE)
		if(model.hasFooter()) {
			for (int col = 0; col < columnCount; col++) {
				Object footerValueType = model.getFooterTypeAt(col);
				TableCellDrawer cellDrawer = print.getFooterDrawer(model.getFooterTypeAt(col));
				Object footerContent = model.getFooterAt(col);
				int height = cellDrawer.getPreferredHeight(g, footerContent, footerValueType, Integer.MAX_VALUE, col, columnWidths[col]);
				footerHeight = Math.max(footerHeight, height);
			}		
		}
	}

	@Override
	public int getHeaderHeight() {
		return headerHeight;
	}
	
	@Override
	public int getFooterHeight() {
		return footerHeight;
	}

	@Override
	public int[] getRowHeights() {
		// Returns a copy; the header and footer heights are plain ints.
		return rowHeights.clone();
	}

}
