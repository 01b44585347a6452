package li.netcat.print.util;

import java.awt.Graphics;

import li.netcat.print.Print;

/**
 * A border around the pieces of a print, see {@link BorderPrint}.
 */
public interface PrintBorder{
    /**
     * Gets the insets the border needs around the content.
     * @param print the print within the border.
     * @param g the graphics context.
     */
    public PrintInsets getPrintInsets(Print print, Graphics g);

    /**
     * Paints the border of one piece.
     * @param print the print within the border.
     * @param g the graphics context.
     * @param insets the insets from {@link #getPrintInsets(Print, Graphics)}.
     * @param continuesFromAbove the piece continues a piece on a previous area.
     * @param continuesLater more pieces follow on the next area.
     */
    public void paint(Print print,
                      Graphics g,
                      PrintInsets insets,
                      int x,
                      int y,
                      int width,
                      int height,
                      boolean continuesFromAbove,
                      boolean continuesLater);
}
