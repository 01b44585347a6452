/*
 * A print that yields a single invisible painter, zero wide and exactly as tall as the height
 * offered to it, so it takes up the rest of the current area. Its preferred size is zero, and each
 * getPrintIterator call starts a fresh one-shot iterator.
 */
package li.netcat.print.util;

import java.awt.Dimension;
import java.awt.Graphics;

import li.netcat.print.Painter;
import li.netcat.print.Print;
import li.netcat.print.PrintIterator;

public class BreakPrint implements Print{
    private static class BreakPainter extends FixSizePainter{
        public BreakPainter(int height){
            super(0, height);
        }

        public void paint(Graphics g, int x, int y) {
        }
    }

    private class BreakPrintIterator implements PrintIterator{
        private boolean pending;

        public BreakPrintIterator() {
            super();
            this.pending = true;
        }
        
        public boolean hasNext(){
            return pending;
        }

        public Painter getNext(Graphics g, int width, int height){
            // Only one painter is handed out per iterator; any further call fails at once.
            if(!pending){
                throw new IllegalStateException();
            }
            pending = false;
            return new BreakPainter(height);
        }
    }

    public Dimension getPreferredSize(Graphics g){
        return new Dimension(0, 0);
    }

    public PrintIterator getPrintIterator(){
        return new BreakPrintIterator();
    }
}
