/*
 * Binds one table body cell. setCell rewrites the raw text into HTML with pollutant subscripts,
 * then splits the work on "&". A text with "&" is an AQI cell whose part before the first "&"
 * selects CommonUtil's grade text, background drawable and text colour. A text without "&" is
 * rendered as HTML. A "#" anywhere switches the text view to the highlighted background and white
 * text, while the container is reset to the plain background on every bind.
 */
package com.quataren.agencyweibao.view.tableview.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.quataren.agencyweibao.R;
import com.quataren.agencyweibao.util.CommonUtil;
import com.quataren.agencyweibao.view.tableview.Cell;

/**
 * Cell 或者 content cell
 */
public class MoodCellViewHolder extends AbstractViewHolder {
    public final TextView cell_textview;
    public final ImageView cell_pm25;
    public final LinearLayout cell_container;
    private Cell cell;
    private Context context;


    public MoodCellViewHolder(View itemView, Context context) {
        super(itemView);
        // Used for resource colours and for the density in dip2px.
        this.context = context;
        cell_textview = (TextView) itemView.findViewById(R.id.cell_data);
        cell_pm25 = (ImageView) itemView.findViewById(R.id.iv_pm25);
        cell_container = (LinearLayout) itemView.findViewById(R.id.cell_container);
    }

    public void setCell(Cell cell) {

        // Reset first, because a reused holder may come from another row.
        cell_container.setBackgroundResource(R.color.cell_background_color);
        this.cell = cell;
        // Patterns run in order as regexes. Longer ozone tokens precede "O3", so "O38H" is
        // rewritten as O3 plus "_8h" and is not caught by the bare "O3" rule. A null value becomes
        // "null" and then "--".
        String cellStr = String.valueOf(this.cell.getData()).replaceAll("null", "--")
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
                .replaceAll("SO2", "SO<sub><small><small>2</small></small></sub>");

        if (cellStr.contains("&")) {
            // s[0] is the AQI value. A text of only "&" yields an empty array, so reading s[0]
            // below throws inside the try.
            String[] s = cellStr.split("&");

            // These colours are set again in both branches below, and they remain only when the
            // try block fails before that.
            if (cellStr.contains("#")) {
                cell_textview.setTextColor(Color.WHITE);
                cell_textview.setBackgroundResource(R.color.yyf_backage);
            } else {
                cell_textview.setTextColor(context.getResources().getColor(R.color.button_endColor));
                cell_textview.setBackgroundResource(R.color.cell_background_color);
            }
            try {
                if (!s[0].equals("--")) {
                    // For example, "80&3" gets 5dp side margins and 8dp vertical margins around
                    // the AQI background. "80&#" gets none, so the background fills the cell.
                    if ((s.length > 1 && !s[1].contains("#")) || s.length == 1) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.setMargins(dip2px(context, 5), dip2px(context, 8), dip2px(context, 5), dip2px(context, 8));
                        cell_textview.setLayoutParams(layoutParams);
                    } else {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.setMargins(0, 0, 0, 0);
                        cell_textview.setLayoutParams(layoutParams);
                    }
                    // Here the AQI drawable and colour override the "#" highlight, so the marker
                    // only affects the margins.
                    cell_textview.setBackgroundResource(CommonUtil.getRIdByAQI(s[0] + ""));
                    String dengJiByAQI = CommonUtil.getDengJiByAQI(s[0]);
                    if (s[0].equals("--")) {
                        cell_textview.setText("--");
                        cell_textview.setTextColor(context.getResources().getColor(R.color.button_endColor));
                    } else {
                        cell_textview.setText(dengJiByAQI);
                        cell_textview.setTextColor(CommonUtil.getTextColorByAQI(s[0]));
                    }
                } else {
                    // A "--" value skips the AQI lookup, and "#" picks highlighted or plain
                    // colours.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(0, 0, 0, 0);
                    cell_textview.setLayoutParams(layoutParams);
                    cell_textview.setText("--");
                    cell_textview.setTextColor(context.getResources().getColor(R.color.button_endColor));
                    if (cellStr.contains("#")) {
                        cell_textview.setTextColor(Color.WHITE);
                        cell_textview.setBackgroundResource(R.color.yyf_backage);
                    } else {
                        cell_textview.setTextColor(context.getResources().getColor(R.color.button_endColor));
                        cell_textview.setBackgroundResource(R.color.cell_background_color);
                    }
                }


            } catch (Exception e) {
                // Failures are logged only, and the text view keeps whatever state was already
                // set.
                Log.d("lsf exception", String.valueOf(e));
            }
        } else {
            // The "#" marker is stripped so it never appears in the rendered text.
            // A recycled holder may still carry an AQI cell's margins.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Zero margins clear those left by an AQI cell on a reused holder.
            layoutParams.setMargins(0, 0, 0, 0);
            cell_textview.setLayoutParams(layoutParams);
            if (cellStr.contains("#")) {
                cellStr = cellStr.replaceAll("#", "");
                cell_textview.setTextColor(Color.WHITE);
                cell_textview.setBackgroundResource(R.color.yyf_backage);
            } else {
                cell_textview.setTextColor(context.getResources().getColor(R.color.button_endColor));
                cell_textview.setBackgroundResource(R.color.cell_background_color);
            }
            // Html.fromHtml turns the inserted tags into subscript spans.
            cell_textview.setText(Html.fromHtml(cellStr));
        }


        // The container returns to WRAP_CONTENT width and a new layout pass re-measures the cell.
        cell_container.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
        cell_textview.requestLayout();

    }

    /**
     * Rounds to the nearest pixel. At density 2.5, 8dp gives 8 × 2.5 + 0.5 = 20.5, which becomes
     * 20 px.
     */
    public int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
