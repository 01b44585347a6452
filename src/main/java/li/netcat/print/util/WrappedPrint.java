package li.netcat.print.util;

import java.awt.Dimension;
import java.awt.Graphics;

import li.netcat.print.Print;
import li.netcat.print.PrintIterator;

/**
 * A print around another print. Size and pieces are those of the wrapped print; subclasses change
 * what they need.
 */
public class WrappedPrint implements Print{
    private Print print;

    public WrappedPrint(Print print) {
        this.print = print;
    }

    public Print getPrint() {
        return print;
    }

    public Dimension getPreferredSize(Graphics g){
        return print.getPreferredSize(g);
    }

    public PrintIterator getPrintIterator(){
        return print.getPrintIterator();
    }
}
