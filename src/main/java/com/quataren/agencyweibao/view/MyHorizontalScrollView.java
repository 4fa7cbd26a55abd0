package com.quataren.agencyweibao.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The paged table of the day and real-time rankings. Its rows are list items that take the touch
 * themselves, so the screen hands over where each gesture went down (setXy, from
 * dispatchTouchEvent); after a mode switch the screen calls scroll() to show the first page again.
 */
public class MyHorizontalScrollView extends AutoHorizontalScrollView {

	public MyHorizontalScrollView(Context context) {
		super(context);
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Replaces the down point, in raw screen coordinates, when the rows take the gesture before it
	 * is intercepted.
	 */
	public void setXy(float x, float y) {
		downX = x;
		downY = y;
	}

	/**
	 * Jumps at once with no animation, since page 0 starts at offset 0.
	 */
	public void scroll() {
		scrollTo(0, 0);
	}
}
