/*
 * Places several child painters at fixed offsets inside one fixed-size area. The painters and
 * their offsets sit in two lists kept in step by index, and addPainter is the only place that
 * appends to them. paint visits the children in the order they were added, so later children draw
 * over earlier ones where they overlap. With clipping on, each child gets its own translated
 * context limited to the size the child reports, and a child outside the current clip is skipped.
 */
package li.netcat.print.util;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import li.netcat.print.Painter;

/**
 * Ein Painter, um f&uuml;r ein vorgegebenes Rechteck mehrere <code>Painter</code>
 * per Koordinaten zu platzieren
 */
public class XYPainter extends FixSizePainter {

    /**
     * Runs in parallel with offsets: entry i of both lists belongs to the same child.
     */
    private List painters;
    private List offsets;
    /**
     * Defaults to true, so children are limited to their own reported size unless setClip(false)
     * is called.
     */
    private boolean clipping = true;

    public XYPainter() {
        this(100, 100);
    }

    public XYPainter(int width, int height) {
        super(width, height);
        painters = new ArrayList();
        offsets = new ArrayList();
    }

    public void addPainter(Painter painter, int x, int y) {
        // Rejects null before either list is touched, so the two lists never differ in length.
        if (painter == null) {
            throw new NullPointerException();
        }
        painters.add(painter);
        offsets.add(new Offset(x, y));
    }

    public Painter getPainter(int idx) {
        return (Painter) painters.get(idx);
    }

    public int getPainterCount() {
        return painters.size();
    }

    public void setClip(boolean clip) {
        clipping = clip;
    }

    public void paint(Graphics graphics, int x, int y) {
        if (GridPrint.isMacVersion()) {
            // on Mac an empty clip is set
            graphics.setClip(new Rectangle(getWidth(), getHeight(), 0, 0));
        }
        for (int i = 0; i < painters.size(); i++) {
            Offset offset = (Offset) offsets.get(i);
            Painter painter = getPainter(i);

            if (clipping) {
                // Example: a child at offset (10,20) with size 50x30, painted at x=5, y=5, gets a
                // context covering (15,25) to (65,55) and draws at its own origin 0,0.
                Dimension size = painter.getSize(graphics);
                if (graphics.hitClip(x + offset.x, y + offset.y, size.width, size.height)) {
                    Graphics cg = graphics.create(x + offset.x, y + offset.y, size.width, size.height);
                    painter.paint(cg, 0, 0);
                    // The derived context is disposed right after use; graphics itself stays
                    // usable for the next child.
                    cg.dispose();
                }
            } else {
                // Without clipping the child shares the caller's context and can draw outside its
                // reported size.
                painter.paint(graphics, x + offset.x, y + offset.y);
            }
        }
    }

    private static class Offset {

        public int x;
        public int y;

        public Offset(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }
}
