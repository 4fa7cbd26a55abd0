/*
 * Column header holder that renders a TableColumnHeader's value with the same Spanned,
 * CharSequence and HTML checks as the cells. It colours both dividers from the style returned by
 * layoutManager.b(). It mirrors sort changes onto sortIcon through the icon's selected and
 * activated flags.
 */
package hos.table.simple;

import android.content.Context;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;

import hos.table.R;
import hos.table.holder.BaseTableSorterHolder;

import m0.h_2;

import model.TableColumnHeader;

public class SimpleColumnHeaderViewHolder extends BaseTableSorterHolder<TableColumnHeader> {
    /**
     * Not assigned in this class. While it is null, h only calls super and skips the icon update.
     */
    public AppCompatImageView sortIcon;

    @Override
    public void onBind(@NonNull b3.a_2 layoutManager, @NonNull View root, @Nullable TableColumnHeader header, int columnPosition, int rowPosition) {
        if (header == null) {
            return;
        }
        Object value = header.getValue();
        TextView tv = (AppCompatTextView) root.findViewById(R.id.value);
        if (value instanceof Spanned) {
            tv.setText((Spanned) header.getValue());
        } else if (value instanceof CharSequence) {
            tv.setText((CharSequence) header.getValue());
        } else {
            String temp = String.valueOf(value);
            if (temp.contains(">") || temp.contains("<")) {
                tv.setText(HtmlCompat.fromHtml(temp, 0));
            } else {
                tv.setText(String.valueOf(header.getValue()));
            }
        }
        View dividerRight = root.findViewById(R.id.dividerRight);
        View dividerBottom = root.findViewById(R.id.dividerBottom);
        h0.a_2 style = layoutManager.b();
        int color = style.getSeparatorColor();
        dividerRight.setBackgroundColor(color);
        dividerBottom.setBackgroundColor(color);
        // The right divider is hidden on every bind, and only the bottom one depends on style.c().
        dividerRight.setVisibility(View.GONE);
        if (style.c()) {
            dividerBottom.setVisibility(View.VISIBLE);
        } else {
            dividerBottom.setVisibility(View.GONE);
        }
        // Set on each bind because recycled holders keep their last background.
        root.setBackgroundResource(R.color.table_header_bg);
    }

    @Override
    public void e(int value) {

    }

    @Override
    public void h(@NonNull h_2 sortState) {
        // super.h is called before the checks below read g().
        super.h(sortState);

        if (sortIcon == null) {
            return;
        }
        // ASCENDING marks the icon selected, DESCENDING marks it activated, and any other value
        // clears both. Every branch sets both flags, so a flag from an earlier state never
        // lingers.
        if (g() == h_2.ASCENDING) {
            sortIcon.setSelected(true);
            sortIcon.setActivated(false);
        } else if (g() == h_2.DESCENDING) {
            sortIcon.setSelected(false);
            sortIcon.setActivated(true);
        } else {
            sortIcon.setSelected(false);
            sortIcon.setActivated(false);
        }
        // Asks the header view to re-measure after the icon's state has changed.
        itemView.requestLayout();
    }

    protected SimpleColumnHeaderViewHolder(@NonNull Context context, int layoutId) {
        super(context, layoutId);
    }
}
