package li.netcat.print.util;

import li.netcat.print.Print;

/**
 * A PageDecorator draws something at the top and bottom of a page
 * (e.g. author name, page number, ...).<br>
 * The decorators will be called for every page (with the current page number).
 * Please note that therefore the result of the getXYZ methods may change
 * for one decorator instance.
 */
public interface PageDecorator {

	/**
	 * Creates a Print for the header.
	 * @param number The current page number.
	 * @return The header print, or null.
	 */
	public Print createHeader(PageNumber number);
	
	/**
	 * Returns the minimum number of points between the header and the document.
	 * @param number The current page number.
	 * @return
	 */
	public int getHeaderGap(PageNumber number);
	
	/**
	 * Creates a Print for the footer.
	 * @param number The current page number.
	 * @return The footer print, or null.
	 */
	public Print createFooter(PageNumber number);
	
	/**
	 * Returns the minimum number of points between the footer and the document.
	 * @param number The current page number.
	 * @return
	 */
	public int getFooterGap(PageNumber number);

}
