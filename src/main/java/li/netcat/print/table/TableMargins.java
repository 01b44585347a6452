package li.netcat.print.table;

/**
 * Immutable spacing for a table layout. All values are added as given; negatives are not checked.
 */
public final class TableMargins {
	private int headerGap;
	private int footerGap;
	private int hGap;
	private int vGap;
	private int top;
	private int left;
	private int bottom;
	private int right;
	
	/** Constructs a TableMargins object
	 * @param hGap gap between columns
	 * @param vGap gap between rows
	 * @param headerGap gap below the header
	 * @param footerGap gap above the footer
	 * @param top margin
	 * @param left margin
	 * @param bottom margin
	 * @param right margin
	 */
	public TableMargins(int hGap, int vGap, int headerGap, int footerGap, int top, int left, int bottom, int right) {
		this.headerGap = headerGap;
		this.footerGap = footerGap;
		this.hGap = hGap;
		this.vGap = vGap;
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
	}
	
	public int getHGap() {
		return hGap;
	}
	public int getVGap() {
		return vGap;
	}
	public int getHeaderGap() {
		return headerGap;
	}
	public int getFooterGap() {
		return footerGap;
	}
	public int getTop() {
		return top;
	}
	public int getLeft() {
		return left;
	}
	public int getBottom() {
		return bottom;
	}
	public int getRight() {
		return right;
	}
	
	/**
	 * Gaps fall only between columns. For example, widths 50, 30, 20 with hGap 1 and zero side
	 * margins give 102. An empty array gives left + right.
	 */
	public int calculateTotalWidth(int[] colWidth) {
		int tableWidth = left + right;
		if(colWidth.length > 1) tableWidth += (colWidth.length -1) * hGap;
		for (int i = 0; i < colWidth.length; i++) {
			tableWidth += colWidth[i];
		}
		return tableWidth;
	}
	
	/**
	 * A negative header or footer height leaves out both that part and its gap. For example, rows
	 * 10 and 10 with vGap 0, header 12, headerGap 5, no footer, and top and bottom 3 give 43.
	 */
	public int calculateTotalHeight(int headerHeight, int[] rowHeight, int footerHeight) {
		int tableHeight = top + bottom;
		if(rowHeight.length > 1) tableHeight += (rowHeight.length -1) * vGap;
		for (int i = 0; i < rowHeight.length; i++) {
			tableHeight += rowHeight[i];
		}
		if(headerHeight >= 0) tableHeight += headerGap + headerHeight;
		if(footerHeight >= 0) tableHeight += footerGap + footerHeight;
		return tableHeight;
	}

}
