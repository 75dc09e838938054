/*
 * Connects the letter index strip to a RecyclerView. The base class turns a touch into a letter
 * and calls jump, which here asks the adapter's SectionIndexer for a row and scrolls there.
 * setRecyclerView must be called first, or every jump does nothing.
 */
package com.ralveria.android.customView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.SectionIndexer;

/**
 * SideBar for a RecyclerView whose adapter is a SectionIndexer. '!' goes to the top.
 */
public class RecyclerSideBar extends SideBar {
    private RecyclerView recyclerView;

    public RecyclerSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    protected void jump(char c) {
        if (recyclerView == null || !(recyclerView.getAdapter() instanceof SectionIndexer)) return;
        SectionIndexer indexer = (SectionIndexer) recyclerView.getAdapter();
        // The letter's char code is passed as the section, e.g. 'B' is section 66; '!' skips the
        // indexer and goes to row 0.
        int pos = c == '!' ? 0 : indexer.getPositionForSection(c);
        if (pos == -1) return;
        // With a LinearLayoutManager the row is placed at the top edge; scrollToPosition alone
        // only scrolls until the row is visible.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
        } else {
            recyclerView.scrollToPosition(pos);
        }
    }
}
