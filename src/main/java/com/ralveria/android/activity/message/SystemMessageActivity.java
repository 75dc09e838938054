/*
 * Shows a list screen for system notices. initViews sets up a vertically scrolling RecyclerView
 * with a divider and an inner adapter. The adapter inflates each row through the activity's cached
 * LayoutInflater and wraps it in a ViewHolder. Binding hides the row's avatar image and fills the
 * type, time and content texts. The toolbar gets the system-notice title and an up button.
 */
package com.ralveria.android.activity.message;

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
import com.ralveria.android.customView.RecyclerItemDivider;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 系统通知Activity
 */
public class SystemMessageActivity extends BaseActivity {
    //View
    private RecyclerView recyclerViewList;

    //LayoutInflater
    private LayoutInflater inflater;


    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_system_message);
    }

    @Override
    protected void initViews() {
        // The adapter inflates rows through this field, so it has to be assigned before the
        // adapter is attached below.
        inflater = getLayoutInflater();

        recyclerViewList = (RecyclerView) findViewById(R.id.rv_systemmessage_list);
        // Fixed size lets RecyclerView skip re-measuring itself when item contents change, because
        // its own size doesn't depend on its rows.
        recyclerViewList.setHasFixedSize(true);
        recyclerViewList.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewList.addItemDecoration(new RecyclerItemDivider(this, null));
        recyclerViewList.setAdapter(new SystemMessageAdapter());
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.system_notice);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns this toolbar's action bar only after setSupportActionBar has
        // run, so the order of these two lines matters.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @Override
    public void onClick(View v) {

    }

    private class SystemMessageAdapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing parent with attachToRoot false gives the row the parent's layout params
            // without adding it; RecyclerView attaches the row itself.
            View view = inflater.inflate(R.layout.layout_systemmessage_element, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // TODO: 设置显示内容
            holder.head.setVisibility(View.GONE);
            holder.systemType.setText("系统通知");
            holder.systemTime.setText("2015-8-17 17:39:39 系统");
            holder.systemContent.setText("系统通知系统通知");
            // Caps the content at two lines so long notices keep the row compact.
            holder.systemContent.setMaxLines(2);
        }

        @Override
        public int getItemCount() {
            return 0;
        }
    }

    /**
     * Looks up a row's four child views once, when the row is inflated, so binding doesn't repeat
     * the findViewById calls.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView head;
        public TextView systemType;
        public TextView systemTime;
        public TextView systemContent;

        public ViewHolder(View itemView) {
            super(itemView);
            head = (SimpleDraweeView) itemView.findViewById(R.id.iv_message_head);
            systemType = (TextView) itemView.findViewById(R.id.tv_systemmessage_type);
            systemTime = (TextView) itemView.findViewById(R.id.tv_systemmessage_time);
            systemContent = (TextView) itemView.findViewById(R.id.tv_systemmessage_content);
        }
    }
}
