package datasource;

import java.util.List;

/**
 * Builds one tab's table from the parsed rows: the column headers (TableTitleModel, the column
 * ordered by orderBy marked with sortOrder), the row headers and the rows of cells.
 */
public interface AqiDataSource<T> {
    /**
     * Raw lists are used because each tab returns its own header and cell model types.
     */
    List buildColumnHeaders(List<T> list, String orderBy, String sortOrder);

    List buildRowHeaders(List<T> list, String sortOrder);

    List buildCells(List<T> list);
}
