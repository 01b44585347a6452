/*
 * Splits a character array into blocks of lines that fit a given width and height, preferring
 * breaks after whitespace or hyphens. position marks where the next block starts; each
 * getNextBlock lays out from there, then moves position past the last line and any whitespace
 * after it. maxWidth is reset at the start of each layout and widened by findLineEnd, giving the
 * returned block's width. Blocks must be fetched in order, since each call starts where the
 * previous one stopped.
 */
package li.netcat.print.util.text;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import li.netcat.print.util.GridPrint;
import li.netcat.print.util.StringDrawDevice;

/**
 * <code>WordWrapLineBreaker</code> ist ein simpler Umbrecher,
 * der Leerzeichen bei der Zeilenumbrucherkennung berücksichtigt.
 */
class WordWrapLineBreaker implements LineBreaker {

    private Font font;
    private char[] chars;
    private int position;
    /**
     * Widest measured line of the current layout; only meaningful right after layout has run.
     */
    private int maxWidth;

    public WordWrapLineBreaker(Font font, char chars[]) {
        this.font = font;
        this.chars = chars;
        this.position = 0;
        if (GridPrint.isMacVersion()) {
            this.position = this.chars.length;
        }
    }

    public boolean hasNext() {
        return (position < chars.length);
    }

    public TextBlock getNextBlock(Graphics g, int width, int height, boolean drawDots) {
        FontMetrics fm = g.getFontMetrics(font);
        int ascent = fm.getAscent();
        int descent = fm.getDescent();
        int lineHeight = fm.getHeight();
        // Height is reduced by descent so the last line's descent still fits; every line then uses
        // a full lineHeight.
        int[] lines = layout(g, position, chars.length - position, width, height - descent,
                lineHeight);
        // No line fits, for example when height is below one line; position is unchanged, so the
        // caller can retry with a larger area.
        if (lines.length == 0) {
            return null;
        }
        position = lines[lines.length - 2] + lines[lines.length - 1];
        while (position < chars.length &&
                (Character.isWhitespace(chars[position]) || chars[position] == '\n')) {
            /* Leerzeichen, die vor dem nächsten Wort hier noch stehen,
               "schlucken"
            */
            position++;
        }
        // Example: descent 3, lineHeight 14, three lines gives 3 + 42 = 45.
        int blockHeight = descent + (lines.length / 2) * lineHeight;

        return new SimpleTextBlock(maxWidth, blockHeight, chars, lines, font, ascent, lineHeight);
    }

    /* Layoutet den Text soweit, wie er noch in das Rechteck passt.
       Jeder Zeilenanfang und jeder Zeilenumbruch wird in einem
       int-Array gespeichert.
    */
    private int[] layout(Graphics g, int at, int len, int width, int height, int lineHeight) {
        maxWidth = 0;
        return layout(g, at, len, width, height,  at, lineHeight, 0);
    }

    // rekursive Methode
    private int[] layout(Graphics g, int at, int len, int width, int height, int start, int lineHeight, int lines) {
        // The deepest call allocates the array for all lines counted so far; each caller fills its
        // own pair on the way back, so lines stay in order.
        if (start >= at + len || height < lineHeight) {
            return new int[lines * 2];
        }
        int end = findLineEnd(g, at, len, width, start);
        int actLen = end - start;
        if (actLen > 0) {
            // A break after a space or newline includes that character, so one trailing whitespace
            // is dropped from the stored length.
            if (Character.isWhitespace(chars[start + actLen - 1])) {
                /* Schluckt Leerzeichen, die zwischen den Zeilen laufen
                 */
                actLen--;
            }
            // Recurses first with the remaining height, then writes this line's pair into the
            // returned array.
            int[] ret = layout(g, at, len, width, height - lineHeight, end, lineHeight, lines + 1);
            ret[lines * 2] = start;
            ret[lines * 2 + 1] = actLen;
            return ret;
        } else {
            return new int[lines * 2];
        }
    }

    // Bestimmt den "besten" Punkt fuer einen Zeilenumbruch
    private int findLineEnd(Graphics g, int at, int len, int width, int start) {
        float totalLength = 0.0f;
        int actChars = 0;
        int max = at + len;
        int breakAt = -1;
        boolean wasWhitespace = true;
        int i;
        StringDrawDevice dev = StringDrawDevice.getDevice();
        for (i = start; i < max; i++) {
            char c = chars[i];
            // A newline forces a break just after it, whatever the width.
            if (c == '\n') {
                return i + 1;
            } else if (Character.isWhitespace(c)) {
                // Only the first whitespace of a run sets a break point, just after it.
                if (!wasWhitespace) {
                    breakAt = i + 1;
                    wasWhitespace = true;
                }
            } else {
                if (c == '-') {
                    breakAt = i + 1;
                }
                wasWhitespace = false;
            }
            // Measures the whole prefix from start on each step rather than summing single widths.
            totalLength = dev.charsWidth(g, font, chars, start, i - start + 1);
            if (totalLength > width) {
                break;
            }
            maxWidth = Math.max((int) totalLength, maxWidth);
            actChars++;
        }
        // Example: "ab cd" where only four chars fit: the space sets breakAt 3, 'd' overflows, so
        // the line is "ab " and layout trims it to length 2. With no break point the line is cut
        // after the chars that fit.
        if (i == max) {
            breakAt = max;
        } else if (breakAt < 0) {
            breakAt = start + actChars;
        }
        return breakAt;
    }
}
