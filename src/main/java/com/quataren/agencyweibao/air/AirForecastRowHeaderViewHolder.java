/*
 * Binds a row header for the forecast table. The model value is formatted and shown as the city
 * name, parsed as HTML only when it contains angle brackets. That name is then compared against a
 * fixed list of names to decide whether a region label and an icon appear beside it. Last, the
 * model's background is applied to the whole item.
 */
package com.quataren.agencyweibao.air;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import adapter.TableAdapter;

import tablemodel.RowHeaderModel;

import hos.table.holder.BaseTableHolder;

import format.DataFormatUtils;

public class AirForecastRowHeaderViewHolder extends BaseTableHolder<RowHeaderModel> {

    public AirForecastRowHeaderViewHolder(@NonNull Context context) {
        // item layout resource
        super(context, 2131493176);
    }

    @Override
    public void recycle(int position) {

    }

    @Override
    public void bindExtras(@NonNull TableAdapter adapter, @NonNull View view, @Nullable RowHeaderModel value, int columnPosition, int rowPosition) {
        final TextView directionText = view.findViewById(2131296406);
        final TextView cityName = view.findViewById(2131296511);

        // The comparisons below use this formatted string, so a name wrapped in HTML markup
        // matches none of the listed names and falls through to the final else.
        final String text = DataFormatUtils.format(value.getValue());
        if (text.contains(">") || text.contains("<")) {
            cityName.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
        } else {
            cityName.setText(text);
        }
        final View icon = view.findViewById(2131296407);

        // the first city of each region shows the region label
        if (TextUtils.equals(text, "新乡")) {
            directionText.setText("北部");
            directionText.setVisibility(View.VISIBLE);
            icon.setVisibility(View.GONE);
        } else if (TextUtils.equals(text, "濮阳")) {
            directionText.setVisibility(View.INVISIBLE);
            icon.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(text, "许昌")) {
            directionText.setText("中部");
            directionText.setVisibility(View.VISIBLE);
            icon.setVisibility(View.GONE);
        } else if (TextUtils.equals(text, "平顶山")) {
            directionText.setVisibility(View.INVISIBLE);
            icon.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(text, "商丘")) {
            directionText.setText("东部");
            directionText.setVisibility(View.VISIBLE);
            icon.setVisibility(View.GONE);
        } else if (TextUtils.equals(text, "周口")) {
            directionText.setVisibility(View.INVISIBLE);
            icon.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(text, "驻马店")) {
            directionText.setText("南部");
            directionText.setVisibility(View.VISIBLE);
            icon.setVisibility(View.GONE);
        } else if (TextUtils.equals(text, "信阳")) {
            directionText.setVisibility(View.INVISIBLE);
            icon.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(text, "南阳")) {
            directionText.setText("西南部");
            directionText.setVisibility(View.VISIBLE);
            // This case and the last listed one are the only two that show both the label and the
            // icon.
            icon.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(text, "三门峡")) {
            directionText.setText("西部");
            directionText.setVisibility(View.VISIBLE);
            icon.setVisibility(View.GONE);
        } else if (TextUtils.equals(text, "洛阳")) {
            directionText.setVisibility(View.INVISIBLE);
            icon.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(text, "济源")) {
            directionText.setText("西北部");
            directionText.setVisibility(View.VISIBLE);
            icon.setVisibility(View.VISIBLE);
        }else {
            directionText.setVisibility(View.INVISIBLE);
            icon.setVisibility(View.GONE);
        }
        itemView.setBackgroundResource(value.getBackground());
    }
}
