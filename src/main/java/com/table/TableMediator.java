package com.table;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a table's three lists in step: the values scroll up and down with the name column and
 * sideways with the title row. The values list sits in a horizontally scrolling parent (e.g. a
 * HorizontalScrollView), which carries the sideways scroll.
 */
public class TableMediator {
    private final RecyclerView title;
    private final RecyclerView column;
    private final RecyclerView values;
    private final View valuesScroller;
    // the scroller's last known sideways offset
    private int scrollerX;
    private boolean attached;
    // set while one list follows another, so that the follower does not move the leader back
    private boolean following;

    /**
     * The title row's sideways move is passed on to the values' scroller.
     */
    private final RecyclerView.OnScrollListener titleListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            follow(valuesScroller, dx, 0);
            // Records the new offset so that the scroller listener, which runs later and outside
            // the following guard, sees dx 0 for this move and does not push the title back.
            scrollerX = valuesScroller.getScrollX();
        }
    };

    private final RecyclerView.OnScrollListener columnListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // The name column and the values follow each other vertically only.
            follow(values, 0, dy);
        }
    };

    private final RecyclerView.OnScrollListener valuesListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            follow(column, 0, dy);
        }
    };

    private final ViewTreeObserver.OnScrollChangedListener scrollerListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            // This fires for any scroll in the window's tree. Working from the stored offset makes
            // other scrolls give dx 0, which follow() ignores.
            int x = valuesScroller.getScrollX();
            int dx = x - scrollerX;
            scrollerX = x;
            follow(title, dx, 0);
        }
    };

    public TableMediator(RecyclerView title, RecyclerView column, RecyclerView values) {
        this.title = title;
        this.column = column;
        this.values = values;
        // The values list must already sit in its scrolling parent when the mediator is built.
        this.valuesScroller = (View) values.getParent();
    }

    private void follow(View view, int dx, int dy) {
        // RecyclerView.scrollBy reports onScrolled synchronously. Without this flag the follower's
        // listener would move the leader again in a loop. Zero moves are skipped.
        if (following || (dx == 0 && dy == 0)) {
            return;
        }
        following = true;
        view.scrollBy(dx, dy);
        following = false;
    }

    public boolean isAttached() {
        return attached;
    }

    /**
     * Pair each attach with detach(), because every call registers the listeners once more.
     */
    public void attach() {
        title.addOnScrollListener(titleListener);
        column.addOnScrollListener(columnListener);
        values.addOnScrollListener(valuesListener);
        // Starts from the current offset so that the first scroller change is measured from now
        // rather than from 0.
        scrollerX = valuesScroller.getScrollX();
        valuesScroller.getViewTreeObserver().addOnScrollChangedListener(scrollerListener);
        attached = true;
    }

    public void detach() {
        title.removeOnScrollListener(titleListener);
        column.removeOnScrollListener(columnListener);
        values.removeOnScrollListener(valuesListener);
        valuesScroller.getViewTreeObserver().removeOnScrollChangedListener(scrollerListener);
        attached = false;
    }
}
