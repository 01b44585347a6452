package li.netcat.print.util;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import li.netcat.print.Print;

/**
 * A PrintBorder has the lines drawn at the specified insets around the content.
 * This one can draw horizontal lines to close the border when the element was split accross pages.
 * 
 */
public class LinePrintBorder implements PrintBorder {

	/**
	 * The insets.
	 */
	private int insetTop=5, insetLeft=5, insetBottom=5, insetRight=5;
	
	/**
	 * Whether to draw the horizontal line at top/bottom where
	 * the border has been opened by a page split.
	 */
	private boolean paintOpenedLines;
	
	/**
	 * The color used to draw the lines.
	 */
	private Color color;
	
	/**
	 * Creates a LinePrintBorder with insets of 5 and black lines.
	 */
	public LinePrintBorder() {
		// Defaults are insets of 5 on every side, no lines at page-split edges and black lines.
		this(false, Color.black);
	}

	/**
	 * Creates a LinePrintBorder
	 * @param paintOpenedLines
	 * @param color
	 */
	public LinePrintBorder(boolean paintOpenedLines, Color color) {
		this.paintOpenedLines = paintOpenedLines;
		this.color = color;
	}

	/**
	 * Sets the insets. The insets are copied.
	 * @param insets
	 */
	public void setInsets(Insets insets) {
		// The values are copied, so later changes to the passed Insets have no effect. A null
		// argument throws NullPointerException.
		this.insetTop = insets.top;
		this.insetLeft = insets.left;
		this.insetBottom = insets.bottom;
		this.insetRight = insets.right;
	}

	/**
	 * Fills <i>insets</i> with the current insets.
	 * @param insets
	 * @return
	 */
	public Insets getInsets(Insets insets) {
		insets.top = insetTop;
		insets.left = insetLeft;
		insets.bottom = insetBottom;
		insets.right = insetRight;
		return insets;
	}
	
	/**
	 * Whether horizontal lines are drawn when the border has been opened due to a page split.
	 * @return
	 */
	public boolean getPaintOpenedLines() {
		return paintOpenedLines;
	}

	/**
	 * See {@link #getPaintOpenedLines()} for details.
	 * @param paintOpenedLines
	 */
	public void setPaintOpenedLines(boolean paintOpenedLines) {
		this.paintOpenedLines = paintOpenedLines;
	}

	/**
	 * Gets the currently used insets.
	 */
	public PrintInsets getPrintInsets(Print print, Graphics g) {
		// The last two arguments repeat the top and bottom insets only when opened lines are
		// painted. Otherwise they are 0.
		return new PrintInsets(insetTop, insetLeft, insetBottom, insetRight,
				(paintOpenedLines ? insetTop : 0), (paintOpenedLines ? insetBottom : 0));
	}

	/**
	 * Simply draws the needed lines (top, left, bottom, right).
	 */
	public void paint(Print print, Graphics g, PrintInsets insets, int x,
			int y, int w, int h, boolean continuesFromAbove, boolean continuesLater) {
		// draw the lines
		g.setColor(color);
		// The top line is left out when the content continues from the previous page, unless
		// paintOpenedLines is set. The bottom line follows the same rule.
		if (!continuesFromAbove||paintOpenedLines)
			g.fillRect(x, y, w, 1);
		if (!continuesLater||paintOpenedLines)
			g.fillRect(x, y + h - 1, w, 1);
		// Lines are 1 point thick and drawn inside the w x h box. The side lines are always drawn.
		g.fillRect(x, y, 1, h);
		g.fillRect(x + w - 1, y, 1, h);
	}

}
