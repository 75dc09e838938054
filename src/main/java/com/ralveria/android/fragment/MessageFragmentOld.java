/*
 * Builds an older message tab. It has a toolbar menu that opens the contact list, a swipe-refresh
 * layout, and a RecyclerView. The list's first row is a fixed header with system, request and
 * comment entries, and the later rows are messages. The adapter maps positions to data one place
 * down, so row n shows item n-1. onClick routes the three header entries to their own screens. The
 * list handed to the adapter is created empty, so only the header row appears.
 */
package com.ralveria.android.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralveria.android.BaseFragment;
import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.R;
import com.ralveria.android.activity.message.MessageCommentActivity;
import com.ralveria.android.activity.message.MessagePersonListActivity;
import com.ralveria.android.activity.message.MessageRequestActivity;
import com.ralveria.android.activity.message.SystemMessageActivity;
import com.ralveria.android.customView.MySwipeRefresh;
import com.ralveria.android.entity.MessageElement;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class MessageFragmentOld extends BaseFragment {

    private Toolbar toolbar;
    private RecyclerView messageListView;

    /**
     * Set in initViews before the adapter exists; onCreateViewHolder uses it to inflate rows.
     */
    private LayoutInflater inflater;

    private MySwipeRefresh refreshLayout;

    @Override
    protected void setFragmentId() {
        fragmentId = R.layout.fragment_message_old;
    }

    @Override
    protected void initViews(View view) {

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("消息");

        toolbar.inflateMenu(R.menu.menu_main_message);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                go(MessagePersonListActivity.class);
                return true;
            }
        });

        inflater = getActivity().getLayoutInflater();

        refreshLayout = (MySwipeRefresh) view.findViewById(R.id.srl_message_fragment);

        // The refresh listener only starts a thread that sleeps for 3 seconds; it touches no views
        // or data.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Thread(){
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        });

        messageListView = (RecyclerView) view.findViewById(R.id.rv_messagelistView);

        // Created empty, so getItemCount gives 1 and only the header row is built.
        List<MessageElement> list = new ArrayList<MessageElement>();

        // Tells RecyclerView that content changes will not change its own size.
        messageListView.setHasFixedSize(true);
        messageListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        messageListView.setAdapter(new MessageListAdapter(list));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.tv_message_system:
                go(SystemMessageActivity.class);
                break;
            case R.id.tv_message_request:
                go(MessageRequestActivity.class);
                break;
            case R.id.tv_message_comment:
                go(MessageCommentActivity.class);
                break;
        }

    }

    /**
     * Holds either the header's three entries or one message row's views, depending on viewType;
     * the fields for the other type stay null.
     */
    private class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView messageSystemView;
        TextView messageRequestView;
        TextView messageCommentView;

        SimpleDraweeView head;
        TextView name;
        TextView content;
        TextView time;

        View viewItem;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            // Type 0 is the header. Its entries get onClickListener, and onClick below handles
            // their ids.
            if(viewType == 0)
            {
                messageSystemView = (TextView) itemView.findViewById(R.id.tv_message_system);
                messageRequestView = (TextView) itemView.findViewById(R.id.tv_message_request);
                messageCommentView = (TextView) itemView.findViewById(R.id.tv_message_comment);

                messageSystemView.setOnClickListener(onClickListener);
                messageRequestView.setOnClickListener(onClickListener);
                messageCommentView.setOnClickListener(onClickListener);
            }
            else if(viewType == 1)
            {
                viewItem = itemView;

                head = (SimpleDraweeView) itemView.findViewById(R.id.iv_message_head);
                name = (TextView) itemView.findViewById(R.id.tv_message_name);
                content = (TextView) itemView.findViewById(R.id.tv_message_content);
                time = (TextView) itemView.findViewById(R.id.tv_message_time);
            }
        }
    }

    /**
     * Adds one header row in front of dataList, so list positions are data indexes plus one.
     */
    private class MessageListAdapter extends RecyclerView.Adapter<ViewHolder>
    {
        private List<MessageElement> dataList;

        public MessageListAdapter(List dataList)
        {
            this.dataList = dataList;
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 is always the header; every other position is a message row.
            if(position == 0)
                return 0;//调用onCreateViewHolder(ViewGroup parent, 0)
            return 1;//调用onCreateViewHolder(ViewGroup parent, 1)
        }

        @Override
        public MessageFragmentOld.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // Both layouts are inflated with attachToRoot false, since RecyclerView attaches the
            // returned view itself.
            if(viewType == 0)
                view = inflater.inflate(R.layout.layout_messagefragment_head, parent, false);
            else
                view = inflater.inflate(R.layout.layout_message_element, parent, false);

            return new ViewHolder(view, viewType);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // The header has no data to bind, and its row fields are null, so position 0 is
            // skipped.
            if(position > 0)
            {
                // Shifts back by one for the header: with two messages, position 2 shows
                // dataList.get(1).
                MessageElement messageElement = dataList.get(position - 1);
                FrescoData.fillDraweeView(holder.head, position);
                holder.name.setText(messageElement.name);
                holder.content.setText(messageElement.content);
                holder.time.setText(messageElement.time);

                holder.viewItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // One row is always counted for the header; a null list gives 1, and a list of 2 gives
            // 3.
            return dataList == null ? 1 : dataList.size() + 1;
        }
    }
}
