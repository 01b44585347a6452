/*
 * Measures per-column minimum, preferred and maximum widths; initialize must run before the
 * getters.
 */
package li.netcat.print.table;

import java.awt.Graphics;

public interface ColumnWidthCalculator {
	public void initialize(TablePrint print, Graphics g);
	public int[] getMinimumColumnWidths();
	public int[] getPreferredColumnWidths();
	public int[] getMaximumColumnWidths();

}
