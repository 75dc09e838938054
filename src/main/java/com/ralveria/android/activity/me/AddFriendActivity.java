/*
 * Shows the add-friend screen: a search box on top and a RecyclerView whose first row is a header
 * layout and whose later rows are sample friend entries with an add button. Submitting the search
 * opens SearchUserActivity with the keywords under "q". The adapter maps position 0 to view type 0
 * and all other positions to type 1. The ViewHolder looks up its child views only for type 1, so
 * binding touches those fields only when the position is not 0.
 */
package com.ralveria.android.activity.me;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.R;
import com.ralveria.android.customView.MySearchView;
import com.ralveria.android.customView.RecyclerItemDivider;
import com.facebook.drawee.view.SimpleDraweeView;

//添加好友
public class AddFriendActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private MySearchView searchView;

    @Override
    protected void setContentView(Bundle inState) {
        setContentView(R.layout.activity_add_friend);
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView)findViewById(R.id.rv_add_friend_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerItemDivider(this,null));
        recyclerView.setAdapter(new AddFriendAdapter(this));

        searchView = (MySearchView)findViewById(R.id.search_view);
        searchView.setMode(1);
        // Each search callback pushes a new SearchUserActivity, passing the entered keywords
        // through unchanged.
        searchView.setCallback(new MySearchView.Callback() {
            @Override
            public void search(String keywords) {
                Bundle bundle = new Bundle();
                bundle.putString("q", keywords);
                go(SearchUserActivity.class, bundle);
            }
        });
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.addfriend_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {

    }
    private class AddFriendAdapter extends RecyclerView.Adapter<ViewHolder>{

        private LayoutInflater inflater;
        public AddFriendAdapter(Activity context) {
            this.inflater = context.getLayoutInflater();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = null;
            // Type 0 inflates the header layout and type 1 the friend row; getItemViewType only
            // ever returns these two, so view is never left null for a type it produces.
            if (i==0){
              view = inflater.inflate(R.layout.layout_addfriend_top,viewGroup,false);
            }else if (i==1){
              view = inflater.inflate(R.layout.layout_friend_element,viewGroup,false);
            }

            ViewHolder viewHolder = new ViewHolder(view,i);

           return viewHolder;
        }
        @Override
        public int getItemViewType(int position) {
            return position==0?0:1;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int i) {
            // Position 0 is the header and needs no binding. Other positions get a sample name,
            // level text, and an avatar filled by FrescoData from the position index.
            if (i != 0){
                FrescoData.fillDraweeView(holder.head,i);
                holder.name.setText("士官长");
                holder.grade.setText("4级");
                holder.grade.setVisibility(View.VISIBLE);
                // The level label is repositioned in code: aligned to the parent's right edge with
                // a 200-pixel right margin and centered vertically, so it sits 200 pixels in from
                // the right edge.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0,0,200,0);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
                holder.grade.setLayoutParams(layoutParams);
                holder.addButton.setVisibility(View.VISIBLE);
                holder.addButton.setBackgroundResource(R.drawable.selector_btn_frame_white);
                holder.addButton.setText("添加");
                holder.addButton.setTextColor(getResources().getColor(R.color.primary_color));
                // Tapping add only changes the button's look to a transparent background, grey
                // text and 已添加; no request is sent and nothing is stored, so the change lives only
                // in this holder's views.
                holder.addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.addButton.setBackgroundColor(getResources().getColor(R.color.transparent));
                        holder.addButton.setText("已添加");
                        holder.addButton.setTextColor(getResources().getColor(R.color.text_grey));
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // With a count of 1, only position 0, the header, is shown, so the friend-row branch
            // in onBindViewHolder is not reached.
            return 1;
        }
    }
    private class ViewHolder extends RecyclerView.ViewHolder{
         SimpleDraweeView head;
         TextView name,rank,grade,addButton;
        public ViewHolder(View view,int viewType) {
            super(view);
            // For type 0 no lookups run and all five fields stay null.
            if (viewType !=0){
                if (viewType ==1){
                    head = (SimpleDraweeView) view.findViewById(R.id.sdv_myfriend_element_head);
                    name = (TextView)view.findViewById(R.id.tv_friend_element_name);
                    rank = (TextView)view.findViewById(R.id.tv_friend_element_rank);
                    grade = (TextView)view.findViewById(R.id.tv_friend_element_score);
                    addButton = (TextView)view.findViewById(R.id.tv_add_friend);
                }
            }
        }
    }

}
