/*
 * Wraps LinearLayoutManager so that one flag gates scrolling on both axes. Each can-scroll check
 * returns false while the flag is off; otherwise it defers to the parent, which still applies the
 * orientation.
 */
package com.privaren.creativekidslearningapp.ui.adapter.custome_ll_mgr;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager whose scrolling can be switched off, for lists inside a scrolling page.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    /**
     * Starts true, so a new manager scrolls like a plain LinearLayoutManager until
     * setScrollEnabled(false) is called.
     */
    private boolean isScrollEnabled = true;

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnabled && super.canScrollHorizontally();
    }
}
