package com.table;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The title row of a table: a RecyclerView that TableMediator scrolls along with the table's values.
 */
public class TableTitleRecyclerView extends RecyclerView {

    public TableTitleRecyclerView(Context context) {
        super(context);
    }

    /**
     * The constructor used when the view is inflated from a layout file.
     */
    public TableTitleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
