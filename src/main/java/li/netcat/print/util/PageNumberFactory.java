package li.netcat.print.util;

/**
 * Keeps track of the pages in the document. For every page a {@link PageNumber} instance is created.
 *
 */
public class PageNumberFactory {

	/**
	 * The next page number.
	 */
	private int count = 0;

	/**
	 * Creates a new PageNumber instance for the next page.
	 * @return A PageNumber with the next page number (starting from 0).
	 */
	public PageNumber createPageNumber() {
		// Numbers start at 0 and increase by one per call, so count always equals the number of
		// pages created so far.
		PageNumber n = new PageNumber(count, this);
		count++;
		return n;
	}
	
	/**
	 * Returns the number of pages. This value is only valid if all pages have been layouted.
	 * @return
	 */
	public int getNumberOfPages() {
		// count holds the number of created PageNumbers, which is the number of pages
		return count;
	}

}
