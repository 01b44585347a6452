/*
 * Measures and paints one cell value of a given type; callers here pass row -1 for header cells
 * and Integer.MAX_VALUE for footer cells.
 */
package li.netcat.print.table;

import java.awt.Graphics;

public interface TableCellDrawer {
	int getMinimumWidth(Graphics g, Object value, Object type, int row, int col);
	int getPreferredWidth(Graphics g, Object value, Object type, int row, int col);
	int getPreferredHeight(Graphics g, Object value, Object type, int row, int col, int width);
	void draw(Graphics g, Object value, Object type, int x, int y, int width, int height, int row, int col);

}
