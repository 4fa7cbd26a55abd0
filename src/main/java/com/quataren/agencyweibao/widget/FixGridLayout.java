/*
 * Gives every child the same fixed cell size and fills each row left to right before starting the
 * next. The measure pass and the layout pass both get the column count from the width, so they
 * agree on the grid. Either setter asks for a new layout, so a size change takes effect on the
 * next pass.
 */
package com.quataren.agencyweibao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows of equal cells (mCellWidth x mCellHeight): as many cells a row as
 * the width holds, then the next row.
 */
public class FixGridLayout extends ViewGroup {
    private int mCellWidth;
    private int mCellHeight;

    public FixGridLayout(Context context) {
        super(context);
    }

    public FixGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmCellWidth(int w) {
        mCellWidth = w;
        requestLayout();
    }

    public void setmCellHeight(int h) {
        mCellHeight = h;
        requestLayout();
    }

    private int columns(int width) {
        // A zero cell width or a width narrower than one cell still gives one column; for example,
        // a width of 1080 with 270-pixel cells gives 4 columns.
        return Math.max(1, mCellWidth > 0 ? width / mCellWidth : 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cellSpecW = MeasureSpec.makeMeasureSpec(mCellWidth, MeasureSpec.EXACTLY);
        int cellSpecH = MeasureSpec.makeMeasureSpec(mCellHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpecW, cellSpecH);
        }
        int cols = columns(width);
        // Rounds up, so 10 children in 4 columns take 3 rows.
        int rows = (getChildCount() + cols - 1) / cols;
        setMeasuredDimension(width, resolveSize(rows * mCellHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the same width as the measure pass, so the rows agree with the measured height.
        int cols = columns(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Positions are relative to this view; for example, child 5 of 4 columns sits in
            // column 1 of row 1, at x = mCellWidth and y = mCellHeight.
            int x = (i % cols) * mCellWidth;
            int y = (i / cols) * mCellHeight;
            child.layout(x, y, x + mCellWidth, y + mCellHeight);
        }
    }
}
