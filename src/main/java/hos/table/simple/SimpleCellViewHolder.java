/*
 * Cell holder that writes a TableCell's value into the value text view and stripes the background
 * by row parity.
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
import hos.table.holder.BaseTableSorterHolder;

import model.TableCell;

public class SimpleCellViewHolder extends BaseTableSorterHolder<TableCell> {
    @Override
    public void onBind(@NonNull b3.a_2 layoutManager, @NonNull View root, @Nullable TableCell cell, int columnPosition, int rowPosition) {
        if (cell == null) {
            return;
        }
        TextView tv = (AppCompatTextView) root.findViewById(R.id.value);
        Object value = cell.getValue();
        // Spanned is tested before CharSequence so styled text keeps its spans. Any other value is
        // turned into a string, and one containing an angle bracket is parsed as HTML.
        if (value instanceof Spanned) {
            tv.setText((Spanned) cell.getValue());
        } else if (value instanceof CharSequence) {
            tv.setText((CharSequence) cell.getValue());
        } else {
            String temp = String.valueOf(value);
            // Example: the Integer 5 shows as "5", "<b>x</b>" is rendered bold through HtmlCompat,
            // and a null value prints as "null".
            if (temp.contains(">") || temp.contains("<")) {
                tv.setText(HtmlCompat.fromHtml(temp, 0));
            } else {
                tv.setText(String.valueOf(cell.getValue()));
            }
        }
        // Even rows get white and odd rows get table_single_bg. Both branches set a background
        // because a recycled view keeps its previous one.
        if (rowPosition % 2 == 0) {
            root.setBackgroundColor(Color.WHITE);
        } else {
            root.setBackgroundResource(R.color.table_single_bg);
        }
    }

    @Override
    public void e(int value) {

    }

    protected SimpleCellViewHolder(@NonNull Context context, int layoutId) {
        super(context, layoutId);
    }
}
