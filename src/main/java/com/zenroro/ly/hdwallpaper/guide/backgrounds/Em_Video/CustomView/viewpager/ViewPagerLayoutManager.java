/*
 * A linear layout manager, vertical by default, that snaps scrolling to one page at a time. The
 * snap helper is built with the manager and attached to each RecyclerView the manager joins. That
 * attach step also remembers the view and registers the child attach listener when one is present.
 * The other overrides hand their work to LinearLayoutManager unchanged.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Video.CustomView.viewpager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

/**
 * Linear layout manager that shares the pagerSnapHelper and childAttachListener fields with the
 * RecyclerView it is attached to.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private PagerSnapHelper pagerSnapHelper;

    /**
     * Registered only in onAttachedToWindow, and only when it is non-null at that moment.
     */
    private RecyclerView.OnChildAttachStateChangeListener childAttachListener;

    /**
     * Holds the view from the latest onAttachedToWindow and stays null before the first attach.
     */
    private RecyclerView recyclerView;

    protected ViewPagerLayoutManager() {
        // With no context argument the LinearLayoutManager defaults apply: vertical orientation,
        // not reversed.
        super(null);
        pagerSnapHelper = new PagerSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // pagerSnapHelper is made by the constructor; childAttachListener is added only once one is set.
        pagerSnapHelper.attachToRecyclerView(view);
        this.recyclerView = view;
        if (childAttachListener != null) {
            this.recyclerView.addOnChildAttachStateChangeListener(childAttachListener);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Each listed state asks the snap helper for the child whose centre is nearest the view's
        // centre; any other value matches no case.
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                pagerSnapHelper.findSnapView(this);
                break;

            case RecyclerView.SCROLL_STATE_DRAGGING:
                pagerSnapHelper.findSnapView(this);
                break;

            case RecyclerView.SCROLL_STATE_SETTLING:
                pagerSnapHelper.findSnapView(this);
                break;
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}
