package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Video.CustomView.viewpager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.j_2;

/**
 * Linear layout manager that shares the pagerSnapHelper and scrollListener fields with the
 * RecyclerView it is attached to.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private j_2 pagerSnapHelper;

    private RecyclerView.q scrollListener;

    private RecyclerView recyclerView;

    protected ViewPagerLayoutManager() {
        // Passes a null context to LinearLayoutManager. Being protected, this constructor is
        // reachable only from subclasses or this package.
        super(null);
    }

    @Override
    public void G0(RecyclerView view) {
        super.G0(view);
        // Both pagerSnapHelper and scrollListener must be set before this runs, because neither is
        // checked for null here.
        pagerSnapHelper.b(view);
        this.recyclerView = view;
        this.recyclerView.k(scrollListener);
    }

    @Override
    public void X0(RecyclerView.v recycler, RecyclerView.a0 state) {
        super.X0(recycler, state);
    }

    @Override
    public void e1(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                pagerSnapHelper.c(this);
                throw null;

            case RecyclerView.SCROLL_STATE_DRAGGING:
                pagerSnapHelper.c(this);
                throw null;

            case RecyclerView.SCROLL_STATE_SETTLING:
                pagerSnapHelper.c(this);
                throw null;
        }
    }

    @Override
    public int w1(int dx, RecyclerView.v recycler, RecyclerView.a0 state) {
        return super.w1(dx, recycler, state);
    }

    @Override
    public int y1(int dy, RecyclerView.v recycler, RecyclerView.a0 state) {
        return super.y1(dy, recycler, state);
    }
}
