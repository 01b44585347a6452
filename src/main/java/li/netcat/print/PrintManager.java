package li.netcat.print;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import li.netcat.print.util.FixSizePainter;
import li.netcat.print.util.LabelDrawer;
import li.netcat.print.util.ScalePrint;
import li.netcat.print.util.StringDrawDevice;

/**
 * <tt>PrintManager</tt> is a convenience class for printing.
 *
 * <p>The content to print is given by a {@link Print}.
 * A <tt>Print</tt> provides a {@link PrintIterator} of {@link Painter}s,
 * wherefrom <tt>PrintManager</tt> constructs the pages.</p>
 *
 * <p>The pages are layouted on the imageable area
 * of the current <tt>PageFormat</tt>.
 * All values are given in pixels.</p>
 *
 * <p><tt>PrintManager</tt> implements <tt>Pageable</tt> and <tt>Printable</tt>
 * and can be passed to a <tt>PrinterJob</tt>.</p>
 */

public class PrintManager implements Pageable, Printable {
	/**
	 * @exclude
	 * <tt>Painter</tt> which reports
	 * that the paper is too small.
	 */
	private static Painter errorPainterTooSmall = new LabelDrawer("Imageable size too small.");
	/**
	 * @exclude
	 * <tt>Painter</tt> which reports
	 * that too many pages would be layouted.
	 */
	private static Painter errorPainterTooManyPages = new LabelDrawer("Layout aborted after 1000 pages, endlessness assumed.");
	
	
	
	
	
	
	/**
	 * <tt>PrinterJob</tt> which attaches this <tt>PrintManager</tt>.
	 */
	PrinterJob printerJob;
	
	
	
	
	
	/**
	 * Format of painted pages.
	 */
	private PageFormat pageFormat;
	/**
	 * Maximum number of pages in the layout.
	 * @see #setMaxNumberOfPages(int)
	 */
	private int maxPages = 1000;
	/**
	 * <tt>List</tt> of {@link PrintManagerListener}s.
	 */
	private List listeners = new ArrayList();
	/**
	 * <tt>List</tt> of page {@link Painter}s,
	 * <tt>null</tt> if the layout is invalid.
	 */
	private List pages;
	/**
	 * Factor to scale the layout and painting with.
	 * <tt>1d</tt> for normal size.
	 */
	private double scaleValue = 1d;
	/**
	 * Layout and paint elements
	 * from the <tt>Print</tt>.
	 */
	private ScalePrint scalePrint;
	/**
	 * <tt>Print</tt> to paint, with the content.
	 */
	private Print print;
	/**
	 * Force {@link #pageFormat} to be valid with respect
	 * to {@link PrinterJob#validatePage(PageFormat)}?
	 */
	private boolean validate = false;
	/**
	 * <tt>Painter</tt> which is used for all pages
	 * if the layout failed, else <tt>null</tt>.
	 */
	private Painter errorPainter;
	/**
	 * <tt>Painter</tt> which reports
	 * that the paper is too small.
	 */
	private Painter tooSmallPainter = errorPainterTooSmall;
	/**
	 * <tt>Painter</tt> which reports
	 * that too many pages would be layouted.
	 */
	private Painter tooManyPagesPainter = errorPainterTooManyPages;
	
	
	
	
	
	
	/**
	 * Create a <tt>PrintManager</tt>
	 * with a <tt>PrinterJob</tt> and
	 * the default <tt>PageFormat</tt>.
	 */
	public PrintManager(){
		this(true, null);
	}
	
	/**
	 * Create a <tt>PrintManager</tt>
	 * @param withPrinterJob With a <tt>PrinterJob</tt>, else without.
	 * @param pageFormat Use this <tt>PageFormat</tt>
	 *                   or if <tt>null</tt> use default.
	 */
	public PrintManager(boolean withPrinterJob, PageFormat pageFormat){
		if (withPrinterJob){
			this.printerJob = PrinterJob.getPrinterJob();
			// Registering this manager as the job's Pageable makes the job take its page count,
			// formats and printables from here.
			printerJob.setPageable(this);
			// With a job, the default format is the job's default page.
			if (pageFormat == null) this.pageFormat = printerJob.defaultPage();
			else {
				// Validation runs before the field is set, so an invalid format throws and leaves
				// no format assigned.
				validatePageFormat(pageFormat);
				this.pageFormat = pageFormat;
			}
		}
		else {
			// Without a job, the default format is the plain PageFormat.
			if (pageFormat == null) pageFormat = new PageFormat();
			validatePageFormat(pageFormat);
			this.pageFormat = pageFormat;
		}
	}
	
	/**
	 * Create a <tt>PrintManager</tt> with a <tt>Print</tt>
	 * to paint.
	 * @param print <tt>Print</tt> to be painted
	 *              with this <tt>PrintManager</tt>.
	 */
	public PrintManager(Print print){
		// Chaining to this() means this constructor always obtains a PrinterJob.
		this();
		setPrint(print);
	}

	
	
	
	
	/**
	 * Returns the <tt>PrinterJob</tt> which attaches this <tt>PrintManager</tt>.
	 * @return <tt>PrinterJob</tt> which attaches this <tt>PrintManager</tt>.
	 */
	public PrinterJob getPrinterJob(){return printerJob;}	
	
	
	
	
	
	
	/**
	 * Gets the width of the paper
	 * including margins.
	 * @return Width of the paper.
	 */
	public int getPaperWidth(){return (int)Math.floor(pageFormat.getWidth());}

	/**
	 * Gets the height of the paper
	 * including margins.
	 * @return Height of the paper.
	 */
	public int getPaperHeight(){return (int)Math.floor(pageFormat.getHeight());}

	/**
	 * Gets the x coordinate of the top/left imageable corner.
	 * @return X coordinate of the top/left imageable corner.
	 */
	public int getImageableX(){return (int)Math.ceil(pageFormat.getImageableX());}

	/**
	 * Gets the y coordinate of the top/left imageable corner.
	 * @return Y coordinate of the top/left imageable corner.
	 */
	public int getImageableY(){return (int)Math.ceil(pageFormat.getImageableY());}

	/**
	 * Gets the width of the imageable area.
	 * @return Width of the imageable area.
	 */
	public int getImageableWidth(){return (int)Math.floor(pageFormat.getImageableX() + pageFormat.getImageableWidth()) - (int) Math.ceil(pageFormat.getImageableX());}

	/**
	 * Gets the height of the imageable area.
	 * @return Height of the imageable area.
	 */
	public int getImageableHeight(){return (int)Math.floor(pageFormat.getImageableY() + pageFormat.getImageableHeight()) - (int) Math.ceil(pageFormat.getImageableY());}

	/**
	 * Gets the <tt>PageFormat</tt> orientation.
	 *
	 * @return  The page orientation.
	 */
	public int getOrientation(){return pageFormat.getOrientation();}

	/**
	 * Sets the <tt>PageFormat</tt> orientation.
	 * @param orientation The page orientation.
	 */
	public void setOrientation(int orientation){
		// getPageFormat returns a clone, so the change only takes effect through setPageFormat,
		// which also validates and fires events.
		PageFormat pageFormat = getPageFormat();
		pageFormat.setOrientation(orientation);
		setPageFormat(pageFormat);
	}

	/**
	 * Gets the page format of the <tt>PrintManager</tt>.
	 * <b>Attention:</b> <tt>PrintManager</tt>
	 * caches the <tt>PageFormat</tt>,
	 * changes of the returned <tt>PageFormat</tt>
	 * do not affect the format of the <tt>PrintManager</tt>.
	 * @return Clone of the <tt>PageFormat</tt> of this <tt>PrintManager</tt>.
	 */
	public PageFormat getPageFormat(){return (PageFormat)pageFormat.clone();}

	/**
	 * Set new <tt>PageFormat</tt>.
	 * <b>Attention:</b> <tt>PrintManager</tt>
	 * might decide to modify the given <tt>PageFormat</tt>
	 * so it is a valid <tt>PageFormat</tt>.
	 * @param format Page format.
	 */
	public void setPageFormat(PageFormat format){
		// Validation runs before any state changes, so an invalid format throws and leaves the
		// current format and layout untouched.
		validatePageFormat(format);
		// The old rounded values are captured before the format is replaced so the two can be
		// compared afterwards.
		int	pw = getPaperWidth(),
			ph = getPaperHeight(),
			ix = getImageableX(),
			iy = getImageableY(),
			iw = getImageableWidth(),
			ih = getImageableHeight();
		//set page format
		if (validate){
			// The validate mode needs a job. validatePage may return an adjusted format, and that
			// result is what gets compared and stored.
			if (printerJob==null) throw new IllegalStateException("PrintManager has no PrinterJob attached");
			//check for supported format
			pageFormat = printerJob.validatePage(format);
		}
		else pageFormat = (PageFormat)format.clone();
		//check for paper size change
		int	_pw = getPaperWidth(),
			_ph = getPaperHeight(),
			_ix = getImageableX(),
			_iy = getImageableY(),
			_iw = getImageableWidth(),
			_ih = getImageableHeight();
		// Only a change of imageable size invalidates the layout, because pages are laid out
		// against that width and height. A paper size or position change alone only fires its
		// flag.
		int flags = 0;
		if (pw!=_pw ||ph!=_ph) flags |= PrintManagerEvent.FLAG_PAGE_SIZE;
		//check for imageable size change
		if (iw!=_iw ||ih!=_ih) {
			flags |= PrintManagerEvent.FLAG_IMG_SIZE;
			invalidateLayout();
		}
		//check for translation
		if (ix!=_ix ||iy!=_iy) flags |= PrintManagerEvent.FLAG_IMG_POSITION;
		// Comparisons use the rounded pixel values, so sub-pixel changes fire no event.
		if (flags!=0) fireChange(flags);
	}

	/**
	 * Set the imageable area of the paper format,
	 * given in the coordinates of the current orientation.
	 * @param x X coordinate of the imageable area.
	 * @param y Y coordinate of the imageable area.
	 * @param w Width of the imageable area.
	 * @param h Height of the imageable area.
	 * @throws IllegalStateException if <tt>validate</tt> is in use and no <tt>PrinterJob</tt> is attached.
	 */
	public void setImageableArea(int x, int y, int w, int h) {
		// Paper coordinates are always portrait, so landscape input is mapped back and width and
		// height swap. For example, in landscape with page width 842, x=50 and w=700 give paper y
		// = 842-50-700 = 92.
		PageFormat pageFormat = getPageFormat();
		Paper paper = pageFormat.getPaper();
		if (pageFormat.getOrientation()==PageFormat.PORTRAIT)
			paper.setImageableArea(x, y, w, h);
		else if (pageFormat.getOrientation()==PageFormat.LANDSCAPE)
			paper.setImageableArea(y, pageFormat.getWidth() - x - w, h, w);
		else
			paper.setImageableArea(pageFormat.getHeight() - y -h, x, h, w);
		// The modified clone goes back through setPageFormat, so the area is validated and
		// listeners are notified.
		pageFormat.setPaper(paper);
		setPageFormat(pageFormat);
	}
	
	
	
	
	

	/**
	 * Get the {@link Print} to paint.
	 * @return The <tt>Print</tt> of this <tt>PrintManager</tt>.
	 */
	public Print getPrint(){return print;}

	/**
	 * Set the {@link Print} to paint.
	 *
	 * @param print The <tt>Print</tt> to paint.
	 */
	public void setPrint(Print print) {
		// scalePrint is rebuilt with the current scaleValue, so a scale set before the print still
		// applies.
		if (print==null) scalePrint = null;
		else scalePrint = new ScalePrint(print, scaleValue);
		this.print = print;
		// The layout is invalidated and FLAG_PRINT fired even when the same print is set again.
		invalidateLayout();
		fireChange(PrintManagerEvent.FLAG_PRINT);
	}

	/**
	 * Sets the maximum number of pages in the layout.
	 * This helps for unusual big or endless print models.
	 * If more pages would be layouted, the layout is aborted
	 * and the too-many-pages error painter is used.
	 * @param maxPages Maximum number of pages.
	 */
	public void setMaxNumberOfPages(int maxPages){this.maxPages = maxPages;}

	/**
	 * Gets the number of pages in the layout.
	 * @return The number of pages in the layout,
	 *         <tt>-1</tt> if there is no layout yet,
	 *         <tt>Integer.MAX_VALUE</tt> if the layout failed
	 *         and an error painter is used.
	 */
	public int getPageCount(){
		// -1 means ensureLayout has not run since the last invalidation. Integer.MAX_VALUE marks a
		// failed layout.
		if (pages==null) return -1;
		if (errorPainter!=null) return Integer.MAX_VALUE;
		else return pages.size();
	}

	/**
	 * Gets the painter for the page with the given index.
	 * If the layout failed,
	 * the error painter will be returned, no matter which index is requested.
	 * @param i Index of the page to paint,
	 *          indexes smaller zero are not valid.
	 * @return The <tt>Painter</tt> for the page with the given index,
	 *         <tt>null</tt> if there is none.
	 */
	public Painter getPainter(int i){
		// Once a layout has failed, every index returns the error painter, including negative
		// ones.
		if (errorPainter!=null) return errorPainter;
		if (i<0 || pages==null || i>=pages.size()) return null;
		else return (Painter)pages.get(i);
	}
	
	
	
	
	
	
	/**
	 * Gets the factor to scale the layout and painting with.
	 * @return The scale value (initially <tt>1.0</tt>).
	 */
	public double getScaleValue(){return scaleValue;}
	
	/**
	 * Sets the scale value.
	 * @param scale The scale value (initially <tt>1.0</tt>).
	 */
	public void setScaleValue(double scale){
		// With an exact equality check, setting the same value fires no event.
		if (scale==scaleValue) return;
		this.scaleValue = scale;
		// Without a print, only the value is stored, and setPrint applies it later. A scale change
		// is reported as FLAG_PRINT.
		if (scalePrint!=null){
			scalePrint.setScale(scaleValue);
			invalidateLayout();
			fireChange(PrintManagerEvent.FLAG_PRINT);
		}
	}
	
	
	
	
	
	
	/**
	 * Adds the given <tt>PrintManagerListener</tt>
	 * to the list of listeners.
	 * @param listener The <tt>listener</tt> to add.
	 */
	public void addPrintManagerListener(PrintManagerListener listener){this.listeners.add(listener);}

	/**
	 * Removes the given <tt>PrintManagerListener</tt>
	 * from the list of listeners.	 
	 * @param listener The listener to remove.
	 */
	public void removePrintManagerListener(PrintManagerListener listener){this.listeners.remove(listener);}
	
	
	
	
	
	
	
	
	/**
	 * Invoke a dialog, which allows the user
	 * to set the page attributes.
	 * @param dialog Show the dialog in a separate thread
	 *               and apply the result on the event dispatch thread?
	 * @throws IllegalStateException if no <tt>PrinterJob</tt> is attached.
	 */
	public void pageDialog(boolean dialog){
		if (printerJob==null) throw new IllegalStateException("PrintManager has no PrinterJob attached");
		// The dialog gets a clone. If it is cancelled, setPageFormat sees unchanged values and
		// fires nothing.
		if (dialog==false) setPageFormat(printerJob.pageDialog(getPageFormat()));
		else {
			// The blocking dialog runs off the caller's thread. Its result is applied on the event
			// dispatch thread, so listeners are called there.
			new Thread(){
				public void run(){
					final PageFormat format = printerJob.pageDialog(getPageFormat());
					SwingUtilities.invokeLater(new Runnable(){
						public void run(){
							setPageFormat(format);
						}
					});
				}
			}.start();
		}
	}
	
	/**
	 * Prints this print manager using the attached <tt>PrinterJob</tt>.
	 * @param showDialog Show a dialog in which user
	 *                   can change the printer parameters
	 *                   before doing so.
	 * @throws PrinterException in some printer error.
	 * @throws IllegalStateException if no <tt>PrinterJob</tt> is attached.
	 */
	public void print(boolean showDialog) throws PrinterException{
		if (printerJob==null) throw new IllegalStateException("PrintManager has no PrinterJob attached");
		// If showDialog is true and the print dialog is cancelled, nothing is printed.
		if (showDialog==false || printerJob.printDialog()) printerJob.print();
	}
	
	
	
	
	

	/**
	 * Set to force {@link #pageFormat}
	 * to be valid with respect
	 * to {@link PrinterJob#validatePage(PageFormat)}?
	 * @param validate <tt>true</tt> to enable.
	 */
	public void setValidateAgainstPrinterJob(boolean validate){
		// This only affects later setPageFormat calls. The current format is not revalidated.
		this.validate = validate;
	}

	
	
	
	
	
	/**
	 * Elsure the proper layout matching
	 * to the given <tt>Gracphics</tt> context.
	 * <p>Layout is rebuilt
	 * if there is none.</p>
	 * @param g <tt>Graphics</tt> context for layout. 
	 * @see #invalidateLayout()
	 */
	public void ensureLayout(Graphics g){
		// A non-null pages list means the layout is current, and g is then ignored. Graphics only
		// matters for the first call after invalidation.
		if (pages!=null) return; 
		else pages = new ArrayList();
		errorPainter = null;
		// With no print, the layout is empty and the page count is 0.
		if (print==null) return;
		// Each layout starts a fresh iterator from the scaled print.
		PrintIterator printIterator = scalePrint.getPrintIterator();
		// maxPages is read here, so setMaxNumberOfPages only affects the next layout.
		while (printIterator.hasNext() && pages.size()<maxPages){
			Painter painter = printIterator.getNext(g, getImageableWidth(), getImageableHeight());
			// A null painter means the content cannot fit the imageable area. Pages collected so
			// far stay in the list, but the error painter hides them.
			if (painter==null){
				//imageable size too small
				errorPainter = tooSmallPainter;
				errorPainter = new PanelPainter(errorPainter, getImageableWidth(), getImageableHeight());
				break;
			}
			painter = new PanelPainter(painter, getImageableWidth(), getImageableHeight());
			pages.add(painter);
		}
		// This is an error only if content remains at the limit. A print of exactly maxPages pages
		// lays out normally. This painter is not wrapped in PanelPainter.
		if (pages.size()==maxPages && printIterator.hasNext()) errorPainter = tooManyPagesPainter;
	}

	
	
	
	
	
	
	/**
	 * Sets the default <tt>Painter</tt> which is used
	 * if the layout exceeds the maximum number of pages.
	 * It applies to <tt>PrintManager</tt>s created afterwards.
	 * @param painter <tt>Painter</tt> to set.
	 * @throws NullPointerException if <tt>painter</tt> is <tt>null</tt>.
	 */
	public static void setErrorPainterTooManyPages(Painter painter){
		// The default is only read when an instance is created, so existing managers keep their
		// painter.
		if (painter==null) throw new NullPointerException();
		errorPainterTooManyPages = painter;
	}

	/**
	 * Sets the default <tt>Painter</tt> which is used
	 * if the imageable size is too small.
	 * It applies to <tt>PrintManager</tt>s created afterwards.
	 * @param painter <tt>Painter</tt> to set.
	 * @throws NullPointerException if <tt>painter</tt> is <tt>null</tt>.
	 */
	public static void setErrorPainterTooSmall(Painter painter){
		// Existing managers keep the painter they were created with.
		if (painter==null) throw new NullPointerException();
		errorPainterTooSmall = painter;
	}

	
	
	


	/**
	 * Prints the page at the specified index into the specified
	 * {@link Graphics} context.
	 * If an error painter is in use, only the first page exists.
	 * @param graphics the context into which the page is drawn
	 * @param format the size and orientation of the page being drawn
	 * @param pageIndex the zero based index of the page to be drawn
	 * @return PAGE_EXISTS if the page is rendered successfully
	 * or NO_SUCH_PAGE if <code>pageIndex</code> specifies a
	 * non-existent page.
	 */
	public int print(Graphics graphics, PageFormat format, int pageIndex) {
		// The layout is built lazily with the printer's Graphics. The format argument is ignored
		// in favour of this manager's format.
		ensureLayout(graphics);
		int pages = getPageCount();
		// After ensureLayout the count is at least 0. A failed layout prints only page 0.
		if (pageIndex>=pages || pages==Integer.MAX_VALUE && pageIndex>0) return NO_SUCH_PAGE;
		getPainter(pageIndex).paint(graphics, getImageableX(), getImageableY());
		return PAGE_EXISTS;
	}	

	/**
	 * @exclude
	 */
	// implements java.awt.print.Pageable
	public Printable getPrintable(int pageIndex) {
		// One Printable serves every page, and print selects the page by index.
		return this;
	}

	/**
	 * @exclude
	 */
	// implements java.awt.print.Pageable
	public PageFormat getPageFormat(int pageIndex) {
		// Every page uses the same format.
		return getPageFormat();
	}
	
	/**
	 * @exclude
	 */
	// implements java.awt.print.Pageable
	public int getNumberOfPages() {
		int pages = getPageCount();
		// -1 equals Pageable.UNKNOWN_NUMBER_OF_PAGES. A failed layout is reported as a single
		// page.
		if (pages==-1) return -1;
		else if (pages==Integer.MAX_VALUE) return 1;
		else return pages;
	}
	
	
	
	
	

	/**
	 * Invalidate layout.
	 * Next time {@link #ensureLayout(Graphics)}
	 * is called it will be rebuilt.
	 */
	private void invalidateLayout(){
		// errorPainter is left as is, and ensureLayout clears it on rebuild.
		pages = null;
	}
	
	/**
	 * Send <tt>PrintManagerEvent</tt> to change listeners.
	 * @param flags Flags of change listener event. 
	 */
	private void fireChange(int flags){
		// Listeners are copied to an array, so a listener may add or remove listeners during
		// dispatch.
		Object[] l = listeners.toArray();
		if (l.length==0) return;
		PrintManagerEvent e = new PrintManagerEvent(this, flags);
		for (int i=0; i<l.length; i++) ((PrintManagerListener)l[i]).onPrintManagerChange(e);
	}
	
	/**
	 * Validate the <tt>PageFormat</tt> setting.
	 * @throws IllegalArgumentException if the imageable area
	 *         is negative or does not fit on the paper.
	 */
	private void validatePageFormat(PageFormat format){
		// Rounding matches the getters: edges are moved inward to whole pixels. For example,
		// x=72.5 and w=451.3 give imageableX 73 and width floor(523.8)-73 = 450.
		int
				paperWidth = (int)Math.floor(format.getWidth()),
				paperHeight = (int)Math.floor(format.getHeight()),
				imageableX = (int)Math.ceil(format.getImageableX()),
				imageableY = (int)Math.ceil(format.getImageableY()),
				imageableWidth = (int)Math.floor(format.getImageableX() + format.getImageableWidth()) - (int) Math.ceil(format.getImageableX()),
				imageableHeight = (int)Math.floor(format.getImageableY() + format.getImageableHeight()) - (int) Math.ceil(format.getImageableY());
		if (imageableX<0) throw new IllegalArgumentException("imageableX must be >= 0, current value = "+imageableX);
		if (imageableY<0) throw new IllegalArgumentException("imageableY must be >= 0, current value = "+imageableY);
		if (imageableWidth<0) throw new IllegalArgumentException("imageableWidth must be >= 0, current value = "+imageableWidth);
		if (imageableHeight<0) throw new IllegalArgumentException("imageableHeight must be >= 0, current value = "+imageableHeight);
		// The fit checks use the rounded values, so a fractional overhang below one pixel passes.
		if (paperWidth<imageableX + imageableWidth) throw new IllegalArgumentException("paperWidth must be >= imageableX + imageableWidth, current difference = "+(paperWidth-imageableX-imageableWidth));
		if (paperHeight<imageableY + imageableHeight) throw new IllegalArgumentException("paperHeight must be >= imageableY + imageableHeight, current difference = "+(paperHeight-imageableY-imageableHeight));
	}
	
	
	
	
	
	/**
	 * Page of a fixed size which paints the given content
	 * and a rotated text over it.
	 */
	public static class PanelPainter extends FixSizePainter {
		/**
		 * Content of the page.
		 */
		private Painter painter;
		
		
		
		/**
		 * Create an <tt>PanelPainter</tt> from a <tt>Painter</tt>
		 * containing the print content.
		 * @param painter Content to print.
		 */
		public PanelPainter(Painter painter, int paginatedWidth, int paginatedHeight){
			super(paginatedWidth, paginatedHeight);
			this.painter = painter;
		}
		
		
		
		
		
		/**
		 * @exclude
		 */
		public void paint(Graphics g, int x, int y){
			// The content is painted first, so the text is drawn over it.
			painter.paint(g,x,y);
			int c = 10;
			// This works out to the colour 190, 190, 255.
			g.setColor(new Color(180+c, 180+c, 245+c));
			g.setFont(new Font(null, Font.BOLD, 32));
			int w = getWidth(), h = getHeight();
			// The text is stored with each character shifted up by one and restored by unshift.
			String s = unshift("Fwbmvbujpo!Wfstjpo");
			if (g instanceof Graphics2D){
				// A copy is used, so the translation and rotation do not alter the caller's
				// Graphics.
				Graphics2D g2d = (Graphics2D)g.create();
				// Move coordinate system to the center, rotate it and draw the string.
				g2d.translate(x + w / 2, y + h / 2);
				double angle = 0.0;
				// The text runs along the diagonal. For example, w=400 and h=300 give atan(0.75),
				// about 0.64 rad.
				if (w>0) angle = Math.atan((double) h/(double)w);
				else angle = Math.PI/2d;//90d
				// A negative angle makes the text rise from the lower left to the upper right in
				// y-down coordinates.
				g2d.rotate(-angle);
				FontMetrics fm = g2d.getFontMetrics();
				// Offsetting the baseline by half of ascent minus descent centres the text
				// vertically on the page centre.
				new StringDrawDevice().drawString(g2d, s, 0, (fm.getAscent()-fm.getDescent())/2, 0);
			} else new StringDrawDevice().drawString(g, s, x + w / 2, y + h / 2, 0);
		}
		
		
		
		

		
		
		/**
		 * Deshift the string
		 * @param s String to shift.
		 * @return DeShifted string. 
		 */
		private String unshift(String s){
			char[] c = s.toCharArray();
			// This reverses a shift of +1 per character.
			for (int i=0; i<c.length; i++) c[i]--;
			return new String(c);
		}
	}

	
	
}
