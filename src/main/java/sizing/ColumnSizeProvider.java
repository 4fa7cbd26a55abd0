package sizing;

/**
 * Sizes (px) of a table: the row header column, the column header row, each row and each column.
 */
public interface ColumnSizeProvider {
    /**
     * Width of the one column that holds the row headers.
     */
    int getRowHeaderWidth();

    /** Width of the cells of a column, drawn centred in it; 0 = the column's width. */
    int getCellWidth(int globalColumnPosition, int defaultWidth);

    int getColumnHeaderHeight();

    /**
     * Height of one data row; rows may differ in height.
     */
    int getRowHeight(int rowPosition);

    int getColumnWidth(int columnPosition);

    /** Width of a cell spread over more than its column; 0 = not spread. */
    default int getSpanWidth(int rowPosition, int columnPosition) {
        return 0;
    }
}
