package com.quataren.agencyweibao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 横向滚动、自动归位: the ranking tables lay their columns out in pages one view wide, each page
 * starting with the name column. When a sideways drag ends, this view settles on the page the drag
 * went towards (instead of flinging), so a page always shows its name column.
 */
public class AutoHorizontalScrollView extends HorizontalScrollView {

	// where the gesture went down, in screen coordinates
	float downX, downY;

	/**
	 * Code construction.
	 */
	public AutoHorizontalScrollView(Context context) {
		super(context);
	}

	/**
	 * Inflation from a layout file.
	 */
	public AutoHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The down point is recorded here because a child that consumes the down event keeps it
		// from reaching onTouchEvent. Raw screen coordinates are used because scrolling moves this
		// view's own coordinates.
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getRawX();
			downY = ev.getRawY();
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Super runs first so that getScrollX() in settle() reads the position after this event's
		// drag.
		boolean handled = super.onTouchEvent(ev);
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			float dx = ev.getRawX() - downX;
			// a mostly vertical gesture only settles on the nearest page
			settle(Math.abs(dx) < Math.abs(ev.getRawY() - downY) ? 0 : dx);
		}
		return handled;
	}

	/**
	 * Left empty so that no fling runs against the smoothScrollTo that settle() starts.
	 */
	@Override
	public void fling(int velocityX) {
		// the page is chosen in settle()
	}

	private void settle(float dx) {
		int page = getWidth();
		// Before layout the width is 0, and dividing by it would throw.
		if (page == 0) {
			return;
		}
		int x = getScrollX();
		int target;
		if (dx < 0) {
			// Rounds up to a page edge. With page 1080 and x 1200, (1200 + 1079) / 1080 = 2, so
			// the target is 2160. With x 1080 the target stays 1080.
			target = (x + page - 1) / page * page;// dragged left: the next page
		} else if (dx > 0) {
			// Rounds down to a page edge. With page 1080 and x 1200, the target is 1080.
			target = x / page * page;// dragged right: the page before
		} else {
			// Goes to the nearest edge. With x 1700, 1700 / 1080 ≈ 1.57 rounds to 2, so the target
			// is 2160.
			target = Math.round((float) x / page) * page;
		}
		smoothScrollTo(target, 0);
	}
}
