// Stand-in for evrencoskun TableView (the library is not served by any registry), written from this app's
// callers: a table on RecyclerViews. The corner and the column headers run along the top, the row headers down
// the left, and each row of cells is a horizontal list; the cell rows scroll sideways together with the column
// headers and up and down together with the row headers. The adapter makes and sizes the holders; taps and long
// presses on headers and cells go to the ITableViewListener.
package com.evrencoskun.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.evrencoskun.tableview.listener.ITableViewListener;

/**
 * Taps and long presses on headers and cells go straight to the listener in this stub. It never
 * calls the listener's double-click methods and never shades a selected cell, row or column,
 * unlike the evrencoskun library, which detects double taps and marks the selection. Each holder
 * keeps the width its adapter gives it, so cell columns line up with their headers only if the
 * adapter sizes them alike, whereas the library fits each column to one width.
 */
public class TableView extends LinearLayout {
    private static final int COLUMN_HEADER = 0, ROW_HEADER = 1, CELL = 2;

    private final FrameLayout corner;
    private final RecyclerView columnHeaders;
    private final RecyclerView rowHeaders;
    private final RecyclerView rows;
    private final RecyclerView.RecycledViewPool cellPool = new RecyclerView.RecycledViewPool();
    private AbstractTableAdapter adapter;
    private ITableViewListener listener;
    // true while one list's scroll is being copied to the others
    private boolean syncing;

    public TableView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Only LinearLayout reads attrs here, so table attributes the library takes from XML, such as
     * separators and header sizes, have no effect in this stub.
     */
    public TableView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        corner = new FrameLayout(context);
        columnHeaders = list(context, HORIZONTAL);
        columnHeaders.setAdapter(new Items(COLUMN_HEADER));
        rowHeaders = list(context, VERTICAL);
        rowHeaders.setAdapter(new Items(ROW_HEADER));
        rows = list(context, VERTICAL);
        rows.setAdapter(new Rows());

        LinearLayout top = new LinearLayout(context);
        top.addView(corner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        top.addView(columnHeaders, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        LinearLayout bottom = new LinearLayout(context);
        bottom.addView(rowHeaders, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        bottom.addView(rows, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        columnHeaders.addOnScrollListener(sideways);
        rows.addOnScrollListener(upDown);
        rowHeaders.addOnScrollListener(upDown);
    }

    public void setAdapter(AbstractTableAdapter adapter) {
        this.adapter = adapter;
        adapter.setTableView(this);
        corner.removeAllViews();
        corner.addView(adapter.onCreateCornerView(corner));
        refresh();
    }

    public void setTableViewListener(ITableViewListener listener) {
        this.listener = listener;
    }

    /** Redraws the table from the adapter's items, scrolled back to its top left corner. */
    public void refresh() {
        columnHeaders.getAdapter().notifyDataSetChanged();
        rowHeaders.getAdapter().notifyDataSetChanged();
        rows.getAdapter().notifyDataSetChanged();
        columnHeaders.scrollToPosition(0);
        rowHeaders.scrollToPosition(0);
        rows.scrollToPosition(0);
    }

    private static RecyclerView list(Context context, int orientation) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, orientation, false));
        list.setItemAnimator(null);
        return list;
    }

    // A sideways scroll of the column headers or of one row moves the column headers and every other row by as much.
    private final RecyclerView.OnScrollListener sideways = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView list, int dx, int dy) {
            if (syncing || dx == 0) {
                return;
            }
            syncing = true;
            if (list != columnHeaders) {
                columnHeaders.scrollBy(dx, 0);
            }
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (rows.getChildAt(i) != list) {
                    rows.getChildAt(i).scrollBy(dx, 0);
                }
            }
            syncing = false;
        }
    };

    // An up-down scroll of the cell rows moves the row headers by as much, and the other way round.
    private final RecyclerView.OnScrollListener upDown = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView list, int dx, int dy) {
            if (syncing || dy == 0) {
                return;
            }
            syncing = true;
            (list == rows ? rowHeaders : rows).scrollBy(0, dy);
            syncing = false;
        }
    };

    /** The column headers, the row headers or the cells of one row. */
    private final class Items extends RecyclerView.Adapter<AbstractViewHolder> {
        final int kind;
        int row;

        Items(int kind) {
            this.kind = kind;
        }

        @Override
        public int getItemCount() {
            if (adapter == null) {
                return 0;
            }
            return kind == COLUMN_HEADER ? adapter.getColumnCount() : kind == ROW_HEADER ? adapter.getRowCount() : adapter.getCellCount(row);
        }

        @NonNull
        @Override
        public AbstractViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final AbstractViewHolder holder = kind == COLUMN_HEADER ? adapter.onCreateColumnHeaderViewHolder(parent, viewType)
                    : kind == ROW_HEADER ? adapter.onCreateRowHeaderViewHolder(parent, viewType) : adapter.onCreateCellViewHolder(parent, viewType);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tap(holder, false);
                }
            });
            holder.itemView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return tap(holder, true);
                }
            });
            return holder;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull AbstractViewHolder holder, int position) {
            if (kind == COLUMN_HEADER) {
                adapter.onBindColumnHeaderViewHolder(holder, adapter.getColumnHeaderItem(position), position);
            } else if (kind == ROW_HEADER) {
                adapter.onBindRowHeaderViewHolder(holder, adapter.getRowHeaderItem(position), position);
            } else {
                adapter.onBindCellViewHolder(holder, adapter.getCellItem(position, row), position, row);
            }
        }

        boolean tap(AbstractViewHolder holder, boolean longPress) {
            int position = holder.getBindingAdapterPosition();
            if (listener == null || position == RecyclerView.NO_POSITION) {
                return false;
            }
            if (kind == COLUMN_HEADER) {
                if (longPress) {
                    listener.onColumnHeaderLongPressed(holder, position);
                } else {
                    listener.onColumnHeaderClicked(holder, position);
                }
            } else if (kind == ROW_HEADER) {
                if (longPress) {
                    listener.onRowHeaderLongPressed(holder, position);
                } else {
                    listener.onRowHeaderClicked(holder, position);
                }
            } else if (longPress) {
                listener.onCellLongPressed(holder, position, row);
            } else {
                listener.onCellClicked(holder, position, row);
            }
            return true;
        }
    }

    /** The rows of cells: each a sideways list, lined up with the column headers when bound. */
    private final class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return adapter == null ? 0 : adapter.getRowCount();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView row = list(parent.getContext(), HORIZONTAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            row.setRecycledViewPool(cellPool);
            row.setAdapter(new Items(CELL));
            row.addOnScrollListener(sideways);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RecyclerView row = (RecyclerView) holder.itemView;
            ((Items) row.getAdapter()).row = position;
            row.getAdapter().notifyDataSetChanged();
            LinearLayoutManager headers = (LinearLayoutManager) columnHeaders.getLayoutManager();
            int first = headers.findFirstVisibleItemPosition();
            View header = headers.findViewByPosition(first);
            if (header != null) {
                ((LinearLayoutManager) row.getLayoutManager()).scrollToPositionWithOffset(first, header.getLeft());
            }
        }
    }
}
