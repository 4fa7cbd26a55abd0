// Stand-in for evrencoskun TableView's AbstractSorterViewHolder (not served by any registry): the holder of a
// column header that can show a sort direction; written from this app's callers.
package com.evrencoskun.tableview.adapter.recyclerview.holder;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Unlike the library's, this holder keeps no sort state and is never told of one.
 */
public abstract class AbstractSorterViewHolder extends AbstractViewHolder {
    public AbstractSorterViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
