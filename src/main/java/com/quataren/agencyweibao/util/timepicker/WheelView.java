/*
 * The wheel's position is currentItem plus scrollingOffset, the pixel shift of the items. Drags
 * feed doScroll directly through the GestureDetector. A fling starts the Scroller, and the
 * animator runnable, posted on the main looper every 16 ms, turns each scroller step into a
 * doScroll delta. When the scroller stops, justify makes the nearest item current and reuses the
 * animator to ease the offset to 0, then finishScrolling clears the state. Each onScrollingStarted
 * is matched by one onScrollingFinished. Set the adapter before the current item, since
 * setCurrentItem ignores calls while the wheel has no items.
 */
package com.quataren.agencyweibao.util.timepicker;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * A vertical wheel for picking one item of a NumericWheelAdapter. The user drags or flings it and
 * it settles on the nearest item. It draws the visible items as text, the current one bold in a
 * band across the middle, with the label after it. Colours and sizes are set in code.
 */
public class WheelView extends View {

    /**
     * Measured height holds exactly this many items.
     */
    private static final int VISIBLE_ITEMS = 5;
    /**
     * Milliseconds taken to ease into place.
     */
    private static final int JUSTIFY_DURATION = 300;
    /**
     * Milliseconds between animation frames, roughly 60 per second.
     */
    private static final int FRAME_DELAY = 16;

    private NumericWheelAdapter adapter;
    /**
     * Always within 0..count-1 while the adapter has items.
     */
    private int currentItem = 0;
    private String label;
    private boolean isCyclic = false;
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bandPaint = new Paint();
    private int itemHeight;
    private int labelGap;

    // How far (px) the items are drawn below their resting place while scrolling.
    private float scrollingOffset;
    /**
     * True from the first drag or fling until finishScrolling. It makes sure listeners hear one
     * start and one finish per gesture.
     */
    private boolean isScrollingPerformed;
    /**
     * While true, the animator reads the scroller's y as the offset itself rather than as a
     * distance to add.
     */
    private boolean isJustifying;
    /**
     * The scroller's previous y during a fling; the difference to the new y is passed to doScroll.
     */
    private int lastScrollY;
    private GestureDetector gestureDetector;
    private Scroller scroller;
    /**
     * The main looper, so animation frames run on the UI thread together with touch handling.
     */
    private final Handler animationHandler = new Handler(Looper.getMainLooper());

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics());
        itemPaint.setTextSize(textSize);
        itemPaint.setColor(0xFF9E9E9E);
        // Right alignment lines the numbers up at their right edge, next to the label.
        itemPaint.setTextAlign(Paint.Align.RIGHT);
        valuePaint.setTextSize(textSize);
        valuePaint.setColor(0xFF212121);
        valuePaint.setFakeBoldText(true);
        valuePaint.setTextAlign(Paint.Align.RIGHT);
        // Copies the value paint's size, colour and bold, then aligns left so the label starts
        // after the gap.
        labelPaint.set(valuePaint);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        bandPaint.setColor(0xFFE3EEFA);
        // For example, 18 sp at density 2 gives 36 px text, 72 px per item and a 360 px wheel.
        itemHeight = (int) (textSize * 2);
        labelGap = (int) (textSize / 3);
        gestureDetector = new GestureDetector(context, gestureListener);
        // With long press on, the detector stops reporting scrolls once a finger rests too long.
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
    }

    public void setAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        // A shorter adapter (e.g. February after the 31st) keeps the selection on its last item.
        int count = getItemsCount();
        // For example, day index 30 with a new count of 28 becomes 27.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        // Width depends on the items' text, so a new adapter needs a new layout.
        requestLayout();
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Jumps to the item without animation. Out of range, a cyclic wheel wraps round and any other
     * wheel ignores the call.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            // With 12 items, -1 becomes 11 and 13 becomes 1.
            index = wrap(index);
        }
        // Stops any fling first, so its next frame does not move away from the new item.
        stopAnimation();
        currentItem = index;
        // Resets the offset and, if a gesture was in progress, tells listeners it finished.
        finishScrolling();
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int wrap(int index) {
        int count = getItemsCount();
        // Adding count corrects Java's negative remainder: ((-1 % 12) + 12) % 12 = 11.
        return ((index % count) + count) % count;
    }

    private float getValueWidth() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        // Only the first and last items are measured; for an ascending range, these are the ends
        // with the most digits.
        return Math.max(valuePaint.measureText(adapter.getItem(0)),
                valuePaint.measureText(adapter.getItem(count - 1)));
    }

    private float getLabelWidth() {
        return label == null ? 0 : labelGap + labelPaint.measureText(label);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Adds the label and one gap on each side of the block.
        int width = (int) (getValueWidth() + getLabelWidth()) + 2 * labelGap
                + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        // The band is drawn before the empty check, so an empty wheel still shows it.
        canvas.drawRect(0, centerY - itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, bandPaint);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float valueWidth = getValueWidth();
        // Right edge of the values, placed so that value plus label sit centred. With width 300,
        // value 40 and label 30: (300 - 40 - 30) / 2 + 40 = 155.
        float right = (getWidth() - valueWidth - getLabelWidth()) / 2 + valueWidth;
        Paint.FontMetrics fm = valuePaint.getFontMetrics();
        // Ascent is negative, so this shift centres the text's height on y.
        float baseline = -(fm.ascent + fm.descent) / 2;
        // With 5 visible items, half is 3, so 7 rows are drawn. The extra row at each edge covers
        // items scrolling in.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (isCyclic) {
                index = wrap(index);
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollingOffset;
            // Bold follows whichever row is within half an item of the centre, so it moves before
            // doScroll changes currentItem.
            boolean current = Math.abs(y - centerY) < itemHeight / 2f;
            canvas.drawText(adapter.getItem(index), right, y + baseline, current ? valuePaint : itemPaint);
        }
        if (label != null) {
            canvas.drawText(label, right + labelGap, centerY + baseline, labelPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed even when disabled or empty, so they do not reach the views behind.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // The detector handles ACTION_UP first, so a fling has already started the scroller;
        // justifying is then left to the animator.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            stopAnimation();
            if (getParent() != null) {
                // Keeps a scrolling parent from taking over vertical drags.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            startScrolling();
            // distanceY is old minus new, so it is negated: dragging down gives a positive offset.
            doScroll(-distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            startScrolling();
            stopAnimation();
            // The fling starts at y 0, and the animator passes on differences from there.
            lastScrollY = 0;
            // The y range is unbounded; doScroll enforces the first and last items instead.
            scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
            animationHandler.postDelayed(animator, FRAME_DELAY);
            return true;
        }
    };

    // One frame of a fling (moves by the scroller's step) or of justifying (eases the offset to 0).
    private final Runnable animator = new Runnable() {
        public void run() {
            boolean running = scroller.computeScrollOffset();
            if (running) {
                int y = scroller.getCurrY();
                if (isJustifying) {
                    // Justifying runs the scroller from the offset to 0, so y is the offset
                    // itself.
                    scrollingOffset = y;
                } else {
                    doScroll(y - lastScrollY);
                    lastScrollY = y;
                }
                invalidate();
            }
            // On the final frame, a finished justify ends the scroll, and a finished fling starts
            // justifying.
            if (running && !scroller.isFinished()) {
                animationHandler.postDelayed(this, FRAME_DELAY);
            } else if (isJustifying) {
                finishScrolling();
            } else {
                justify();
            }
        }
    };

    /**
     * Moves the items by delta px: each whole item passed makes the next one current. A wheel that
     * is not cyclic stops at its first and last items.
     */
    private void doScroll(float delta) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        scrollingOffset += delta;
        // Truncates toward zero. With itemHeight 72 and offset 150, steps is 2: the item moves two
        // back and 6 px remain.
        int steps = (int) (scrollingOffset / itemHeight);
        int pos = currentItem - steps;
        if (isCyclic) {
            pos = wrap(pos);
        } else if (pos < 0) {
            // Clamps at the first item and sets steps to the moves actually made, so only those
            // are subtracted.
            steps = currentItem;
            pos = 0;
        } else if (pos >= count) {
            // For example, item 10 of 12 with steps -5 stops at 11, and steps becomes -1.
            steps = currentItem - count + 1;
            pos = count - 1;
        }
        currentItem = pos;
        scrollingOffset -= steps * itemHeight;
        // At an end, an offset past that end is dropped, so the wheel cannot be pulled beyond its
        // first or last item.
        if (!isCyclic && (pos == 0 && scrollingOffset > 0 || pos == count - 1 && scrollingOffset < 0)) {
            scrollingOffset = 0;
        }
        invalidate();
    }

    // Makes the item nearest the middle current and eases it into place.
    private void justify() {
        // A tap without a drag only resets the state.
        if (!isScrollingPerformed || getItemsCount() == 0) {
            finishScrolling();
            return;
        }
        if (scrollingOffset > itemHeight / 2f) {
            // For example, offset 50 with itemHeight 72 makes the previous item current and leaves
            // -22 to ease back to 0.
            currentItem = wrap(currentItem - 1);
            scrollingOffset -= itemHeight;
        } else if (scrollingOffset < -itemHeight / 2f) {
            currentItem = wrap(currentItem + 1);
            scrollingOffset += itemHeight;
        }
        int offset = Math.round(scrollingOffset);
        if (offset == 0) {
            finishScrolling();
            return;
        }
        isJustifying = true;
        // Scrolls from offset by -offset over JUSTIFY_DURATION, ending at y 0.
        scroller.startScroll(0, offset, 0, -offset, JUSTIFY_DURATION);
        animationHandler.postDelayed(animator, FRAME_DELAY);
    }

    private void stopAnimation() {
        // Ends the scroller at once, and removeCallbacks drops any pending frame.
        scroller.forceFinished(true);
        animationHandler.removeCallbacks(animator);
        // Cleared so that the frames of a following fling are read as distances.
        isJustifying = false;
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            // Called on the UI thread, in the order the listeners were added.
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        isJustifying = false;
        scrollingOffset = 0;
        invalidate();
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }
}
