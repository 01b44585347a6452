package li.netcat.print.util;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.SwingConstants;

import li.netcat.print.Painter;
import li.netcat.print.Print;
import li.netcat.print.PrintIterator;

/**
 * A Print that prints the page number.
 *
 */
public class PageNumberPrint implements Print {

	/**
	 * The drawer used to draw the page number.
	 */
	private LabelDrawer labelDrawer;
	
	/**
	 * The page number to be displayed.
	 */
	private PageNumber pageNumber;
	
	/**
	 * Creates the print with the given pageNumber. The number of pages is
	 * only known once all pages have been layouted.
	 * @param pageNumber
	 */
	public PageNumberPrint(PageNumber pageNumber) {
		// A null page number throws here rather than later during layout or painting.
		if (pageNumber==null)
			throw new NullPointerException();
		this.pageNumber = pageNumber;
		this.labelDrawer = new LabelDrawer();
		this.labelDrawer.setHorizontalAlignment(SwingConstants.RIGHT);
	}

	/**
	 * Gets the label drawer used to draw the number.
	 */
	public LabelDrawer getDrawer() {
		return labelDrawer;
	}
	
	/**
	 * Sets a new label drawer
	 * @param drawer
	 */
	public void setDrawer(LabelDrawer drawer) {
		if (drawer==null)
			throw new NullPointerException();
		this.labelDrawer = drawer;
	}
	
	/**
	 * Creates the label that should be displayed on a specific page. Can be overwritten to change the output.
	 * @param pageNumber The page number, starting at 0.
	 * @param numberOfPages The number of pages, starting at 1.
	 * @return
	 */
	protected String getLabelText(int pageNumber, int numberOfPages) {
		// Example: pageNumber 0 with numberOfPages 12 gives "Page 1/12".
		return "Page " + (pageNumber + 1) + "/" + numberOfPages;
	}
	
	public Dimension getPreferredSize(Graphics g) {
		// the number of pages isn't known yet, so 1000 is used
		// to reserve enough width for the label
		labelDrawer.setText(getLabelText(pageNumber.getPageNumber(), 1000));
		// This leaves the placeholder text in the drawer until the painter replaces it.
		return labelDrawer.getSize(g);
	}

	public PrintIterator getPrintIterator() {
		return new PageNumberIterator();
	}
	
	/**
	 * The Painter for the PageNumberPrint.
	 */
	private static class PageNumberPainter extends FixSizePainter {
		
		private final PageNumberPrint owner;
		
		public PageNumberPainter(PageNumberPrint owner, int width, int height) {
			super(width, height);
			this.owner = owner;
		}

		public void paint(Graphics g, int x, int y) {
			// here, the page number is known
			owner.labelDrawer.setText(owner.getLabelText(owner.pageNumber.getPageNumber(), owner.pageNumber.getNumberOfPages()));
			// The label is drawn in the size fixed during layout, not the size of the final text.
			owner.labelDrawer.draw(g, x, y, getWidth(), getHeight());
		}
		
	}
	
	/**
	 * The PrintIterator for the PageNumberPrint.
	 */
	private class PageNumberIterator implements PrintIterator {

		private boolean remaining = true;
		
		public boolean hasNext() {
			return remaining;
		}

		public Painter getNext(Graphics g, int availableWidth, int availableHeight) {
			// do not split this element
			
			// as in getPreferredSize, 1000 pages are assumed to reserve enough width
			labelDrawer.setText(getLabelText(pageNumber.getPageNumber(), 1000));
			Dimension d = labelDrawer.getSize(g);
			// The size is clamped to the available space, so this never returns null and the
			// element is placed on the first call.
			d.width = Math.min(d.width, availableWidth);
			d.height = Math.min(d.height, availableHeight);
			
			remaining = false;
			return new PageNumberPainter(PageNumberPrint.this, d.width, d.height);
		}
		
	}
	
}
