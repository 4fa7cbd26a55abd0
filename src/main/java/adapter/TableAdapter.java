/*
 * Supplies the TableView library with holders for the corner, column headers, row headers and
 * cells, and sizes each one from the shared ColumnSizeProvider before passing its item on. Every
 * bind first runs the private size step, which replaces the holder's layout params. It then runs
 * bind, which casts the holder to TableHolderBinder and passes this adapter along, so each holder
 * built here must implement that interface. Data arrives through setTableData, and the corner text
 * may be set before or after the corner view exists.
 */
package adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.quataren.agencyweibao.R;
import com.quataren.agencyweibao.air.AirCellFlViewHolder;
import com.quataren.agencyweibao.air.AirCellViewHolder;
import com.quataren.agencyweibao.air.AirColumnHeaderViewHolder;
import com.quataren.agencyweibao.air.AirRowViewHolder;

import java.util.List;

import binder.TableHolderBinder;
import sizing.ColumnSizeProvider;

/**
 * The air-quality table: sortable column headers (AirColumnHeaderViewHolder), ranked row headers
 * (AirRowViewHolder) and value cells, plain (AirCellViewHolder) or, with flCell, on their own
 * background inside the row's (AirCellFlViewHolder). Every holder is sized by the ColumnSizeProvider.
 */
public class TableAdapter extends AbstractTableAdapter<Object, Object, Object> {
    /**
     * Fixed in the constructor: true makes onCreateCellViewHolder build AirCellFlViewHolder for
     * every cell, false builds AirCellViewHolder; RowHeaderAdapter passes false.
     */
    private final boolean flCell;
    private final ColumnSizeProvider columnSizeProvider;
    /**
     * Kept so that a text set before the corner view exists still shows when onCreateCornerView
     * builds it.
     */
    private String cornerText;
    /**
     * Null until onCreateCornerView runs; after that, setCornerText updates the view directly.
     */
    private AppCompatTextView cornerView;

    public TableAdapter(boolean flCell, ColumnSizeProvider columnSizeProvider) {
        this.flCell = flCell;
        this.columnSizeProvider = columnSizeProvider;
    }

    public ColumnSizeProvider getColumnSizeProvider() {
        return columnSizeProvider;
    }

    public void setCornerText(String cornerText) {
        this.cornerText = cornerText;
        // Before the corner view is created, only the field changes, and onCreateCornerView
        // applies it later.
        if (cornerView != null) {
            cornerView.setText(cornerText);
        }
    }

    /**
     * The raw lists go straight to the library, and their element types are not checked here.
     */
    @SuppressWarnings("unchecked")
    public void setTableData(List columnHeaders, List rowHeaders, List cells) {
        setAllItems(columnHeaders, rowHeaders, cells);
    }

    public Object getColumnHeader(int columnPosition) {
        return getColumnHeaderItem(columnPosition);
    }

    @NonNull
    @Override
    public View onCreateCornerView(@NonNull ViewGroup parent) {
        cornerView = new AppCompatTextView(parent.getContext());
        // The row-header width and column-header height line the corner up with both header
        // strips.
        cornerView.setLayoutParams(new ViewGroup.LayoutParams(columnSizeProvider.getRowHeaderWidth(), columnSizeProvider.getColumnHeaderHeight()));
        cornerView.setGravity(Gravity.CENTER);
        cornerView.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.table_header_text));
        cornerView.setBackgroundResource(R.color.table_header_bg);
        cornerView.setText(cornerText);
        return cornerView;
    }

    @NonNull
    @Override
    public AbstractViewHolder onCreateColumnHeaderViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AirColumnHeaderViewHolder(parent.getContext());
    }

    @Override
    public void onBindColumnHeaderViewHolder(@NonNull AbstractViewHolder holder, Object item, int columnPosition) {
        // Header items pass row position 0 to the binder, so only the column position tells
        // headers apart.
        size(holder, columnSizeProvider.getColumnWidth(columnPosition), columnSizeProvider.getColumnHeaderHeight(), 0);
        bind(holder, item, columnPosition, 0);
    }

    @NonNull
    @Override
    public AbstractViewHolder onCreateRowHeaderViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AirRowViewHolder(parent.getContext());
    }

    @Override
    public void onBindRowHeaderViewHolder(@NonNull AbstractViewHolder holder, Object item, int rowPosition) {
        // Row headers pass column position 0 to the binder and take their height from the same
        // provider as the cells in that row, so the two stay level.
        size(holder, columnSizeProvider.getRowHeaderWidth(), columnSizeProvider.getRowHeight(rowPosition), 0);
        bind(holder, item, 0, rowPosition);
    }

    @NonNull
    @Override
    public AbstractViewHolder onCreateCellViewHolder(@NonNull ViewGroup parent, int viewType) {
        return flCell ? new AirCellFlViewHolder(parent.getContext()) : new AirCellViewHolder(parent.getContext());
    }

    @Override
    public void onBindCellViewHolder(@NonNull AbstractViewHolder holder, Object item, int columnPosition, int rowPosition) {
        int columnWidth = columnSizeProvider.getColumnWidth(columnPosition);
        // Worked example: a column width of 120 with a cell width of 80 gives a cell 80 wide, with
        // (120 - 80) / 2 = 20 margin on each side. A cell width of 0 or less falls back to the
        // full 120 with margin 0.
        int cellWidth = columnSizeProvider.getCellWidth(columnPosition, columnWidth);
        int width = cellWidth > 0 ? cellWidth : columnWidth;
        size(holder, width, columnSizeProvider.getRowHeight(rowPosition), (columnWidth - width) / 2);
        bind(holder, item, columnPosition, rowPosition);
    }

    /**
     * The cast throws ClassCastException at bind time for any holder that does not implement
     * TableHolderBinder.
     */
    @SuppressWarnings("unchecked")
    private void bind(AbstractViewHolder holder, Object item, int columnPosition, int rowPosition) {
        ((TableHolderBinder<Object>) holder).bind(this, holder.itemView, item, columnPosition, rowPosition);
    }

    /** The holder's size in its list, with a margin either side (cells narrower than their column sit centred). */
    private static void size(AbstractViewHolder holder, int width, int height, int margin) {
        // A fresh LayoutParams on every bind replaces whatever size and margins a recycled holder
        // had at its previous position.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(width, height);
        params.leftMargin = margin;
        params.rightMargin = margin;
        holder.itemView.setLayoutParams(params);
    }
}
