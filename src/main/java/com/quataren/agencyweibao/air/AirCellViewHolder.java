/*
 * Binds a plain table cell whose item view is itself the text view, and sets its text, text colour
 * and the row background on the item.
 */
package com.quataren.agencyweibao.air;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;

import adapter.TableAdapter;

import tablemodel.TableCellModel;

import hos.table.holder.BaseTableHolder;

public class AirCellViewHolder extends BaseTableHolder<TableCellModel> {

    public AirCellViewHolder(@NonNull Context context) {
        // item layout resource
        super(context, 2131493048);
    }

    @Override
    public void recycle(int position) {

    }

    @Override
    public void bindExtras(@NonNull TableAdapter adapter, @NonNull View view, @Nullable TableCellModel value, int columnPosition, int rowPosition) {
        // The item view is cast directly, so the layout's root must be an AppCompatTextView.
        final AppCompatTextView textView = (AppCompatTextView) view;
        final Object data = value.getValue();
        final String html = String.valueOf(data);
        // Only text that contains an angle bracket is parsed as HTML. For example, "a<b>1</b>"
        // shows with the 1 in bold, while "12.5" is set unchanged.
        if (html.contains(">") || html.contains("<")) {
            textView.setText(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY));
        } else {
            // This branch casts the raw value, not its string form, so a value without brackets
            // must already be a CharSequence; a Number here would throw ClassCastException.
            textView.setText((CharSequence) data);
        }

        final int textColor = value.getTextColor();
        final int background = value.getRowBackground();
        value.getCellBackground();

        textView.setTextColor(textColor);
        itemView.setBackgroundResource(background);
    }
}
