/*
 * A RecyclerView adapter that keeps its view holders in a SortedList ordered by identity hash
 * code. A SortedListAdapterCallback reports the list's inserts, removals, moves and changes to
 * this adapter as notifications.
 */
package com.ralveria.android.customView;

import android.support.v7.util.SortedList;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.util.SortedListAdapterCallback;
import android.view.View;
import android.view.ViewGroup;

public class LoadMoreRecyclerAdapter
        extends RecyclerView.Adapter<LoadMoreRecyclerAdapter.LoadMoreViewHolder> {
    /**
     * Created in the constructor and bound to this adapter through the callback, so every change
     * to it becomes an adapter notification.
     */
    private SortedList<LoadMoreViewHolder> data;

    public LoadMoreRecyclerAdapter() {
        super();

        data = new SortedList<>(LoadMoreViewHolder.class,
                new SortedListAdapterCallback<LoadMoreViewHolder>(this) {
                    @Override
                    public int compare(LoadMoreViewHolder o1, LoadMoreViewHolder o2) {
                        // Orders holders by System.identityHashCode: holders with codes 5 and 9
                        // compare as -1, so the first sorts ahead. Two distinct holders with equal
                        // codes compare as 0.
                        int h1 = System.identityHashCode(o1);
                        int h2 = System.identityHashCode(o2);
                        return h1 < h2 ? -1 : (h1 == h2 ? 0 : 1);
                    }

                    @Override
                    public boolean areContentsTheSame(LoadMoreViewHolder oldItem
                            , LoadMoreViewHolder newItem) {
                        // Returning false from both sameness checks makes SortedList treat no two
                        // holders as the same item.
                        return false;
                    }

                    @Override
                    public boolean areItemsTheSame(LoadMoreViewHolder item1, LoadMoreViewHolder item2) {
                        return false;
                    }
                });
    }

    @Override
    public LoadMoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(LoadMoreViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }


    class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}
