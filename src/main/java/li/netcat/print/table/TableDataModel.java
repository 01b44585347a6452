package li.netcat.print.table;

/**
 * Cells are addressed by row and column from 0. Each cell's type selects its drawer through
 * TablePrint, and header and footer cells are addressed by column only. The default calculators
 * pass them to drawers as row -1 and row Integer.MAX_VALUE.
 */
public interface TableDataModel {
	/** retrieves the number of rows in the model */
	int getRowCount();
	
	/** retrieves the number of columns in the model */
	int getColumnCount();
	
	/** gets the content of a cell
	 * @param row row index [0..(getRowCount()-1)]
	 * @param col column index [0..(getColumnCount()-1)]
	 * @return the content of the specified cell
	 */
	Object getValueAt(int row, int col);
	
	
	/** gets the type of a cell, it is the responsibility of the TableCellDrawer to handle different types
	 * @param row row index [0..(getRowCount()-1)]
	 * @param col column index [0..(getColumnCount()-1)]
	 * @return the type of the specified cell. If the TableCellDrawer doesn't expect this type an IllegalArgumentException should be thrown
	 */
	Object getValueTypeAt(int row, int col);
	
	
	/** a table header is optional
	 * @return true if there is a header, otherwise false.
	 */
	boolean hasHeader();
	
	/** gets the content of a cell of the header
	 * @param col column index [0..(getColumnCount()-1)]
	 * @return the content of the specified cell
	 */
	Object getHeaderAt(int col);
	
	/** gets the type of a cell, it is the responsibility of the TableCellDrawer to handle different types
	 * @param col column index [0..(getColumnCount()-1)]
	 * @return the type of the specified cell. If the TableCellDrawer for the header doesn't expect this type an IllegalArgumentException should be thrown
	 */
	Object getHeaderTypeAt(int col);
	
	/** a table footer is optional
	 * @return true if there is a footer, otherwise false.
	 */
	boolean hasFooter();
	
	/** gets the content of a cell of the footer
	 * @param col column index [0..(getColumnCount()-1)]
	 * @return the content of the specified cell
	 */
	Object getFooterAt(int col);
	
	/** gets the type of a cell of the footer
	 * @param col column index [0..(getColumnCount()-1)]
	 * @return the type of the specified cell. If the TableCellDrawer for the footer doesn't expect this type an IllegalArgumentException should be thrown
	 */
	Object getFooterTypeAt(int col);
}
