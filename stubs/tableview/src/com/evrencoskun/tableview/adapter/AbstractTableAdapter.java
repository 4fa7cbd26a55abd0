// Stand-in for evrencoskun TableView's AbstractTableAdapter (not served by any registry): holds the column
// headers, row headers and rows of cells of a TableView and makes and binds their holders; written from this
// app's callers (its adapter.TableAdapter).
package com.evrencoskun.tableview.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTableAdapter<CH, RH, C> {
    private List<CH> columnHeaders = new ArrayList<>();
    private List<RH> rowHeaders = new ArrayList<>();
    private List<List<C>> cells = new ArrayList<>();
    private TableView tableView;

    /** Replaces the whole table (null = empty) and redraws the TableView showing it. */
    public void setAllItems(List<CH> columnHeaders, List<RH> rowHeaders, List<List<C>> cells) {
        this.columnHeaders = columnHeaders == null ? new ArrayList<CH>() : columnHeaders;
        this.rowHeaders = rowHeaders == null ? new ArrayList<RH>() : rowHeaders;
        this.cells = cells == null ? new ArrayList<List<C>>() : cells;
        if (tableView != null) {
            tableView.refresh();
        }
    }

    /** Called by TableView.setAdapter: the view to redraw when the items change. */
    public void setTableView(TableView tableView) {
        this.tableView = tableView;
    }

    public int getColumnCount() {
        return columnHeaders.size();
    }

    public int getRowCount() {
        return rowHeaders.size();
    }

    /** Cells of a row (a row may be shorter than the header row). */
    public int getCellCount(int row) {
        return row < cells.size() ? cells.get(row).size() : 0;
    }

    public CH getColumnHeaderItem(int column) {
        return columnHeaders.get(column);
    }

    public RH getRowHeaderItem(int row) {
        return rowHeaders.get(row);
    }

    public C getCellItem(int column, int row) {
        return cells.get(row).get(column);
    }

    @NonNull
    public abstract View onCreateCornerView(@NonNull ViewGroup parent);

    @NonNull
    public abstract AbstractViewHolder onCreateColumnHeaderViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void onBindColumnHeaderViewHolder(@NonNull AbstractViewHolder holder, CH item, int column);

    @NonNull
    public abstract AbstractViewHolder onCreateRowHeaderViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void onBindRowHeaderViewHolder(@NonNull AbstractViewHolder holder, RH item, int row);

    @NonNull
    public abstract AbstractViewHolder onCreateCellViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void onBindCellViewHolder(@NonNull AbstractViewHolder holder, C item, int column, int row);
}
