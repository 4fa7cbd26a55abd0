/*
 * Gives every listener callback a static body that does nothing. A listener can delegate the
 * events it ignores here, passing itself as the first argument. No body reads any of its
 * arguments, so delegating has no effect on the table or its views.
 */
package listener;

import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.listener.ITableViewListener;

/**
 * What a table listener does with the events it does not handle: nothing.
 */
public class TableViewListenerDefaults {
    public static void onCellClicked(ITableViewListener listener, RecyclerView.ViewHolder cellView, int column, int row) {
    }

    public static void onCellDoubleClicked(ITableViewListener listener, RecyclerView.ViewHolder cellView, int column, int row) {
    }

    public static void onCellLongPressed(ITableViewListener listener, RecyclerView.ViewHolder cellView, int column, int row) {
    }

    /**
     * The column header's single click has no default in this class; a listener has to handle that
     * event itself.
     */
    public static void onColumnHeaderDoubleClicked(ITableViewListener listener, RecyclerView.ViewHolder columnHeaderView, int column) {
    }

    public static void onColumnHeaderLongPressed(ITableViewListener listener, RecyclerView.ViewHolder columnHeaderView, int column) {
    }

    public static void onRowHeaderClicked(ITableViewListener listener, RecyclerView.ViewHolder rowHeaderView, int row) {
    }

    public static void onRowHeaderDoubleClicked(ITableViewListener listener, RecyclerView.ViewHolder rowHeaderView, int row) {
    }

    public static void onRowHeaderLongPressed(ITableViewListener listener, RecyclerView.ViewHolder rowHeaderView, int row) {
    }
}
