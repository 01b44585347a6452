package li.netcat.print.util;

/**
 * Insets of a {@link PrintBorder}. Top and bottom have a second value that is used where the
 * content is opened by a split: at the top of a piece that continues from above, and at the bottom
 * of a piece that continues later.
 */
public class PrintInsets{
    private int top;
    private int left;
    private int bottom;
    private int right;
    private int openedTop;
    private int openedBottom;

    public PrintInsets(int top, int left, int bottom, int right, int openedTop, int openedBottom) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
        this.openedTop = openedTop;
        this.openedBottom = openedBottom;
    }

    public int getLeft() {
        return left;
    }

    public int getRight() {
        return right;
    }

    public int getTop(boolean continuesFromAbove) {
        return continuesFromAbove ? openedTop : top;
    }

    public int getBottom(boolean continuesLater) {
        return continuesLater ? openedBottom : bottom;
    }

    /**
     * The larger of both bottom insets, to reserve before it is known whether more pieces follow.
     */
    public int getBottomMax() {
        return Math.max(bottom, openedBottom);
    }

    public int getWidth() {
        return left + right;
    }

    public int getHeight(boolean continuesFromAbove, boolean continuesLater) {
        return getTop(continuesFromAbove) + getBottom(continuesLater);
    }
}
