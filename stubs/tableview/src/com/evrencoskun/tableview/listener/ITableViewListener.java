// Stand-in for evrencoskun TableView's ITableViewListener (not served by any registry): what a TableView
// reports of the user's taps on its cells, column headers and row headers; written from this app's callers.
package com.evrencoskun.tableview.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public interface ITableViewListener {
    void onCellClicked(@NonNull RecyclerView.ViewHolder cellView, int column, int row);

    void onCellDoubleClicked(@NonNull RecyclerView.ViewHolder cellView, int column, int row);

    void onCellLongPressed(@NonNull RecyclerView.ViewHolder cellView, int column, int row);

    void onColumnHeaderClicked(@NonNull RecyclerView.ViewHolder columnHeaderView, int column);

    void onColumnHeaderDoubleClicked(@NonNull RecyclerView.ViewHolder columnHeaderView, int column);

    void onColumnHeaderLongPressed(@NonNull RecyclerView.ViewHolder columnHeaderView, int column);

    void onRowHeaderClicked(@NonNull RecyclerView.ViewHolder rowHeaderView, int row);

    void onRowHeaderDoubleClicked(@NonNull RecyclerView.ViewHolder rowHeaderView, int row);

    void onRowHeaderLongPressed(@NonNull RecyclerView.ViewHolder rowHeaderView, int row);
}
