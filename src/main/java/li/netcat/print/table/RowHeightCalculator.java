/*
 * Measures header, footer and row heights for given column widths; call initialize first.
 */
package li.netcat.print.table;

import java.awt.Graphics;

public interface RowHeightCalculator {
	void initialize(TablePrint print, Graphics g, int[] columnWidths);
	int getHeaderHeight();
	int getFooterHeight();
	int[] getRowHeights();
}
