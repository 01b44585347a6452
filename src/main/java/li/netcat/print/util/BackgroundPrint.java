/*
 * Decorates a wrapped print so that each non-null painter its iterator hands out first fills its
 * own area with the background colour, then paints the wrapped content on top. getPrintIterator
 * wraps the inner iterator, and each painter that iterator yields is wrapped again. The fill reads
 * the outer colour field at paint time, so a later setBackground call also changes painters
 * already handed out.
 */
package li.netcat.print.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import li.netcat.print.Painter;
import li.netcat.print.Print;
import li.netcat.print.PrintIterator;

public class BackgroundPrint extends WrappedPrint{
    private class BackgroundPainter implements Painter{
        private Painter painter;

        public BackgroundPainter(Painter painter) {
            this.painter = painter;
        }

        public Dimension getSize(Graphics g) {
            return painter.getSize(g);
        }

        public void paint(Graphics g, int x, int y) {
            Dimension size = painter.getSize(g);
            // A null colour, or an area with no width or no height, skips the fill, so the wrapped
            // painter is drawn alone.
            if(background != null && size.width > 0 && size.height > 0){
                g.setColor(background);
                g.fillRect(x, y, size.width, size.height);
            }
            painter.paint(g, x, y);
        }
    }

    private class BackgroundPrintIterator extends WrappedPrintIterator{
        public BackgroundPrintIterator(PrintIterator iterator) {
            super(iterator);
        }

        public Painter getNext(Graphics g, int width,
                               int height) {
            Painter painter = super.getNext(g, width, height);
            return painter == null ? null : new BackgroundPainter(painter);
        }
    }

    private Color background;
    
    public BackgroundPrint(Print print, Color background) {
        super(print);
        setBackground(background);
    }

    public Color getBackground() {
        return background;
    }

    public void setBackground(Color background) {
        this.background = background;
    }

    public PrintIterator getPrintIterator() {
        return new BackgroundPrintIterator(super.getPrintIterator());
    }
}
