/*
 * Decorates a wrapped print with a border whose insets are taken out of every area offered. The
 * iterator shrinks the requested width and height by the insets and asks the inner iterator for a
 * piece of that smaller size. It wraps the piece in a painter that adds the insets back and draws
 * the border before or after the content, as paintBorderFirst chooses. A flag in the iterator is
 * false for the first piece and true afterwards; it selects the top inset and is passed on as
 * first.
 */
package li.netcat.print.util;

import java.awt.Dimension;
import java.awt.Graphics;

import li.netcat.print.Painter;
import li.netcat.print.Print;
import li.netcat.print.PrintIterator;

public class BorderPrint extends WrappedPrint{
    private class BorderPrintIterator extends WrappedPrintIterator{
        private boolean topPainted;

        public BorderPrintIterator(PrintIterator iterator) {
            super(iterator);
            topPainted = false;
        }
        
        public Painter getNext(Graphics g, int width, int height){
            PrintInsets insets = border.getPrintInsets(getPrint(), g);
            int realWidth = width - insets.getLeft() - insets.getRight();
            // The largest bottom inset is reserved because whether this piece is the last one is
            // known only after the inner getNext call.
            int realHeight = height - insets.getTop(topPainted) - insets.getBottomMax();
            // When the insets leave no room, null is returned before the inner iterator is asked
            // for anything, so none of the wrapped content is consumed.
            if(realWidth <= 0 || realHeight <= 0){
                return null;
            }
            Painter painter = super.getNext(g, realWidth, realHeight);
            if(painter == null){
                return null;
            }
            // last is true while the wrapped iterator still has pieces after this one.
            BorderedPainter result = new BorderedPainter(painter, insets, topPainted, super.hasNext());
            // Set only after a painter was produced, so a null result leaves the next call still
            // treating its piece as the first.
            topPainted = true;
            return result;
        }
    }

    private class BorderedPainter implements Painter{
        private Painter painter;
        private PrintInsets insets;
        private boolean first;
        private boolean last;

        public BorderedPainter(Painter painter, PrintInsets insets,
                               boolean first, boolean last) {
            this.painter = painter;
            this.insets = insets;
            this.first = first;
            this.last = last;
        }
        
        public Dimension getSize(Graphics g) {
            Dimension size = painter.getSize(g);
            size.width += insets.getWidth();
            size.height += insets.getHeight(first, last);
            return size;
        }
        
        public void paint(Graphics g, int x, int y){
            // getSize includes the insets, so the border spans the whole outer area while the
            // content is shifted by the left and top insets.
            Dimension size = getSize(g);
            if(paintBorderFirst){
                border.paint(getPrint(), g, insets, x, y, size.width, size.height, first, last);
                painter.paint(g, x + insets.getLeft(), y + insets.getTop(first));
            }else{
                painter.paint(g, x + insets.getLeft(), y + insets.getTop(first));
                border.paint(getPrint(), g, insets, x, y, size.width, size.height, first, last);
            }
        }
    }
    
    private PrintBorder border;

    private boolean paintBorderFirst = false;

    public BorderPrint(Print print){
        this(print, new DrawerPrintBorder());
    }

    public BorderPrint(Print print, PrintBorder border) {
        super(print);
        setBorder(border);
    }

    public PrintBorder getBorder() {
        return border;
    }

    public void setBorder(PrintBorder border) {
        if(border == null){
            throw new NullPointerException();
        }
        this.border = border;
    }

    public void setPaintBorderFirst(boolean paintBorderFirst) {
        this.paintBorderFirst = paintBorderFirst;
    }

    public Dimension getPreferredSize(Graphics g){
        Dimension size = super.getPreferredSize(g);
        PrintInsets insets = this.border.getPrintInsets(getPrint(), g);
        size.width += insets.getWidth();
        // The preferred size assumes an unsplit print and passes false for both first and last.
        size.height += insets.getHeight(false, false);
        return size;
    }
    
    public PrintIterator getPrintIterator(){
        return new BorderPrintIterator(super.getPrintIterator());
    }
}
