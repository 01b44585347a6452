package li.netcat.print.util;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import li.netcat.print.Painter;
import li.netcat.print.Print;
import li.netcat.print.PrintIterator;

/**
 * Lays the wrapped print out on each area divided by the scale and paints its pieces scaled by
 * it, so a scale of 0.5 fits twice the content into an area.
 */
public class ScalePrint extends WrappedPrint{
    private static class ScalePainter extends FixSizePainter{
        private Painter painter;
        private double scale;

        public ScalePainter(Painter painter, double scale, int width, int height) {
            super(width, height);
            this.painter = painter;
            this.scale = scale;
        }

        public void paint(Graphics g, int x, int y) {
            Graphics2D g2d = (Graphics2D)g.create();
            g2d.translate(x, y);
            g2d.scale(scale, scale);
            painter.paint(g2d, 0, 0);
            g2d.dispose();
        }
    }

    private class ScalePrintIterator extends WrappedPrintIterator{
        public ScalePrintIterator(PrintIterator iterator) {
            super(iterator);
        }

        public Painter getNext(Graphics g, int width, int height){
            Painter painter = super.getNext(g, (int)(width / scale), (int)(height / scale));
            if(painter == null){
                return null;
            }
            // The scaled size is rounded up, but never beyond the area offered.
            Dimension size = painter.getSize(g);
            return new ScalePainter(painter, scale,
                                    Math.min(width, (int)Math.ceil(size.width * scale)),
                                    Math.min(height, (int)Math.ceil(size.height * scale)));
        }
    }

    private double scale;

    public ScalePrint(Print print, double scale) {
        super(print);
        setScale(scale);
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public PrintIterator getPrintIterator(){
        return new ScalePrintIterator(super.getPrintIterator());
    }
}
