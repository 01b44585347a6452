package li.netcat.print.util;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import li.netcat.print.Painter;
import li.netcat.print.Print;
import li.netcat.print.PrintIterator;

/**
 * Draws the inner content within the defined insets.
 * 
 */
public class InsetsPrint extends WrappedPrint {

	/**
	 * The insets.
	 */
	private Insets insets;

	/**
	 * Creates an InsetsPrint with the inner content.
	 * @param inner
	 * @param insets The insets. Can be null.
	 */
	public InsetsPrint(Print inner, Insets insets) {
		super(inner);
		setInsets(insets);
	}

	/**
	 * Returns a copy of the insets.
	 * @return
	 */
	public Insets getInsets() {
		return (Insets)insets.clone();
	}

	/**
	 * Sets the insets. A copy is stored.
	 * @param insets
	 */
	public void setInsets(Insets insets) {
		// Null becomes zero insets, so the field is never null and the other methods need no null
		// check.
		this.insets = insets==null ? new Insets(0,0,0,0) : (Insets)insets.clone();
	}
	
	public Dimension getPreferredSize(Graphics g) {
		// Example: an inner print of 100x50 with insets of 5 on every side gives 110x60.
		Dimension d = super.getPreferredSize(g);
		d.width += insets.left + insets.right;
		d.height += insets.top + insets.bottom;
		return d;
	}

	public PrintIterator getPrintIterator() {
		return new InsetsIterator(super.getPrintIterator());
	}
	
	/**
	 * The painter. Simply paints the inner painter at the offset of the insets.
	 */
	private class InsetsPainter implements Painter {

		private Painter painter;
		
		public InsetsPainter(Painter painter) {
			this.painter = painter;
		}

		/**
		 * The insets field is read at call time, so later setInsets calls also change existing
		 * painters.
		 */
		public Dimension getSize(Graphics g) {
			Dimension d = painter.getSize(g);
			d.width += insets.left + insets.right;
			d.height += insets.top + insets.bottom;
			return d;
		}

		public void paint(Graphics g, int x, int y) {
			painter.paint(g, x + insets.left, y + insets.top);
		}
		
	}
	
	/**
	 * The iterator for the InsetsPrint.
	 */
	private class InsetsIterator extends WrappedPrintIterator {

		public InsetsIterator(PrintIterator i) {
			super(i);
		}

		public Painter getNext(Graphics g, int availableWidth, int availableHeight) {
			// take insets in next page into account
			int w = availableWidth - insets.left - insets.right;
			int h = availableHeight - insets.top - insets.bottom;
			
			// only continue if there is something to draw
			if (w>0&&h>0) {
				Painter next = super.getNext(g, w, h);
				if (next==null)
					return null;
				else 
					return new InsetsPainter(next);
			} else {
				return null;
			}
		}
		
	}

}
