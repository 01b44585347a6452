/*
 * Holds one laid-out block: the shared character array, start/length pairs for each line, the
 * block's size and font, and the metrics needed to place each line's baseline.
 */
package li.netcat.print.util.text;

import java.awt.Font;

/**
 * Einfache schmucklose Implementierung für einen Textblock
 */
class SimpleTextBlock implements TextBlock {

    private char[] text;
    /**
     * Pairs of ints: entry 2*i is the start of line i in text and entry 2*i+1 is its length, so
     * the array is twice the line count.
     */
    private int[] lines;
    private int width;
    private int height;
    private Font font;
    private int ascent;
    private int lineHeight;

    public SimpleTextBlock(int width, int height, char[] text, int[] lines, Font font, int ascent, int lineHeight) {
        this.text = text;
        this.lines = lines;
        this.width = width;
        this.height = height;
        this.font = font;
        this.ascent = ascent;
        this.lineHeight = lineHeight;
    }

    public char[] getText() {
        return text;
    }

    public int getNrOfLines() {
        return lines.length / 2;
    }

    public int getOffset(int line) {
        return lines[line * 2];
    }

    public int getLength(int line) {
        return lines[line * 2 + 1];
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Font getFont() {
        return font;
    }

    public int getBaseLineAt(int line) {
        return ascent + line * lineHeight;
    }
}
