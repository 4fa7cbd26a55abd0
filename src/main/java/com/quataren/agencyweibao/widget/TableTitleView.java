package com.quataren.agencyweibao.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

/**
 * A table column title: the title (HTML), its unit or note below it, and the sort arrow of the
 * column (none while the column is not sorted).
 */
public class TableTitleView extends LinearLayout {
    private final TextView titleText;
    private final TextView descText;
    private final TextView arrowText;
    /**
     * Null means the column is not sorted, true means ascending and false means descending.
     */
    private Boolean asc;

    public TableTitleView(Context context) {
        this(context, null);
    }

    public TableTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The views stack in creation order, top to bottom: title, description, arrow.
        titleText = text(context, 13);
        descText = text(context, 10);
        arrowText = text(context, 10);
        resetTitleGravity();
        // With null the arrow starts hidden, so a new title shows no sort direction.
        setAsc(null);
    }

    private TextView text(Context context, int sp) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void setTitle(String title, String desc) {
        // A null title shows as empty. The title is read as HTML, so any literal "<" or "&" in it
        // must be escaped.
        titleText.setText(HtmlCompat.fromHtml(title == null ? "" : title, HtmlCompat.FROM_HTML_MODE_LEGACY));
        descText.setText(desc);
        // An empty or null description is set to GONE, so it takes no space under the title.
        descText.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
    }

    public void setTitleGravity(int gravity) {
        setGravity(gravity);
    }

    /**
     * Back to the default: left-aligned, vertically centred.
     */
    public void resetTitleGravity() {
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    public void setAsc(Boolean asc) {
        this.asc = asc;
        arrowText.setText(asc == null ? "" : asc ? "▲" : "▼");
        arrowText.setVisibility(asc == null ? View.GONE : View.VISIBLE);
    }

    public Boolean isAsc() {
        return asc;
    }

    /**
     * An unsorted column (null) reports "desc", the same as a descending one.
     */
    public String getAscOrDesc() {
        return Boolean.TRUE.equals(asc) ? "asc" : "desc";
    }

    // AirQualityTableActivity's column headers (air.AirColumnHeaderViewHolder)

    public void setSortAscending(Boolean asc) {
        setAsc(asc);
    }

    /**
     * The title alone, placed by gravity: no description, no arrow.
     */
    public void showTitleOnly(int gravity) {
        setGravity(gravity);
        // These stay hidden until setVisibilities, setTitle or setAsc shows them again.
        setVisibilities(View.GONE, View.GONE);
    }

    /**
     * Visibilities of the description and of the sort arrow.
     */
    public void setVisibilities(int descVisibility, int arrowVisibility) {
        descText.setVisibility(descVisibility);
        arrowText.setVisibility(arrowVisibility);
    }

    /**
     * Title, description and arrow (those that have something to show), in the default place.
     */
    public void showAll() {
        // This only resets the gravity. The visibilities stay as they were last set.
        resetTitleGravity();
    }
}
