/*
 * Tries to keep a wrapped print in one area. If the first piece does not finish the print, that
 * piece is dropped, an empty block the size of the offered area is returned, and the print
 * restarts from its beginning. On the next call, if the new area is higher than that block (scaled
 * by stretch, which is 1), the whole print starts over there. Otherwise the block is filled
 * afterwards with the first piece at the block's size, and the following piece is returned. A
 * block painted before that second call draws nothing.
 */
package li.netcat.print.util;

import java.awt.Graphics;

import li.netcat.print.Painter;
import li.netcat.print.Print;
import li.netcat.print.PrintIterator;

public class GluePrint extends WrappedPrint{
    private static class GluePainter extends FixSizePainter{
        private Painter painter;

        public GluePainter(int width, int height) {
            super(width, height);
            this.painter = null;
        }
        
        public void setPainter(Painter painter) {
            this.painter = painter;
        }

        public void paint(Graphics g, int x, int y) {
            if(painter != null){
                painter.paint(g, x, y);
            }
        }
    }

    private class GlueIterator implements PrintIterator{
        private PrintIterator iterator;
        private int state;
        private GluePainter gluePainter;

        public GlueIterator(PrintIterator iterator) {
            this.iterator = iterator;
            this.state = 0;
        }
        
        public boolean hasNext(){
            return iterator.hasNext();
        }
        
        public Painter getNext(Graphics g,
                               int width,
                               int height){
            if(state == 0){
                Painter painter = iterator.getNext(g, width, height);
                if(iterator.hasNext()){
                    gluePainter = new GluePainter(width, height);
                    state = 1;
                    iterator = getSuperPrintIterator();
                }else{
                    return painter;
                }
                return gluePainter;
            }else if(state == 1){
                // Example: a first area 300 high and a next one 500 high give 500 > 300, so the
                // block stays empty and the print starts over in the larger area.
                if((int)(height * stretch) > gluePainter.getHeight()){
                    state = 2;
                }else{
                    gluePainter.setPainter(iterator.getNext
                                           (g, gluePainter.getWidth(), gluePainter.getHeight()));
                    state = 2;
                }
            }
            return iterator.getNext(g, width, height);
        }
    }
    
    private float stretch;

    public GluePrint(Print print) {
        super(print);
        stretch = 1;
    }

    public PrintIterator getPrintIterator(){
        return new GlueIterator(getSuperPrintIterator());
    }

    public PrintIterator getSuperPrintIterator(){
        return super.getPrintIterator();
    }
}
