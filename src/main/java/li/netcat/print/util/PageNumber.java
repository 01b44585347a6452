package li.netcat.print.util;

/**
 * A class that holds the page number of the current page and the
 * number of pages of the document.
 * The number of pages of the document is only valid after all pages
 * have been layouted.
 *
 */
public class PageNumber {

	/**
	 * The page number, starting from 0.
	 */
	private int pageNumber;
	
	/**
	 * The factory that created this PageNumber.
	 */
	private PageNumberFactory factory;

	/**
	 * Only PageNumberFactory creates PageNumbers.
	 */
	PageNumber(int number, PageNumberFactory factory) {
		// The constructor is package-private, so PageNumber instances come from PageNumberFactory.
		this.pageNumber = number;
		this.factory = factory;
	}

	/**
	 * Returns the current page number (starting from 0).
	 * @return
	 */
	public int getPageNumber() {
		return pageNumber;
	}

	/**
	 * Returns the total number of pages.
	 * The return value is only valid if all pages have been layouted.
	 * @return
	 */
	public int getNumberOfPages() {
		// The factory is asked at call time, so the value grows as more pages are created. It is
		// only final once layout has finished.
		return factory.getNumberOfPages();
	}

}
