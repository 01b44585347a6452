package li.netcat.print;

import java.util.EventListener;

/**
 * Listens to
 * <tt>PrintManagerEvent</tt>s.
 * <p><tt>PrintManagerListener</tt>s
 * can be called within <tt>AWT</tt> threading.</p>
 */
public interface PrintManagerListener extends EventListener {
	/**
	 * Called when the <tt>PrintManager</tt> has changed.
	 * @param e Event
	 */
	public void onPrintManagerChange(PrintManagerEvent e);
}
