/*
 * Searches venues by the "q" extra of the launching intent and hands the tapped venue back to the
 * caller. initViews sets up the RecyclerView on MyAdapter and starts QiuGuanApi.search. The reply
 * arrives in onApiResult, which rebuilds the shared data list from the response and refreshes the
 * adapter. A tap reads the same list at the touched position and finishes with that entity as the
 * result.
 */
package com.ralveria.android.activity.common;

import android.content.Intent;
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
import com.ralveria.android.customView.RecyclerItemClickListener;
import com.ralveria.android.entity.QiuGuanEntity2;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.http.QiuGuanApi;
import com.ralveria.android.util.DialogUtil;

import java.util.ArrayList;

public class ChoseVenueSearchActivity extends BaseActivity{

    RecyclerView recyclerView;
    /**
     * Rows shown by MyAdapter and read by the tap handler. Adapter positions index it directly, so
     * every change to it must be followed by notifyDataSetChanged.
     */
    ArrayList<QiuGuanEntity2> data = new ArrayList<>();
    MyAdapter adapter;
    @Override
    protected void setContentView(Bundle inState) {
        setContentView(R.layout.activity_chose_venue_search);
    }

    @Override
    protected void initViews() {
        DialogUtil.showProgressDialog(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new MyAdapter());
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position comes from the touch listener and indexes data as bound. The entity
                // travels back in the result intent under the key "qiuguan".
                QiuGuanEntity2 entity = data.get(position);
                Intent intent = new Intent();
                intent.putExtra("qiuguan",entity);
                finishResultAnim(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        // The search runs only when the launching intent carries extras; without them the list
        // stays empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            QiuGuanApi.search(bundle.getString("q"),0,this);
        }
    }
    @Override
    public int onApiResult(int api, String json) {
        // Only replies whose base handling yields 200 are used; this method returns 0 in every
        // case.
        if(super.onApiResult(api,json) == 200){
            // 203: venue search
            if(api == 203){
                // The venues sit at detail.list in the reply. data is cleared first, so a repeated
                // reply replaces the rows instead of appending to them.
                String jsonDetail = JsonUtil.getNodeJson(json,"detail");
                String jsonList = JsonUtil.getNodeJson(jsonDetail,"list");
                data.clear();
                ArrayList<QiuGuanEntity2> list = JsonUtil.getArr(QiuGuanEntity2.class,jsonList);
                data.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
        return 0;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    class MyAdapter extends RecyclerView.Adapter<ViewHolder>{

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chose_venue,parent,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            QiuGuanEntity2 item = data.get(position);
            holder.textView.setText(item.getTitle());
        }

        @Override
        public int getItemCount() {
            return data != null ? data.size():0;
        }
    }
    /**
     * Holds the venue title view and the cut line view, looked up once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        View cutline;
        public ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text_venue);
            cutline = itemView.findViewById(R.id.cut_line);
        }
    }
}
