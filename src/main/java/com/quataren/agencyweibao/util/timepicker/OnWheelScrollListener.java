package com.quataren.agencyweibao.util.timepicker;

/**
 * Told when the user starts dragging a wheel and when it has settled on an item.
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    /**
     * Called once per scroll, after any fling and settling, or when setCurrentItem cuts one short.
     */
    void onScrollingFinished(WheelView wheel);
}
