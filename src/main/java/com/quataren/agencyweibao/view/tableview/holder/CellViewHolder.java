/*
 * Binds one table body cell. setCell rewrites the cell's raw text into HTML with pollutant
 * subscripts, then picks one of two renderings. Text containing "&" is an AQI cell, shown with the
 * grade text and colours CommonUtil derives from the part before the first "&". Any other text is
 * rendered as HTML. A "#" anywhere in the text switches to the highlighted background with white
 * text, and each branch resets the background, colour and margins it relies on because holders are
 * reused.
 */
package com.quataren.agencyweibao.view.tableview.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.quataren.agencyweibao.R;
import com.quataren.agencyweibao.util.CommonUtil;
import com.quataren.agencyweibao.view.tableview.Cell;

/**
 * Cell 或者 content cell
 *
 */
public class CellViewHolder extends AbstractViewHolder {
    public final TextView cell_textview;
    public final ImageView cell_pm25;
    public final LinearLayout cell_container;
    private Cell cell;
    /**
     * Kept for resource colour lookups and for the display density used by dip2px.
     */
    private Context context;


    public CellViewHolder(View itemView, Context context) {
        super(itemView);
        cell_textview = (TextView) itemView.findViewById(R.id.cell_data);
        cell_pm25 = (ImageView) itemView.findViewById(R.id.iv_pm25);
        cell_container = (LinearLayout) itemView.findViewById(R.id.cell_container);
        this.context = context;
    }

    public void setCell(Cell cell) {
        this.cell = cell;
        // 字号在 8sp 到 16sp 之间自动调整
        TextViewCompat.setAutoSizeTextTypeWithDefaults(cell_textview, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        // The sizes are converted to pixels first and passed with COMPLEX_UNIT_PX, so the 1sp step
        // is also in pixels.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(cell_textview,
                SizeUtils.sp2px(8), SizeUtils.sp2px(16), SizeUtils.sp2px(1), TypedValue.COMPLEX_UNIT_PX);

        // The replacements run in order as regex patterns. The longer ozone tokens come before the
        // bare "O3", so "O38H" becomes O3 followed by "_8h" rather than O3 followed by "8H". The
        // HTML they insert holds no literal "O3", so later patterns never match it again. A null
        // value becomes "null" through String.valueOf and is then shown as "--".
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
            // s[0] holds the AQI value. A text of just "&" splits to an empty array, so reading
            // s[0] inside the try below throws, and only the colours set next stay.
            String[] s = cellStr.split("&");
            if (cellStr.contains("#")) {
                // The "#" test reads the whole text, so a marker on either side of "&" highlights
                // the container.
                cell_container.setBackgroundResource(R.color.yyf_backage);
                cell_textview.setTextColor(Color.WHITE);
            } else {
                cell_container.setBackgroundResource(R.color.cell_background_color);
                cell_textview.setTextColor(context.getResources().getColor(R.color.button_endColor));
            }
            try {
                if (!s[0].equals("--")) {
                    // For example, "75&1" has an s[1] without "#", which gives 8dp top and bottom
                    // margins so the AQI background is inset from the cell edges. "75&#" gets zero
                    // margins, so the background fills the cell.
                    if ((s.length > 1 && !s[1].contains("#")) || s.length == 1) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.setMargins(dip2px(context, 0), dip2px(context, 8), dip2px(context, 0), dip2px(context, 8));
                        cell_textview.setLayoutParams(layoutParams);
                    } else {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.setMargins(0, 0, 0, 0);
                        cell_textview.setLayoutParams(layoutParams);
                    }
                    // The AQI-based background replaces the one the text view had. The text is
                    // getDengJiByAQI's result for s[0], coloured by getTextColorByAQI.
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
                    // With a "--" value no AQI lookup is made, and the text view takes the
                    // highlighted or plain colours depending on "#".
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
                // An exception, such as the one from the empty split above, is only logged, and
                // the view keeps whatever was set before it.
                Log.d("lsf exception", String.valueOf(e));
            }
        } else {
            // Plain cells have their "#" marker stripped before rendering, so it never shows as
            // text. A recycled holder may still carry an AQI cell's background and margins.
            cell_container.setBackgroundResource(R.color.cell_background_color);
            // Clears margins left by an AQI cell that previously used this holder.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, 0, 0, 0);
            cell_textview.setLayoutParams(layoutParams);
            if (cellStr.contains("#")) {
                cellStr = cellStr.replaceAll("#", "");
                cell_textview.setBackgroundResource(R.color.yyf_backage);
                cell_textview.setTextColor(Color.WHITE);
            } else {
                cell_textview.setTextColor(context.getResources().getColor(R.color.button_endColor));
                cell_textview.setBackgroundResource(R.color.cell_background_color);
            }
            // Html.fromHtml turns the <sub><small> tags added above into subscript, smaller-text
            // spans.
            cell_textview.setText(Html.fromHtml(cellStr));
        }


        // The container goes back to WRAP_CONTENT width and a layout pass is requested, so the
        // cell re-measures for the new text and margins.
        cell_container.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
        cell_textview.requestLayout();
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel. At density 2.75, 8dp gives 8 × 2.75 +
     * 0.5 = 22.5, which is truncated to 22 px.
     */
    public int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
