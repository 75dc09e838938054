/*
 * A FrameLayout that hosts a RecyclerView and uses setState to switch among a first-loading
 * layout, an empty layout and the list. XML attributes may replace the default first-loading,
 * empty, loading-foot and loading-end views. Scrolling near the end calls
 * LoadMoreCallback.loadMore once and sets isLoadingMore. The adapter observer installed by
 * setAdapter clears that flag through setState(STATE_LOAD_DONE) whenever items are inserted. The
 * observer is registered in setAdapter, registered again on attach only if absent, and removed on
 * detach, with isObserverRegistered tracking which applies.
 */
package com.ralveria.android.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ralveria.android.R;
import com.ralveria.android.util.LogUtil;

public class LoadMoreRecyclerView extends FrameLayout {
    /**
     * XML's attrs
     **/
    int viewIdFirst, viewIdLoadingFoot, viewIdLoadingEnd, viewIdEmpty;

    /**
     * Null until setCallback is called, and while null, scrolling never starts a load.
     */
    LoadMoreCallback callback;
    LayoutInflater inflater;

    LinearLayout layoutFirst, layoutEmpty;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    RecyclerView.Adapter adapter;
    RecyclerView.AdapterDataObserver dataObserver;
    View viewLoadingFoot, viewLoadingEnd;
    /**
     * RecyclerView's current state.
     */
    private final int STATE_FIRST = 1;
    private final int STATE_LOADING = 2;
    private final int STATE_LOAD_DONE = 3;
    private final int STATE_LOAD_END = 4;
    private final int STATE_EMPTY = 5;

    /**
     * isLoadingMore blocks further loadMore calls. It is set just before loadMore and by
     * STATE_LOADING or STATE_LOAD_END, and only STATE_LOAD_DONE clears it.
     */
    boolean isFirstLoading = true, isLoadingMore = false;
    boolean isObserverRegistered = false;

    /**
     * Order matters here: initType must fill the view ids before init reads them, and the inflated
     * layout is added only after init has configured it.
     */
    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.customer_loadmore_listview, this, false);
        initType(context, attrs);
        init(context, view);
        addView(view);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers the observer after a detach removed it. The flag skips this when setAdapter
        // already registered it before the first attach, so the observer is never added twice.
        if (adapter != null && dataObserver != null && !isObserverRegistered) {
            adapter.registerAdapterDataObserver(dataObserver);
            isObserverRegistered = true;
        }
    }

    /**
     * The observer is unregistered from the adapter while detached, if one has been set.
     */
    @Override
    protected void onDetachedFromWindow() {
        LogUtil.e("onDetachedFromWindow......................");
        super.onDetachedFromWindow();
        if (adapter != null && isObserverRegistered) {
            adapter.unregisterAdapterDataObserver(dataObserver);
            isObserverRegistered = false;
        }
    }


    private void initType(Context context, AttributeSet attrs) {
        // Attributes are read by index: 0 is the first-loading layout, 1 the empty layout, 2 the
        // loading foot and 3 the loading end. A value of 0 means not set, and init then keeps the
        // default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.LoadMoreRecyclerView);
        viewIdFirst = typedArray.getResourceId(0, 0);
        viewIdLoadingFoot = typedArray.getResourceId(2, 0);
        viewIdLoadingEnd = typedArray.getResourceId(3, 0);
        viewIdEmpty = typedArray.getResourceId(1, 0);
        // recycle returns the TypedArray to a shared pool, so it must not be read after this line.
        typedArray.recycle();
    }

    private void init(Context context, View view) {
        layoutFirst = (LinearLayout) view.findViewById(R.id.layout_first_loading);
        layoutEmpty = (LinearLayout) view.findViewById(R.id.layout_empty);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        //RecyclerView's property
        recyclerView.setHasFixedSize(true);
        // The manager is also kept in layoutManager so that canLoadMore can query item counts and
        // positions.
        recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(context));
        // Calls loadMore() once, then waits until setState(STATE_LOAD_DONE) before calling again.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (canLoadMore() && callback != null) {
                    // The flag is set before loadMore runs. A callback that inserts items
                    // synchronously then reaches setState(STATE_LOAD_DONE) last and is not
                    // overwritten, and scroll events during a pending load do nothing.
                    isLoadingMore = true;
                    callback.loadMore();
                    LogUtil.e("start LoadMore...................");
                }
            }
        });

        // A custom first-loading layout replaces the children of layoutFirst rather than adding to
        // them. Inflating with this view as root and attachToRoot false gives it layout params
        // without attaching it here.
        if (viewIdFirst != 0) {
            layoutFirst.removeAllViews();
            layoutFirst.addView(inflater.inflate(viewIdFirst, this, false));
        }

        if (viewIdLoadingFoot != 0) {
            // The foot and end views fall back to the bundled default layouts when no attribute is
            // given.
            viewLoadingFoot = inflater.inflate(viewIdLoadingFoot, this, false);
        } else {
            viewLoadingFoot = inflater.inflate(R.layout.customer_loadmore_loading_foot, this, false);
        }

        if (viewIdLoadingEnd != 0) {
            viewLoadingEnd = inflater.inflate(viewIdLoadingEnd, this, false);
        } else {
            viewLoadingEnd = inflater.inflate(R.layout.customer_loadmore_loading_end, this, false);
        }

        if (viewIdEmpty != 0) {
            layoutEmpty.removeAllViews();
            layoutEmpty.addView(inflater.inflate(viewIdEmpty, this, false));
        }
        // Starts in the first-loading state: only layoutFirst is visible until an insertion or a
        // setState call changes that.
        setState(STATE_FIRST);
    }

    /**
     * Each known state shows exactly one of the three areas. STATE_LOADING and STATE_LOAD_END set
     * isLoadingMore, which blocks loadMore, and STATE_LOAD_DONE clears it. STATE_FIRST and
     * STATE_EMPTY leave the flag as it is, and unknown values change nothing.
     */
    public void setState(int state) {
        switch (state) {
            case STATE_FIRST:
                layoutFirst.setVisibility(VISIBLE);
                layoutEmpty.setVisibility(GONE);
                recyclerView.setVisibility(GONE);
                break;
            case STATE_LOADING:
            case STATE_LOAD_DONE:
            case STATE_LOAD_END:
                layoutFirst.setVisibility(GONE);
                layoutEmpty.setVisibility(GONE);
                recyclerView.setVisibility(VISIBLE);
                isLoadingMore = state != STATE_LOAD_DONE;
                break;
            case STATE_EMPTY:
                layoutFirst.setVisibility(GONE);
                layoutEmpty.setVisibility(VISIBLE);
                recyclerView.setVisibility(GONE);
                break;
        }
    }

    private boolean canLoadMore() {
        int visibleItemCount = recyclerView.getChildCount();
        int mVisibleItemCount = layoutManager.getChildCount();
        LogUtil.e(visibleItemCount + " &&& " + mVisibleItemCount);
        int mTotalItemCount = layoutManager.getItemCount();
        int mFirstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        // Loads when the items past the laid-out window are no more than the first visible
        // position. With 20 items, 8 child views and the first visible at 12, 20 - 8 = 12 <= 12
        // returns true, while a first visible of 11 returns false. An empty list gives 0 <= -1,
        // which is false.
        if (!isLoadingMore && (mTotalItemCount - mVisibleItemCount) <= mFirstVisibleItem) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Registers dataObserver right away and marks it registered, so a later onAttachedToWindow
     * does not add it again. The adapter passed in must be non-null.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        this.adapter.registerAdapterDataObserver(
                dataObserver = new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        super.onChanged();
                        LogUtil.e("onChanged.......................");
                    }

                    @Override
                    public void onItemRangeChanged(int positionStart, int itemCount) {
                        super.onItemRangeChanged(positionStart, itemCount);
                        LogUtil.e("onItemRangeChanged.......................");
                    }

                    @Override
                    public void onItemRangeInserted(int positionStart, int itemCount) {
                        super.onItemRangeInserted(positionStart, itemCount);
                        LogUtil.e("onItemRangeInserted.......................");
                        // Any insertion, including the first page, switches to the list and clears
                        // isLoadingMore so the next scroll can load again. Changes reported only
                        // through notifyDataSetChanged reach onChanged, which just logs, so such
                        // callers must call setState themselves.
                        setState(STATE_LOAD_DONE);
                    }

                    @Override
                    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                        super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                        LogUtil.e("onItemRangeMoved.......................");
                    }

                    @Override
                    public void onItemRangeRemoved(int positionStart, int itemCount) {
                        super.onItemRangeRemoved(positionStart, itemCount);
                        LogUtil.e("onItemRangeRemoved.......................");
                    }
                });
        isObserverRegistered = true;
        recyclerView.setAdapter(adapter);
    }


    /**
     * The scroll listener reads this field on every scroll event, so a replacement takes effect on
     * the next scroll.
     */
    public void setCallback(LoadMoreCallback callback) {
        this.callback = callback;
    }

    /**
     * Called from a scroll event once canLoadMore passes. It is not called again until items are
     * inserted or setState(STATE_LOAD_DONE) is called.
     */
    public interface LoadMoreCallback {
        void loadMore();
    }

}
