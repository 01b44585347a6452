package li.netcat.print;

import java.util.EventObject;

/**
 * Fired on changes
 * in the <tt>PrintManager</tt>.
 */
public class PrintManagerEvent extends EventObject {
	/**
	 * Size of the page
	 * has changed.
	 */
	public static final int FLAG_PAGE_SIZE = 1;
	/**
	 * Size of the page to paint has changed.
	 */
	public static final int FLAG_IMG_SIZE = 2;
	/**
	 * Position of content
	 * on the paper has changed.
	 */
	public static final int FLAG_IMG_POSITION = 4;
	/**
	 * Document to print has changed.
	 */
	public static final int FLAG_PRINT = 8;
	
	/**
	 * Flags of change event.
	 */
	private int flags;
	
	
	

	/**
	 * Create event with the given properties.
	 * @param source Source of this <tt>Object</tt>.
	 * @param flags Flags of event.
	 */
	public PrintManagerEvent(Object source, int flags) {
		// Flags are bits from the FLAG_ constants and may be combined. For example, a page and
		// imageable size change gives 1|2 = 3.
		super(source);
		this.flags = flags;
	}
	
	
	
	

	/**
	 * Get the flags of this event.
	 * @return Flags of this event.
	 */
	public int getFlags(){return flags;}
}
