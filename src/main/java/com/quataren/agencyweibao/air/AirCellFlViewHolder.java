/*
 * Binds one table cell whose text sits in a child title view. The cell value is rendered as HTML,
 * coloured and given the cell background, and the whole item gets the row background. The title's
 * width is then fixed from the adapter's column size provider: a cell with a span width takes that
 * width, and any other cell fits its column.
 */
package com.quataren.agencyweibao.air;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;
import com.quataren.agencyweibao.R;

import adapter.TableAdapter;

import sizing.ColumnSizeProvider;

import com.blankj.utilcode.util.SizeUtils;

import tablemodel.TableCellModel;

import hos.table.holder.BaseTableHolder;

public class AirCellFlViewHolder extends BaseTableHolder<TableCellModel> {

    public AirCellFlViewHolder(@NonNull Context context) {
        // item layout resource
        super(context, 2131493044);
    }

    @Override
    public void recycle(int position) {

    }

    @Override
    public void bindExtras(@NonNull TableAdapter adapter, @NonNull View view, @Nullable TableCellModel value, int columnPosition, int rowPosition) {
        final AppCompatTextView title = view.findViewById(R.id.title);
        // String.valueOf turns a null value into the text "null", which is then shown. Every value
        // is parsed as HTML here, even plain text.
        final String text = String.valueOf(value.getValue());
        final int background = value.getRowBackground();
        final int cellBackground = value.getCellBackground();

        title.setTextColor(value.getTextColor());
        title.setBackgroundResource(cellBackground);
        itemView.setBackgroundResource(background);
        title.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));

        final ColumnSizeProvider columnSizeProvider = adapter.getColumnSizeProvider();
        final int defColumnWidth = columnSizeProvider.getColumnWidth(columnPosition);
        // A span width of 0 means the cell has no span. Any other span width is used as is, with
        // no margin taken off.
        final int spanWidth = columnSizeProvider.getSpanWidth(rowPosition, columnPosition);
        // without a span width, use the column width minus a small margin
        if (spanWidth == 0) {
            // Example: a 200 px column on a screen where 6 dp converts to 12 px gives a 188 px
            // title.
            title.setWidth(defColumnWidth - SizeUtils.dp2px(6.0F));
        } else {
            title.setWidth(spanWidth);
        }
    }
}
