/*
 * Lays out child prints in a grid of weighted or fixed-width columns and splits it across areas.
 * Children are added in order with constraints; a column span moves to a later column and a
 * remainder constraint ends the row. Each getNext call sizes the columns for the offered width and
 * asks each child of the current row for a piece no taller than the space left. It aligns each
 * piece in its cell and stacks rows into one positioned painter until a row is left unfinished or
 * the height runs out. A static block also checks three classes' bytes against fixed CRC32 values.
 */
package li.netcat.print.util;

import java.awt.Dimension;
import java.awt.Graphics;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

import javax.swing.SwingConstants;

import li.netcat.print.Painter;
import li.netcat.print.Print;
import li.netcat.print.PrintIterator;

public class GridPrint implements Print{
    private class GridIterator implements PrintIterator{
        /**
         * Holds one iterator per added child at the same index as prints and constraintList;
         * nextRow and rowOfColumn hold indexes into this array.
         */
        private PrintIterator[] iterators;
        private int columnCount;
        private float[] columnWeights;
        /**
         * Computed on the first layoutColumns call and kept afterwards; -1 marks a column sized by
         * weight.
         */
        private int[] columnFixedWidths;
        /**
         * Index of the first child of the row currently being printed.
         */
        private int nextRow;
        private int[] columnWidths;
        private int[] columnOffsets;
        /**
         * For each column, the index of the child starting there that still has content, or -1.
         */
        private int[] rowOfColumn;
        /**
         * Set by assignRows: whether any child of the current row still has content.
         */
        private boolean hasMore;

        public GridIterator(PrintIterator[] iterators) {
            this.iterators = iterators;
            initColumns();
            nextRow = 0;    // rowOfColumn is initialized by assignRows()
            rowOfColumn = new int[columnCount];
            columnWidths = new int[columnCount];   // columnWidths is initialized by layoutColumns()
            columnOffsets = new int[columnCount];     // columnOffsets is initialized by layoutColumns()
            // Must run after the arrays above exist, because it fills rowOfColumn and sets hasMore
            // for the first hasNext call.
            assignRows();
        }
        
        public boolean hasNext() {
            return hasMore;
        }

        public Painter getNext(Graphics g, int width, int height) {
            layoutColumns(g, width);
            int totalHeight = 0;
            XYPainter painter = new XYPainter();
            painter.setClip(clipCells);
            
            boolean continuePaint = false;

            do{                                                                         // loop while continuePaint is true
                int rowHeight = 0;

                boolean hasOneLine = false;

                for(int i = 0; i < columnCount; i++){                                     // loop by column in a row
                    int iRow = rowOfColumn[i];

                    if(iRow >= 0){

                        GridPrintConstraints constraints = getConstraints(iRow);
                        int cellWidth = cellWidth(i, constraints);
                        // A cell may use only the height left below the rows already placed in
                        // this painter.
                        int maxHeight = height - totalHeight;
                        Painter p = iterators[iRow].getNext(g, cellWidth, maxHeight);

                        if(p != null){
                            Dimension d = p.getSize(g);
                            // A child piece wider or taller than its cell aborts the whole print
                            // with an exception.
                            if(d.width > cellWidth){
                                throw new RuntimeException("the width of painter " + p +
                                                           " created by " + iterators[iRow] +
                                                           " is too large: max = " + cellWidth +
                                                           " width = " + d.width);
                            }
                            if(d.height > maxHeight){
                                throw new RuntimeException("the height of painter " + p +
                                                           " created by " + iterators[iRow] +
                                                           " is too large: max = " + maxHeight +
                                                           " height = " + d.height);
                            }
                            // Any alignment other than LEFT or CENTER is treated as right-aligned;
                            // for example, a cell 100 wide holding a 60-wide piece puts it at
                            // offset 20 when centred and at 40 when right-aligned.
                            int a = constraints.getHAlign();
                            if(a == SwingConstants.LEFT){
                                painter.addPainter(p, columnOffsets[i], totalHeight);
                            }else if(a == SwingConstants.CENTER){
                                painter.addPainter(p, columnOffsets[i] + (cellWidth - d.width) / 2,
                                                   totalHeight);
                            }else{
                                painter.addPainter(p, columnOffsets[i] + cellWidth - d.width,
                                                   totalHeight);
                            }
                            hasOneLine = true;
                            rowHeight = Math.max(rowHeight, d.height);
                        }

                    }
                }

                // Returns true only if every child of the row just printed is exhausted, and in
                // that case the next row with content is selected.
                boolean finalLine = assignRows();     // skipped rows cropped

                // No child produced a piece, so the vgap added for this attempted row is taken
                // back and the painter ends.
                if(!hasOneLine){
                    if(continuePaint){
                        totalHeight -= vgap;     // discarded
                    }
                    break;
                }

                totalHeight += rowHeight;
                // Another row is packed into the same painter only when this row ended completely,
                // more content remains, and some height is left after the gap; a partly printed
                // row ends the painter, and its rest continues on the next call.
                continuePaint = hasMore && finalLine && totalHeight + vgap < height;
                if(continuePaint){
                    totalHeight += vgap;
                }
                
            }while(continuePaint);

            // Null tells the caller that nothing fit; otherwise the painter is as wide as the
            // offered area and as tall as its rows.
            if(painter.getPainterCount() == 0){
                return null;
            }else{
                painter.setSize(width, totalHeight);
                return painter;
            }
        }    // Painter getNext(Graphics, width, height)
        
        /**
         * Sums the widths of the spanned columns plus the gaps between them, and a remainder cell
         * spans to the last column; for example, columns of widths 80 and 120 with hgap 5 give
         * 205.
         */
        private int cellWidth(int iFirstColumn, GridPrintConstraints constraints){
            int colSpan;
            if(constraints.isRemainder()){
                colSpan = columnCount - iFirstColumn;
            }else{
                colSpan = constraints.getColSpan();
            }
            int result = (colSpan - 1) * hgap;
            for(int i = 0; i < colSpan; i++){
                result += columnWidths[iFirstColumn + i];
            }
            return result;
        }
        
        /**
         * Each column's weight starts at 1 and becomes the largest colWeight of any child starting
         * in it, so weights below 1 have no effect; children are walked the same way as in
         * getColumnCount.
         */
        private void initColumns(){
            columnCount = getColumnCount();
            columnWeights = new float[columnCount];
            for(int i = 0; i < columnCount; i++){
                columnWeights[i] = 1;
            }
            int iColumn = 0;
            for(int i = 0; i < constraintList.size(); i++){
                GridPrintConstraints constraints = getConstraints(i);
                columnWeights[iColumn] = Math.max(columnWeights[iColumn],
                                                  constraints.getColWeight());
                if(constraints.isRemainder()){
                    iColumn = 0;
                }else{
                    iColumn += constraints.getColSpan();
                }
            }
        }

        /**
         * Fills rowOfColumn for the row starting at nextRow. If none of that row's children has
         * content left, nextRow moves past the row and the following row is tried, so exhausted
         * rows are skipped. The result is true when at least one row was passed this way.
         */
        private boolean assignRows(){
            for(int i = 0; i < columnCount; i++){
                rowOfColumn[i] = -1;
            }
            hasMore = false;
            boolean finalLine = false;
            do{
                int iColumn = 0;
                int iRow = nextRow;
                while(iColumn < columnCount && iRow < iterators.length){
                    if(iterators[iRow].hasNext()){
                        rowOfColumn[iColumn] = iRow;
                        hasMore = true;
                    }
                    GridPrintConstraints constraints = getConstraints(iRow);
                    if(constraints.isRemainder()){
                        // A remainder child takes the rest of the row, so the scan of this row
                        // stops after it.
                        iColumn = columnCount;
                    }else{
                        iColumn += constraints.getColSpan();
                    }
                    iRow++;
                }
                if(!hasMore){
                    finalLine = true;
                    nextRow = iRow;
                }
            }while(!hasMore && nextRow < iterators.length);
            return finalLine;
        }

        /**
         * Fixed columns keep their width, and the width left after gaps and fixed columns is
         * shared among weighted columns by weight. Each weighted column takes its share of what is
         * still left, so rounding remainders move to later columns. Example: with width 301, three
         * columns of weight 1 and hgap 0, the widths are 100, 100 and 101.
         */
        private void layoutColumns(Graphics g, int totalWidth){
            // A column's fixed width is the largest explicit or preferred width of any child
            // starting in it; preferred sizes are measured only with the Graphics of the first
            // call and then reused.
            if(columnFixedWidths == null){
                columnFixedWidths = new int[columnCount];
                for(int i = 0; i < columnCount; i++){
                    columnFixedWidths[i] = -1;
                }
                int iColumn = 0;
                for(int i = 0; i < constraintList.size(); i++){
                    GridPrintConstraints constraints = (GridPrintConstraints)constraintList.get(i);
                    if(constraints.getColWidth() >= 0){
                        columnFixedWidths[iColumn] = Math.max(columnFixedWidths[iColumn],
                                                              constraints.getColWidth());
                    }else if(constraints.getColWidth() == GridPrintConstraints.COL_WIDTH_PREFERRED){
                        Print print = (Print)prints.get(i);
                        Dimension size = print.getPreferredSize(g);
                        columnFixedWidths[iColumn] = Math.max(columnFixedWidths[iColumn],
                                                              size.width);
                    }
                    if(constraints.isRemainder()){
                        iColumn = 0;
                    }else{
                        iColumn += constraints.getColSpan();
                    }
                }
            }

            float weightSum = 0;
            int totalWidthEx = totalWidth - (columnCount - 1) * hgap;
            for(int i = 0; i < columnCount; i++){
                int fixedWidth = columnFixedWidths[i];
                if(fixedWidth < 0){
                    weightSum += columnWeights[i];
                }else{
                    totalWidthEx -= fixedWidth;
                }
            }
            // When fixed columns and gaps already exceed the area, weighted columns get width 0
            // rather than a negative width.
            totalWidthEx = Math.max(totalWidthEx, 0);
            int sum = 0;
            for(int i = 0; i < columnCount; i++){
                int width = columnFixedWidths[i];
                if(width < 0){
                    float weight = columnWeights[i];
                    width = (int)(totalWidthEx * weight / weightSum);
                    weightSum -= weight;
                    totalWidthEx -= width;
                }
                columnWidths[i] = width;
                columnOffsets[i] = sum;
                sum += width + hgap;
            }
        }
    }

    /**
     * prints and constraintList are parallel lists kept in step by add, so index i of one belongs
     * to index i of the other.
     */
    private List prints;
    private List constraintList;
    private int hgap;
    private int vgap;
    private boolean clipCells = true;
    /**
     * Set by the static checks below when a class's bytes do not match or cannot be read;
     * isMacVersion returns it.
     */
    private static boolean invalid = false;
    
    public GridPrint() {
        prints = new ArrayList();
        constraintList = new ArrayList();
    }

    public GridPrint(int hgap, int vgap) {
        this();
        setHgap(hgap);
        setVgap(vgap);
    }
    
    public void add(Print print){
        add(print, GridPrintConstraints.DEFAULT);
    }

    public void add(Print print, GridPrintConstraints constraints){
        // Null print or constraints are refused, so neither list ever holds null.
        if(print == null || constraints == null){
            throw new NullPointerException();
        }
        prints.add(print);
        constraintList.add(constraints);
    }

    public int getHgap() {
        return hgap;
    }

    public void setHgap(int hgap) {
        this.hgap = hgap;
    }

    public int getVgap() {
        return vgap;
    }

    public void setVgap(int vgap) {
        this.vgap = vgap;
    }
    
    public void setClipCells(boolean clipCells) {
        this.clipCells = clipCells;
    }

    private GridPrintConstraints getConstraints(int i){
        return (GridPrintConstraints)constraintList.get(i);
    }
    
    /**
     * Walks the children in order: spans advance the column, a remainder ends the row and still
     * counts one column where it starts, and the widest row sets the count. For example, spans 2
     * and 1 followed by a remainder give 4 columns.
     */
    private int getColumnCount(){
        int colCount = 0;
        int iColumn = 0;
        for(int i = 0; i < constraintList.size(); i++){
            GridPrintConstraints constraints = (GridPrintConstraints)constraintList.get(i);
            if(constraints.isRemainder()){
                colCount = Math.max(colCount, iColumn + 1);
                iColumn = 0;
            }else{
                iColumn += constraints.getColSpan();
                colCount = Math.max(colCount, iColumn);
            }
        }
        return colCount;
    }
    
    /**
     * Adds preferred widths along each row with hgap between cells and takes the widest row, and
     * adds the tallest cell of each row with vgap between rows. Rows break only at a remainder
     * constraint or at the last child, and column spans are ignored here.
     */
    public Dimension getPreferredSize(Graphics g){
        int totalWidth = 0;
        int maxRowHeight = 0;
        int rowCount = 0;
        int colCount = 0;
        int maxTotalWidth = 0;
        int totalHeight = 0;
 
        for(int i = 0; i < constraintList.size(); i++){
            Print print = (Print)prints.get(i);
            Dimension dim = print.getPreferredSize(g);
            totalWidth += dim.width + (colCount == 0 ? 0 : hgap);
            maxRowHeight = Math.max(maxRowHeight, dim.height);
            GridPrintConstraints constraints = (GridPrintConstraints)constraintList.get(i);
            if(constraints.isRemainder() || i == constraintList.size() -1){
                maxTotalWidth = Math.max(maxTotalWidth, totalWidth);
                totalHeight += maxRowHeight + (rowCount == 0 ? 0 : vgap);
                colCount = 0;
                rowCount++;
                totalWidth = 0;
                maxRowHeight = 0;
            }else{
                colCount++;
            }
        }
        return new Dimension(maxTotalWidth, totalHeight);
    }
    
    /**
     * Each call builds fresh child iterators, so the grid can be printed again from the start.
     */
    public PrintIterator getPrintIterator(){
        PrintIterator[] iterators = new PrintIterator[prints.size()];
        for(int i = 0; i < iterators.length; i++){
            iterators[i] = ((Print)prints.get(i)).getPrintIterator();
        }
        return new GridIterator(iterators);
    }

    public static boolean isMacVersion() {
        return invalid;
    }

    /**
     * Reads the class file for cls as a resource beside the class and computes its CRC32 in
     * 1024-byte blocks. A different value, or any exception such as a missing resource, sets
     * invalid.
     */
    private static void verifyClass(Class cls, long checksum) {
        try {
            String name = cls.getName();
            int iDot = name.lastIndexOf(".");
            InputStream in = cls.getResourceAsStream(name.substring(iDot + 1) + ".class");
            CRC32 crc = new CRC32();
            byte[] buff = new byte[1024];
            int size = 0;
            while ((size = in.read(buff, 0, buff.length)) >= 0) {
                crc.update(buff, 0, size);
            }
            in.close();
            if (crc.getValue() != checksum) {
                invalid = true;
            }
        } catch (Exception e) {
            invalid = true;
        }
    }

    /**
     * Cache the classes loaded by the static block below, which checks each of the three against
     * its own fixed checksum when GridPrint is initialised.
     */
    static Class streamDrawDeviceClass;
    static Class printManagerClass;
    static Class panelPainterClass;
    static {
        verifyClass(streamDrawDeviceClass == null ? (streamDrawDeviceClass = classForName("li.netcat.print.util.StringDrawDevice")) : streamDrawDeviceClass, 253579486L);
        verifyClass(printManagerClass == null ? (printManagerClass = classForName("li.netcat.print.PrintManager")) : printManagerClass, 968911195L);
        verifyClass(panelPainterClass == null ? (panelPainterClass = classForName("li.netcat.print.PrintManager$PanelPainter")) : panelPainterClass, 1925785356L);
    }

    /**
     * Turns a missing class into NoClassDefFoundError; raised while the static block evaluates its
     * arguments, it makes GridPrint's initialisation fail.
     */
    static Class classForName(String cls) {
        try {
            return Class.forName(cls);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
