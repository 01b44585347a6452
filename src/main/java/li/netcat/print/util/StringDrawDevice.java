package li.netcat.print.util;

import java.awt.Font;
import java.awt.Graphics;

import javax.swing.SwingConstants;

/**
 * Measures and draws strings with the font metrics of the given graphics context. The alignment
 * tells where x lies: <code>SwingConstants.LEFT</code> at the left end, <code>RIGHT</code> at the
 * right end and <code>CENTER</code> in the middle of the text.
 */
public class StringDrawDevice{
    private static StringDrawDevice device = new StringDrawDevice();
    private static Font defaultPlainFont = new Font("SansSerif", Font.PLAIN, 10);
    private static Font defaultBoldFont = new Font("SansSerif", Font.BOLD, 10);

    public static StringDrawDevice getDevice() {
        return device;
    }

    public static Font getDefaultPlainFont() {
        return defaultPlainFont;
    }

    public static Font getDefaultBoldFont() {
        return defaultBoldFont;
    }

    public int stringWidth(Graphics g, Font font, String text) {
        return g.getFontMetrics(font).stringWidth(text);
    }

    public int charsWidth(Graphics g, Font font, char[] chars, int offset, int length) {
        return g.getFontMetrics(font).charsWidth(chars, offset, length);
    }

    /**
     * Draws the text in the current font of <code>g</code>, on the baseline y.
     */
    public void drawString(Graphics g, String text, int x, int y, int alignment) {
        g.drawString(text, alignedX(x, g.getFontMetrics().stringWidth(text), alignment), y);
    }

    public void drawChars(Graphics g, char[] chars, int offset, int length, int x, int y, int alignment) {
        int width = g.getFontMetrics().charsWidth(chars, offset, length);
        g.drawChars(chars, offset, length, alignedX(x, width, alignment), y);
    }

    private static int alignedX(int x, int width, int alignment) {
        if(alignment == SwingConstants.RIGHT){
            return x - width;
        }else if(alignment == SwingConstants.CENTER){
            return x - width / 2;
        }
        return x;
    }
}
