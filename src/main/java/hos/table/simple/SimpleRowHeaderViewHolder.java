/*
 * Row header holder that shows either a 1-based row number or the TableRowHeader's value. It
 * colours both dividers from layoutManager.b() and stripes the background by row parity, the same
 * way the cells are striped.
 */
package hos.table.simple;

import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;

import hos.table.R;
import hos.table.holder.BaseTableHolder;

import model.TableRowHeader;

public class SimpleRowHeaderViewHolder extends BaseTableHolder<TableRowHeader> {
    /**
     * When true, the value is ignored and rowPosition + 1 is shown, so row 0 reads "1".
     */
    public boolean showIndex;

    @Override
    public void onBind(@NonNull b3.a_2 layoutManager, @NonNull View root, @Nullable TableRowHeader rowHeader, int columnPosition, int rowPosition) {
        // Returns before any view is touched, so the dividers and background keep their old state.
        if (rowHeader == null) {
            return;
        }
        TextView tv = (AppCompatTextView) root.findViewById(R.id.value);
        View dividerRight = root.findViewById(R.id.dividerRight);
        View dividerBottom = root.findViewById(R.id.dividerBottom);
        if (showIndex) {
            tv.setText(String.valueOf(rowPosition + 1));
        } else {
            Object value = rowHeader.getValue();
            // Spanned is tested before CharSequence to keep styling. Other objects that contain <
            // or > go through HtmlCompat, and the rest print through String.valueOf.
            if (value instanceof Spanned) {
                tv.setText((Spanned) rowHeader.getValue());
            } else if (value instanceof CharSequence) {
                tv.setText((CharSequence) rowHeader.getValue());
            } else {
                String temp = String.valueOf(value);
                if (temp.contains(">") || temp.contains("<")) {
                    tv.setText(HtmlCompat.fromHtml(temp, 0));
                } else {
                    tv.setText(String.valueOf(rowHeader.getValue()));
                }
            }
        }
        h0.a_2 style = layoutManager.b();
        int color = style.getSeparatorColor();
        dividerRight.setBackgroundColor(color);
        dividerBottom.setBackgroundColor(color);
        // This is the reverse of the column header: the bottom divider is always hidden and the
        // right one follows style.a().
        dividerBottom.setVisibility(View.GONE);
        if (style.a()) {
            dividerRight.setVisibility(View.VISIBLE);
        } else {
            dividerRight.setVisibility(View.GONE);
        }
        // Uses the same parity as the cells so a header matches its data row; for example, row 3
        // gets table_single_bg.
        if (rowPosition % 2 == 0) {
            root.setBackgroundColor(Color.WHITE);
        } else {
            root.setBackgroundResource(R.color.table_single_bg);
        }
    }

    @Override
    public void e(int value) {

    }

    protected SimpleRowHeaderViewHolder(@NonNull Context context, int layoutId) {
        super(context, layoutId);
    }
}
