/*
 * Binds a row header whose item view is itself a text view. The value is always parsed as HTML,
 * then centred and coloured, and the model's background is set on that view. It uses the same
 * layout resource as AirCellViewHolder.
 */
package com.quataren.agencyweibao.air;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;

import adapter.TableAdapter;

import tablemodel.RowHeaderModel;

import hos.table.holder.BaseTableHolder;

public class AirRowViewHolder extends BaseTableHolder<RowHeaderModel> {

    public AirRowViewHolder(@NonNull Context context) {
        // item layout resource
        super(context, 2131493048);
    }

    @Override
    public void recycle(int position) {

    }

    @Override
    public void bindExtras(@NonNull TableAdapter adapter, @NonNull View view, @Nullable RowHeaderModel value, int columnPosition, int rowPosition) {
        final AppCompatTextView textView = (AppCompatTextView) view;
        // Unlike AirCellViewHolder, there is no angle-bracket check, so plain values also go
        // through HTML parsing, where an entity such as "&amp;" becomes "&".
        textView.setText(HtmlCompat.fromHtml(String.valueOf(value.getValue()), HtmlCompat.FROM_HTML_MODE_LEGACY));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(value.getTextColor());

        view.setBackgroundResource(value.getBackground());
    }
}
