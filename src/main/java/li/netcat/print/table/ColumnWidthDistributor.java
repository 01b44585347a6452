/*
 * Turns per-column width bounds into final widths for a requested total width.
 */
package li.netcat.print.table;

public interface ColumnWidthDistributor {
	public int[] distribute(TablePrint print, int[] minWidths, int[] prefWidths, int[] maxWidths, int requestedWidth);
}
