package li.netcat.print.util;

import java.awt.Graphics;

import javax.swing.SwingConstants;

import li.netcat.print.Drawer;
import li.netcat.print.Print;

/**
 * A simple border that paints at most two drawers at top and bottom.
 */
public class DrawerPrintBorder implements PrintBorder{
    private Drawer topDrawer;
    private Drawer bottomDrawer;

    /**
     * Constructor a border which contains ">>" on both top and bottom side.
     */
    public DrawerPrintBorder(){
        // The cast below holds because this call stores exactly these LabelDrawer instances; the
        // bottom one is then right aligned.
        this(new LabelDrawer(">>"),
             new LabelDrawer(">>"));
        ((LabelDrawer)bottomDrawer).setHorizontalAlignment(SwingConstants.RIGHT);
    }

    /**
     * Constructor a border with given drawers.
     * @param topDrawer the drawer to draw on the top side.
     * @param bottomDrawer the drawer to draw on the bottom side.
     */
    public DrawerPrintBorder(Drawer topDrawer,
                             Drawer bottomDrawer){
        setTopDrawer(topDrawer);
        setBottomDrawer(bottomDrawer);
    }

    /**
     * @return the top drawer to draw.
     */
    public Drawer getTopDrawer() {
        return topDrawer;
    }

    /**
     * Sets the drawer to draw on the top of the border.
     * @param topDrawer the drawer to draw. <code>null</code> is permitted
     *  to represent drawing nothing.
     */
    public void setTopDrawer(Drawer topDrawer) {
        this.topDrawer = topDrawer;
    }

    /**
     * @return the bottom drawer to draw.
     */
    public Drawer getBottomDrawer() {
        return bottomDrawer;
    }

    /**
     * Sets the drawer to draw on the bottom of the border.
     * @param bottomDrawer the drawer to draw. <code>null</code> is permitted
     *  to represent drawing nothing.
     */
    public void setBottomDrawer(Drawer bottomDrawer) {
        this.bottomDrawer = bottomDrawer;
    }

    /**
     * Gets the insets on the top and bottom side that are required to draw the given drawer.
     */
    public PrintInsets getPrintInsets(Print print, Graphics g){
        int topSpace = 0;
        if(topDrawer != null){
            // A null drawer contributes no height; only the drawers' heights enter the insets.
            topSpace = topDrawer.getSize(g).height;
        }
        int bottomSpace = 0;
        if(bottomDrawer != null){
            bottomSpace = bottomDrawer.getSize(g).height;
        }
        return new PrintInsets(0, 0, 0, 0, topSpace, bottomSpace);
    }

    /**
     * Paints the drawer specified.
     */
    public void paint(Print print,
                      Graphics g,
                      PrintInsets insets,
                      int x,
                      int y,
                      int width,
                      int height,
                      boolean paintTop,
                      boolean paintBottom){
        // BorderPrint passes "a piece was already produced" as paintTop and "more pieces follow"
        // as paintBottom.
        if(paintTop && topDrawer != null){
            // The top drawer gets the strip at the top edge, as tall as the top inset.
            topDrawer.draw(g, x, y, width, insets.getTop(true));
        }
        if(paintBottom && bottomDrawer != null){
            // The bottom drawer is aligned with the bottom edge of the area. For example, y = 100,
            // height = 500 and a bottom inset of 12 give a strip from 588 to 600.
            bottomDrawer.draw(g, x, y + height - insets.getBottom(true), width, insets.getBottom(true));
        }
    }
}
