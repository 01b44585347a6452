package li.netcat.print.util;

import java.awt.Graphics;

import li.netcat.print.Painter;
import li.netcat.print.PrintIterator;

/**
 * An iterator around another iterator, handing every call on to it.
 */
public class WrappedPrintIterator implements PrintIterator{
    private PrintIterator iterator;

    public WrappedPrintIterator(PrintIterator iterator) {
        this.iterator = iterator;
    }

    public boolean hasNext(){
        return iterator.hasNext();
    }

    public Painter getNext(Graphics g, int width, int height){
        return iterator.getNext(g, width, height);
    }
}
