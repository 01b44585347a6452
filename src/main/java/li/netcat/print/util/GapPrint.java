/*
 * A print that yields one invisible painter of zero width whose height is the configured gap, cut
 * down to the height offered. The default gap is 5. The preferred size reports the full gap. Each
 * getPrintIterator call starts a fresh one-shot iterator, so the gap can be produced again.
 */
package li.netcat.print.util;

import java.awt.Dimension;
import java.awt.Graphics;

import li.netcat.print.Painter;
import li.netcat.print.Print;
import li.netcat.print.PrintIterator;

public class GapPrint implements Print{
    private static class GapPainter extends FixSizePainter{
        public GapPainter(int height){
            super(0, height);
        }

        public void paint(Graphics g, int x, int y) {
        }
    }

    private class GapIterator implements PrintIterator{
        private boolean pending;

        public GapIterator() {
            super();
            this.pending = true;
        }
        
        public boolean hasNext(){
            return pending;
        }

        public Painter getNext(Graphics g, int width, int height){
            if(!pending){
                throw new IllegalStateException();
            }
            pending = false;
            // With a gap of 5 and only 3 units left, the painter is 3 high, so it never exceeds
            // the area offered.
            return new GapPainter(Math.min(height, gap));
        }
    }

    private int gap;
    
    public GapPrint() {
        this(5);
    }

    public GapPrint(int height) {
        setGap(height);
    }

    public int getGap() {
        return gap;
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    public Dimension getPreferredSize(Graphics g){
        return new Dimension(0, gap);
    }

    public PrintIterator getPrintIterator(){
        return new GapIterator();
    }
}
