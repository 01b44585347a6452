/*
 * Base for painters whose size is stored rather than measured. getSize ignores the Graphics and
 * returns a new Dimension built from the stored width and height, which stay 0 under the
 * no-argument constructor until setSize is called. Subclasses supply only paint.
 */
package li.netcat.print.util;

import java.awt.Dimension;
import java.awt.Graphics;

import li.netcat.print.Painter;

public abstract class FixSizePainter implements Painter{
    private int width;
    private int height;
    
    public FixSizePainter(){
    }
    
    public FixSizePainter(int width, int height){
        setSize(width, height);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }
    
    public int getHeight(){
        return height;
    }
    
    public Dimension getSize(Graphics g){
        return new Dimension(width, height);
    }

    public abstract void paint(Graphics g, int x, int y);
}
