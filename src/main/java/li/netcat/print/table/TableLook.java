package li.netcat.print.table;

import java.awt.Graphics;

/**
 * Supplies the spacing used to size the table and draws its lines. Implementations must treat a
 * negative header or footer height as absent.
 */
public interface TableLook {
	/** Determines the required margins between rows and columns
	 * @param g You can pass a Graphics (wrapping a Printer or an Image) to get additional information (resolution, pagesize, ...)
	 * @return the margins between rows and columns
	 */
	TableMargins getTableMargins(TablePrint print, final Graphics g);
	
	/** This method is responsible for painting the lines between the rows and columns
	 * @param g Graphics Object to paint on
	 * @param x left start position of the table
	 * @param y top start position of the table
	 * @param columnWidth widths of the columns
	 * @param rowHeight heights of the rows
	 * @param headerHeight height of the header, <0 means no header
	 * @param footerHeight height of the footer, <0 means no footer
	 */
	void paint(TablePrint print, Graphics g, int x, int y, int[] columnWidth, int[] rowHeight, int headerHeight, int footerHeight);

}
