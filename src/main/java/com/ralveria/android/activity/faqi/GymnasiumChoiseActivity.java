/*
 * Lists gymnasiums to choose from while setting up a challenge, using a RecyclerView with a
 * vertical LinearLayoutManager and GymnasiumAdapter. initViews assigns inflater before attaching
 * the adapter, because onCreateViewHolder uses it to inflate each row. No row listener is set in
 * this class, and onClick handles no ids.
 */
package com.ralveria.android.activity.faqi;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;

/**
 * 在发起约战的时候，如果需要选择球馆，即可使用本Activity
 *
 * @className GymnasiumChoiseActivity
 */
public class GymnasiumChoiseActivity extends BaseActivity {
    private LayoutInflater inflater;
    private RecyclerView gymnasiumList;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_gymnasium_choise);
    }

    @Override
    protected void initViews() {
        inflater = getLayoutInflater();
        gymnasiumList = (RecyclerView) findViewById(R.id.rv_gymnasium_list);
        // Tells RecyclerView that adapter changes do not alter its own size, which lets it skip a
        // full relayout on item updates.
        gymnasiumList.setHasFixedSize(true);
        //指定布局管理器
        gymnasiumList.setLayoutManager(new LinearLayoutManager(this));
        //设置适配器
        gymnasiumList.setAdapter(new GymnasiumAdapter());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.title_activity_gymnasium_choise);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /***********************************************
     * 辅助类
     ****************************************************/
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView gymnasiumName;

        public ViewHolder(View view) {
            super(view);
            gymnasiumName = (TextView) view.findViewById(R.id.tv_gymnasium_name);
        }
    }

    class GymnasiumAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row itself. parent is still
            // passed so that the row's layout params resolve against it.
            View view = inflater.inflate(R.layout.layout_gymnasium_element, parent, false);
            ViewHolder vh = new ViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Each row shows the base name with its position appended, so position 4 reads 农民体育馆4.
            holder.gymnasiumName.setText("农民体育馆" + position);//TODO 修改数据
        }

        @Override
        public int getItemCount() {
            // The count is fixed at 15 rows, covering positions 0 to 14.
            return 15;//TODO 修改
        }
    }
}
