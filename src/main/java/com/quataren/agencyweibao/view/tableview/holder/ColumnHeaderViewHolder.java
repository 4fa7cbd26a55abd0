/*
 * Binds a column header and drives its sorting UI. setColumnHeader formats the header text with
 * the same pollutant subscripts as the body cells. It hides the sort button for headers containing
 * "级别" or "首要污染物", and reads an optional flag after "&" into the button's selected/activated
 * state. Tapping sortbutton asks the table view to sort this column. The table then calls
 * onSortingStatusChanged, which shows, flips or hides the arrow in column_header_sortButton
 * through controlSortState.
 */
package com.quataren.agencyweibao.view.tableview.holder;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evrencoskun.tableview.ITableView;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractSorterViewHolder;
import com.evrencoskun.tableview.sort.SortState;
import com.quataren.agencyweibao.R;
import com.quataren.agencyweibao.view.tableview.ColumnHeader;

import org.litepal.util.LogUtil;

/**
 * Column Header View Holder
 * <p>
 * 这个的主要职责就是 填充 Column Header View Holder 的容器，里面的字段就是个hard内容
 */
public class ColumnHeaderViewHolder extends AbstractSorterViewHolder {

    public final TextView column_header_textview;
    public final LinearLayout column_header_container;
    public final LinearLayout ll_header;
    /**
     * Shows the direction arrow only. Taps are handled by sortbutton, which gets the click
     * listener in the constructor.
     */
    public final ImageButton column_header_sortButton;
    public final ImageButton sortbutton;

    private static final String LOG_TAG = ColumnHeaderViewHolder.class
            .getSimpleName();

    /**
     * Receives the sortColumn requests made by the click listener.
     */
    public final ITableView tableView;
    /**
     * Both arrows are loaded once per holder and swapped in by controlSortState on each sort
     * change.
     */
    public final Drawable arrow_up;
    public final Drawable arrow_down;

    private View.OnClickListener mSortButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The next state depends on the state last stored through onSortingStatusChanged.
            // Ascending goes to descending, descending goes to ascending, and an unsorted column
            // starts with descending. getAdapterPosition gives the column index passed to
            // sortColumn.
            LogUtil.d("lsf sort", "qqq");
            // Change the sorting status
            if (getSortState() == SortState.ASCENDING) {
                tableView.sortColumn(getAdapterPosition(),
                        SortState.DESCENDING);

            } else if (getSortState() == SortState.DESCENDING) {
                tableView.sortColumn(getAdapterPosition(),
                        SortState.ASCENDING);

            } else {
                tableView.sortColumn(getAdapterPosition(),
                        SortState.DESCENDING);
            }
        }
    };

    public ColumnHeaderViewHolder(View itemView, ITableView pTableView) {
        super(itemView);
        tableView = pTableView;
        column_header_textview = (TextView) itemView.findViewById(R.id
                .column_header_textView);
        column_header_container = (LinearLayout) itemView.findViewById(R.id
                .column_header_container);
        ll_header = (LinearLayout) itemView.findViewById(R.id
                .ll_header);
        column_header_sortButton = (ImageButton) itemView.findViewById(R.id
                .column_header_sortButton);
        sortbutton = (ImageButton) itemView.findViewById(R.id.ib_sortbutton);
        // Only this button has the listener, so tapping the rest of the header does not sort.
        sortbutton.setOnClickListener(mSortButtonClickListener);
        arrow_up = ContextCompat.getDrawable(itemView.getContext(),
                R.drawable.ic_up);
        arrow_down = ContextCompat.getDrawable(itemView.getContext(),
                R.drawable.ic_down);
        // Background shown before any sort callback arrives.
        column_header_sortButton.setBackgroundResource(R.drawable.ic_down);
    }

    public void setColumnHeader(ColumnHeader columnHeader) {
        // Reset on each bind because the holder may be reused for another column.
        ll_header.setBackgroundResource(R.color.cell_background_color);
        // Every other header shows the button again, which restores it when a recycled holder had
        // it hidden.
        if (String.valueOf(columnHeader.getData()).contains("级别") ||
                String.valueOf(columnHeader.getData()).contains("首要污染物")) {
            sortbutton.setVisibility(View.GONE);
        } else {
            sortbutton.setVisibility(View.VISIBLE);
        }
        // The same ordered regex rewrite as the body cells is used here. Newlines also become
        // <br/>, because Html.fromHtml treats a raw newline as plain whitespace.
        String cellStr = String.valueOf(columnHeader.getData()).replaceAll("null", "--")
                .replaceAll("无", "--")
                .replaceAll("PM2.5", " PM<sub><small><small>2.5</small></small></sub>")
                .replaceAll("PM10", "PM<sub><small><small>10</small></small></sub>")
                .replaceAll("O31H", "O<sub><small><small>3</small></small></sub>")
                .replaceAll("O31", "O<sub><small><small>3</small></small></sub>")
                .replaceAll("O3-1H", "O<sub><small><small>3</small></small></sub>")
                .replaceAll("O3-1", "O<sub><small><small>3</small></small></sub>")
                .replaceAll("O38H", "O<sub><small><small>3</small></small></sub>_8h")
                .replaceAll("O38", "O<sub><small><small>3</small></small></sub>_8h")
                .replaceAll("O3-8", "O<sub><small><small>3</small></small></sub>_8h")
                .replaceAll("O38", "O<sub><small><small>3</small></small></sub>_8h")
                .replaceAll("O3", "O<sub><small><small>3</small></small></sub>")
                .replaceAll("VOCS", "VOC<sub><small><small>s</small></small></sub>")
                .replaceAll("NH3", "NH<sub><small><small>3</small></small></sub>")
                .replaceAll("NOX", "NO<sub><small><small>x</small></small></sub>")
                .replaceAll("NO2", "NO<sub><small><small>2</small></small></sub>")
                .replaceAll("SO2", "SO<sub><small><small>2</small></small></sub>")
                .replaceAll("\n", "<br/>");

        if (cellStr.contains("&")) {
            // s[0] is the label and s[1] the flag. "AQI&0" leaves the button activated and not
            // selected. "AQI&1" leaves it selected and not activated.
            String[] s = cellStr.split("&");
            column_header_textview.setText(Html.fromHtml(s[0]));
            // Because split drops a trailing empty part, a header like "AQI&" has no s[1] and
            // counts as any other flag.
            if (s.length > 1 && s[1].equals("0")) {
                sortbutton.setSelected(false);
                sortbutton.setActivated(true);
            } else {
                sortbutton.setSelected(true);
                sortbutton.setActivated(false);
            }


        } else {
            // Without "&" both states are cleared, so a reused holder drops the previous column's
            // flag.
            column_header_textview.setText(Html.fromHtml(cellStr));
            sortbutton.setSelected(false);
            sortbutton.setActivated(false);
        }
    }

    @Override
    public void onSortingStatusChanged(SortState pSortState) {
        // Logged before super runs, so getSortState here still gives the previous state.
        Log.e(LOG_TAG,
                " + onSortingStatusChanged : x:  " + getAdapterPosition()
                        + " old state " +
                        "" + getSortState() + " current " +
                        "state : " + pSortState + " visiblity: " +
                        column_header_sortButton.getVisibility());

        // The base class keeps this state for getSortState, which the click listener reads on the
        // next tap.
        super.onSortingStatusChanged(pSortState);

        // WRAP_CONTENT lets the header re-measure when the arrow appears or changes.
        column_header_container.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;


        // To change UI state we find the sort state
        controlSortState(pSortState);

        Log.e(LOG_TAG,
                " - onSortingStatusChanged : x:  " +
                        "" + getAdapterPosition() + " old state" +
                        " " + getSortState() + " current state : " +
                        pSortState + " visiblity: " +
                        column_header_sortButton.getVisibility());
        // Layout is requested from the inner views up to the item view, so the new arrow state is
        // reflected in the header's measured width.
        column_header_textview.requestLayout();
        column_header_sortButton.requestLayout();
        column_header_container.requestLayout();
        itemView.requestLayout();
    }

    /**
     * Called only from onSortingStatusChanged. The unsorted case uses INVISIBLE rather than GONE,
     * so the arrow keeps its space and the header width does not change when sorting is cleared.
     */
    private void controlSortState(SortState pSortState) {
        // 升序显示向下箭头，降序显示向上箭头，未排序时隐藏
        if (pSortState == SortState.ASCENDING) {
            column_header_sortButton.setVisibility(View.VISIBLE);
            column_header_sortButton.setImageDrawable(arrow_down);

        } else if (pSortState == SortState.DESCENDING) {
            column_header_sortButton.setVisibility(View.VISIBLE);
            column_header_sortButton.setImageDrawable(arrow_up);

        } else {
            // Hide the arrow
            column_header_sortButton.setVisibility(View.INVISIBLE);
        }

    }
}
