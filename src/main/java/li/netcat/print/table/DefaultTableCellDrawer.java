/*
 * Measures and paints a cell by loading its value into one shared LabelDrawer as text or icon,
 * then delegating to it. An Icon value becomes the icon with no text, any other non-null value
 * becomes its toString text, and null gives neither. Minimum width is a fixed setting that does
 * not depend on content.
 */
package li.netcat.print.table;

import java.awt.Graphics;

import javax.swing.Icon;

import li.netcat.print.util.LabelDrawer;

public class DefaultTableCellDrawer implements TableCellDrawer {
	private LabelDrawer drawer;
	private int minimumWidth = 0;
	
	public DefaultTableCellDrawer() {
		drawer = new LabelDrawer();
		drawer.setInsets(0, 3, 0, 3);
	}
	
	public DefaultTableCellDrawer(int align) {
		this();
		drawer.setHorizontalAlignment(align);
	}
	
	public LabelDrawer getDrawer() {
		return drawer;
	}
	
	public void setDrawer(LabelDrawer drawer) {
		// Rejecting null keeps every later measure and draw call able to use the drawer.
		if(drawer == null) throw new NullPointerException();
		this.drawer = drawer;
	}
	
	public void setMinimumWidth(int minimumWidth) {
		this.minimumWidth = minimumWidth;
	}

	@Override
	public int getMinimumWidth(Graphics g, Object value, Object type,
			int row, int col) {
		return minimumWidth;
	}

	@Override
	public int getPreferredWidth(Graphics g, Object value, Object type,
			int row, int col) {
		// Text and icon are set again on every call because the one drawer is reused for all
		// cells; measuring and drawing from different threads at once would mix their values.
		drawer.setText(getText(value, type, row, col));
		drawer.setIcon(getIcon(value, type, row, col));
		return drawer.getPreferredWidth(g);
	}

	@Override
	public int getPreferredHeight(Graphics g, Object value, Object type,
			int row, int col, int width) {
		drawer.setText(getText(value, type, row, col));
		drawer.setIcon(getIcon(value, type, row, col));
		return drawer.getPreferredHeight(g, width);
	}

	@Override
	public void draw(Graphics g, Object value, Object type, int x, int y, int width,	int height, int row, int col) {
		drawer.setText(getText(value, type, row, col));
		drawer.setIcon(getIcon(value, type, row, col));
		drawer.draw(g, x, y, width, height);
	}
	
	/**
	 * Subclasses can override this and getIcon to map values or types differently; both receive
	 * the cell position.
	 */
	protected String getText(Object value, Object type, int row, int col) {
		return value == null || value instanceof Icon ? null : value.toString();
	}

	protected Icon getIcon(Object value, Object type, int row, int col) {
		return value instanceof Icon ? (Icon) value : null;
	}


}
