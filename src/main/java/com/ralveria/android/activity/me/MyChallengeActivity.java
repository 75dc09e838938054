/*
 * Lists challenges in a vertical RecyclerView. The adapter reports a fixed 10 rows, each inflated
 * from item_find_challenge through the inflater cached in initViews. onBindViewHolder sets
 * nothing, so every row shows the layout's default content.
 */
package com.ralveria.android.activity.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;

public class MyChallengeActivity extends BaseActivity {

    private RecyclerView recyclerViewList;
    private LayoutInflater inflater;

    @Override
    protected void setContentView(Bundle inState) {
        setContentView(R.layout.activity_my_challenge);
    }

    @Override
    protected void initViews() {
        // Cached before the adapter is attached, since onCreateViewHolder reads this field.
        inflater = getLayoutInflater();
        recyclerViewList = (RecyclerView) findViewById(R.id.recycler_listview);
        recyclerViewList.setHasFixedSize(true);
        recyclerViewList.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewList.setAdapter(new MyChallengeAdapter());
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.mychallenge);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {
    }

    private class MyChallengeAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = inflater.inflate(R.layout.item_find_challenge, parent, false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            // Fixed at 10 whatever data exists; no list backs the adapter.
            return 10;
        }
    }

    /**
     * A plain holder that keeps only the row view and caches no child views.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
