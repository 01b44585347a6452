package li.netcat.print.util;

import javax.swing.SwingConstants;

/**
 * Constraints for GridPrint
 */
public class GridPrintConstraints {

	/**
	 * The default constraints.
	 */
	public static final GridPrintConstraints DEFAULT = new GridPrintConstraints();
	
	/**
	 * Indicates that the Print Element should be the last one in a row and occupy the remaining cols.
	 */
	public static final int REMAINDER = -1;
	
	/**
	 * Indicates that the colWidth is relative to the table width.
	 */
	public static final int COL_WIDTH_RELATIVE = -1;

	/**
	 * Indicates that each element gets as much of its column as it prefers.
	 */
	public static final int COL_WIDTH_PREFERRED = -2;

	/**
	 * The colSpan should be > 0 or REMAINDER
	 */
	private int colSpan;
	
	/**
	 * Horizontal alignment for the whole column.
	 */
	private int hAlign;
	
	/**
	 * The weight of this column.
	 */
	private float colWeight;

	/**
	 * Either the relative width or a fixed width (in points).
	 */
	private int colWidth;

	/**
	 * Constructs a GridPrintConstraints with all values set to default.
	 */
	private GridPrintConstraints() {
		// Defaults are left alignment, spanning the rest of the row, weight 1 and a width relative
		// to the table width.
		this(SwingConstants.LEFT, REMAINDER, 1.0f, COL_WIDTH_RELATIVE);
	}

	/**
	 * Constructs a new GridPrintConstrains with the given values.
	 * @param hAlign
	 * @param colSpan
	 * @param weight
	 * @param colWidth
	 */
	public GridPrintConstraints(int hAlign, int colSpan, float weight, int colWidth) {
		// Every value passes through a validating setter, so invalid input throws
		// IllegalArgumentException before the instance can be used.
		setHAlign(hAlign);
		setColSpan(colSpan);
		setColWeight(weight);
		setColWidth(colWidth);
	}

	/**
	 * Constructs a new GridPrintConstraints by copying data from the given one.
	 * @param other
	 */
	private GridPrintConstraints(GridPrintConstraints other) {
		// Fields are copied without checks because the source instance was already validated when
		// it was built.
		this.colSpan = other.colSpan;
		this.hAlign = other.hAlign;
		this.colWeight = other.colWeight;
		this.colWidth = other.colWidth;
	}

	public final int getColSpan() {
		return colSpan;
	}

	public final boolean isRemainder() {
		return colSpan == REMAINDER;
	}

	public final int getHAlign() {
		return hAlign;
	}

	public final float getColWeight() {
		return colWeight;
	}

	public final int getColWidth() {
		return colWidth;
	}

	/**
	 * An instance is never changed after construction. Each with-method returns a modified copy,
	 * so shared instances like DEFAULT stay as they are.
	 */
	public GridPrintConstraints colSpan(int colSpan) {
		GridPrintConstraints c = new GridPrintConstraints(this);
		c.setColSpan(colSpan);
		return c;
	}

	public GridPrintConstraints remainder() {
		return colSpan(REMAINDER);
	}

	public GridPrintConstraints hAlign(int hAlign) {
		GridPrintConstraints c = new GridPrintConstraints(this);
		c.setHAlign(hAlign);
		return c;
	}

	public GridPrintConstraints hAlignRight() {
		return hAlign(SwingConstants.RIGHT);
	}

	public GridPrintConstraints hAlignCenter() {
		return hAlign(SwingConstants.CENTER);
	}

	public GridPrintConstraints hAlignLeft() {
		return hAlign(SwingConstants.LEFT);
	}

	public GridPrintConstraints colWeight(float colWeight) {
		GridPrintConstraints c = new GridPrintConstraints(this);
		c.setColWeight(colWeight);
		return c;
	}

	public GridPrintConstraints colWidth(int colWidth) {
		GridPrintConstraints c = new GridPrintConstraints(this);
		c.setColWidth(colWidth);
		return c;
	}
	
	public GridPrintConstraints colWidthPreferred() {
		return colWidth(COL_WIDTH_PREFERRED);
	}

	public GridPrintConstraints colWidthRelative() {
		return colWidth(COL_WIDTH_RELATIVE);
	}

	private void setColSpan(int colSpan) {
		// Zero and any negative value other than REMAINDER (-1) throw. For example, 0 and -2 are
		// both rejected.
		if (colSpan < 1 && colSpan != REMAINDER)
			throw new IllegalArgumentException("colSpan must be > 0 or REMAINDER, current value = " + colSpan);
		this.colSpan = colSpan;
	}

	private void setHAlign(int hAlign) {
		if (hAlign!=SwingConstants.LEFT&&hAlign!=SwingConstants.CENTER&&hAlign!=SwingConstants.RIGHT) 
			throw new IllegalArgumentException("hAlign must be one of LEFT,CENTER or RIGHT");
		this.hAlign = hAlign;
	}

	private void setColWeight(float colWeight) {
		// Weights below 1.0 throw, so 0.5 is rejected and 1.0 is the smallest allowed weight.
		if (colWeight < 1.0f)
			throw new IllegalArgumentException("weight must be >= 1.0f, current value = " + colWeight);
		this.colWeight = colWeight;
	}

	private void setColWidth(int colWidth) {
		// 0 is accepted as a fixed width. Of the negative values, only -1 (relative) and -2
		// (preferred) pass. COL_WIDTH_RELATIVE and REMAINDER are both -1 but apply to different
		// fields.
		if (colWidth < 0 && colWidth!=COL_WIDTH_RELATIVE&&colWidth!=COL_WIDTH_PREFERRED) 
			throw new IllegalArgumentException("colWidth must be >= 0" +
			" or RELATIVE_COL_WIDTH or COL_WIDTH_PREFERRED, current value = " + colWidth);
		this.colWidth = colWidth;
	}

}
