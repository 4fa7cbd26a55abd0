/*
 * Holds one column header's display data (title, description, width, and centre and click flags)
 * along with a three-state sort direction. From these it derives an order key and an "asc" or
 * "desc" string.
 */
package com.quataren.agencyweibao.database.model;

import android.text.TextUtils;

public class TableTitleModel {
    private String title;
    private String desc;
    private int width;
    /**
     * Null means no direction has been chosen, and true and false are the two directions.
     */
    private Boolean asc = null;
    private boolean isCenter;
    private boolean isClick;


    /**
     * This constructor defaults to not centred and clickable.
     */
    public TableTitleModel(String title, String desc, int width) {
        this(title, desc, width, false, true);
    }

    /**
     * Markup tags, dots and the "/同比" suffix are removed, and then three known titles map to fixed
     * keys; any other title is returned stripped. For example,
     * "PM<sub><small><small>2.5</small></small></sub>" becomes "PM25". Dots are removed only when
     * the title contains "<", so "2.5" without markup keeps its dot.
     */
    public String getOrder() {
        String order = title;
        if (order.contains("<")) {
            order = order.replace("<sub><small><small>", "");
            order = order.replace("</small></small></sub>", "");
            order = order.replace(".", "");
            order = order.replace("/同比", "");
        }
        // This removal also covers titles without markup. For example, "综合指数/同比" becomes "综合指数"
        // and then maps to "zong".
        order = order.replace("/同比", "");

        if (TextUtils.equals(order, "优良天数")) {
            order = "CNT";
        } else if (TextUtils.equals(order, "综合指数"))
            order = "zong";
        else if (TextUtils.equals(order, "综合指数变化率"))
            order = "zhzsbhl";
        return order;
    }

    public TableTitleModel(String title, String desc, int width, boolean isCenter, boolean isClick) {
        this.title = title;
        this.desc = desc;
        this.width = width;
        this.isCenter = isCenter;
        this.isClick = isClick;
    }

    /**
     * Returns "asc" only when the direction is true; false or unset gives "desc".
     */
    public String getAscOrDesc() {
        String ascOrDesc;
        if (Boolean.TRUE.equals(isAsc())) {
            ascOrDesc = "asc";
        } else {
            ascOrDesc = "desc";
        }

        return ascOrDesc;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public int getWidth() {
        return width;
    }

    public Boolean isAsc() {
        return asc;
    }

    public boolean isCenter() {
        return isCenter;
    }

    public boolean isClick() {
        return isClick;
    }

    /**
     * Returns this so calls can be chained, and passing null clears the direction.
     */
    public TableTitleModel setAsc(Boolean asc) {
        this.asc = asc;
        return this;
    }

    public void setCenter(boolean center) {
        isCenter = center;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
