/*
 * Every level lookup goes through level(). It parses the text and returns 0 for anything that is
 * not a non-negative number. Otherwise it returns the 1-based position of the first bound the
 * value does not exceed, or 6 above all five bounds. That number indexes LEVEL_NAMES, BACKGROUNDS
 * and TEXT_COLORS, which stay in step as long as each bounds array has five entries and each style
 * array seven. The dialog, dp and screenshot helpers stand apart from this.
 */
package com.quataren.agencyweibao.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.quataren.agencyweibao.R;

/**
 * 通用工具：加载对话框、dp 换算、截图，以及按 HJ 633-2012 的分级给 AQI 和各污染物取等级文字、
 * 背景和文字颜色。
 * Levels: 0 = no value ("--", empty, not a number or negative), 1 优 ... 6 严重污染.
 */
public class CommonUtil {

    // Upper bounds of levels 1..5; a value above the last bound is level 6.
    private static final double[] AQI = {50, 100, 150, 200, 300};
    // 24-hour average concentrations (ug/m3, CO in mg/m3), O3 as 8-hour average.
    private static final double[] PM25 = {35, 75, 115, 150, 250};
    private static final double[] PM10 = {50, 150, 250, 350, 420};
    private static final double[] SO2 = {50, 150, 475, 800, 1600};
    private static final double[] NO2 = {40, 80, 180, 280, 565};
    private static final double[] CO = {2, 4, 14, 24, 36};
    private static final double[] O3 = {100, 160, 215, 265, 800};

    /**
     * Index 0 is the no-value label; indices 1..6 match level()'s results.
     */
    private static final String[] LEVEL_NAMES = {"--", "优", "良", "轻度污染", "中度污染", "重度污染", "严重污染"};

    /**
     * These are colour resource ids, so callers must resolve them through resources. TEXT_COLORS
     * below, by contrast, holds ARGB values ready to use.
     */
    private static final int[] BACKGROUNDS = {R.color.level_bg_none, R.color.level_bg_1, R.color.level_bg_2,
            R.color.level_bg_3, R.color.level_bg_4, R.color.level_bg_5, R.color.level_bg_6};

    // Text colours, readable on white and on the matching background above.
    private static final int[] TEXT_COLORS = {0xFF333333, 0xFF008A35, 0xFF8A7200, 0xFFB85000, 0xFFD50000,
            0xFF99004C, 0xFF7E0023};

    /**
     * 加载对话框
     */
    public static Dialog getCustomeDialog(Context context, int style, int layout) {
        Dialog dialog = new Dialog(context, style);
        dialog.setContentView(layout);
        return dialog;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 3 dp at density 1.5
        // gives 4.5 + 0.5 = 5, where plain truncation would give 4.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 截取当前界面
     */
    public static Bitmap takeScreenshot(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // Uses the decor view's current size, so call it after layout. A zero width or height
        // makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * AQI 等级文字
     */
    public static String getDengJiByAQI(String aqi) {
        return LEVEL_NAMES[level(aqi, AQI)];
    }

    /**
     * 等级文字的背景
     */
    public static int getRIdByAQI(String aqi) {
        // Returns the same resource id as getColorByAQI.
        return getColorByAQI(aqi);
    }

    public static int getColorByAQI(String aqi) {
        return BACKGROUNDS[level(aqi, AQI)];
    }

    public static int getColorByPM10(String value) {
        return BACKGROUNDS[level(value, PM10)];
    }

    public static int getColorByPM25(String value) {
        return BACKGROUNDS[level(value, PM25)];
    }

    /**
     * @param type "co", "no2", "o3" 或 "so2"
     */
    public static int getColorByType(String value, String type) {
        double[] bounds;
        // Types match exactly and case-sensitively. Any other type, including null, gets the
        // no-value background without the value being parsed.
        if ("co".equals(type)) {
            bounds = CO;
        } else if ("no2".equals(type)) {
            bounds = NO2;
        } else if ("o3".equals(type)) {
            bounds = O3;
        } else if ("so2".equals(type)) {
            bounds = SO2;
        } else {
            return BACKGROUNDS[0];
        }
        return BACKGROUNDS[level(value, bounds)];
    }

    /**
     * Returns an ARGB colour for direct use, unlike the resource ids of the getColorBy methods.
     */
    public static int getTextColorByAQI(String aqi) {
        return TEXT_COLORS[level(aqi, AQI)];
    }

    public static int getTextColorByPM10(String value) {
        return TEXT_COLORS[level(value, PM10)];
    }

    public static int getTextColorByPM25(String value) {
        return TEXT_COLORS[level(value, PM25)];
    }

    public static int getTextColorBysSO2(String value) {
        return TEXT_COLORS[level(value, SO2)];
    }

    public static int getTextColorByNO2(String value) {
        return TEXT_COLORS[level(value, NO2)];
    }

    public static int getTextColorByCO(String value) {
        return TEXT_COLORS[level(value, CO)];
    }

    public static int getTextColorByO3(String value) {
        return TEXT_COLORS[level(value, O3)];
    }

    /**
     * With the AQI bounds, "120" passes 50 and 100 and stops at 150, so it returns 3 (轻度污染). "300"
     * returns 5 because the bounds are inclusive, and "301" passes every bound and returns 6.
     */
    private static int level(String value, double[] bounds) {
        double v;
        try {
            // Null fails at trim and text like "--" fails at parsing; both are caught here and
            // give level 0.
            v = Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
        // Negative numbers count as no value rather than as level 1.
        if (v < 0) {
            return 0;
        }
        for (int i = 0; i < bounds.length; i++) {
            if (v <= bounds[i]) {
                return i + 1;
            }
        }
        return bounds.length + 1;
    }
}
