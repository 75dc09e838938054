/*
 * Lets the user pick a venue and returns it to the caller as a parcelable "qiuguan" extra. On open
 * it shows a progress dialog and requests nearby venues, and the reply reaches onApiResult, which
 * appends the parsed venues, redraws the list and hides the dialog. A tapped row is returned at
 * once. A search of at least two characters opens ChoseVenueSearchActivity with request code 100
 * and passes on the venue it returns. The add button opens BaiduMapActivity with request code 99.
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
import com.ralveria.android.customView.MySearchView;
import com.ralveria.android.customView.RecyclerItemClickListener;
import com.ralveria.android.entity.QiuGuanEntity2;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.http.QiuGuanApi;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.ToastUtil;

import java.util.ArrayList;

public class ChoseVenueActivity extends BaseActivity {
    MySearchView searchView;
    RecyclerView recyclerView;
    MyAdapter adapter;

    ArrayList<QiuGuanEntity2> data = new ArrayList<>();
    /**
     * Page index sent with the nearby request; nothing in this class changes it from 0.
     */
    int page = 0;

    @Override
    protected void setContentView(Bundle inState) {
        setContentView(R.layout.activity_chose_venue);
    }

    @Override
    protected void initViews() {
        DialogUtil.showProgressDialog(this);

        searchView = (MySearchView) findViewById(R.id.search_view);
        searchView.setMode(1);
        searchView.setCallback(new MySearchView.Callback() {
            @Override
            public void search(String keywords) {

                // Keywords shorter than two characters, such as "a", only show a toast; "ab" opens
                // the search screen with the text under key "q".
                if (keywords.length() < 2) {
                    ToastUtil.showToast("请输入至少2位关键字");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("q", keywords);
                    goResult(100, ChoseVenueSearchActivity.class, bundle);

                }
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new MyAdapter());

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the same list the adapter binds from, so it always maps to
                // the tapped venue.
                QiuGuanEntity2 entity = data.get(position);
                Intent intent = new Intent();
                intent.putExtra("qiuguan", entity);
                finishResultAnim(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        // Asynchronous; the reply is handled in onApiResult under api 201.
        QiuGuanApi.nearby(page, this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_new_venue:
                goResult(99, BaiduMapActivity.class, null);
                break;
        }
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        View cutline;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text_venue);
            cutline = itemView.findViewById(R.id.cut_line);
        }
    }

    class MyAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chose_venue, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            QiuGuanEntity2 item = data.get(position);

            holder.textView.setText(item.getTitle());
        }

        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Intent parameter named data hides the venue list field here. A successful reply to
        // request 100 has its venue passed on as this activity's own result, so the caller gets it
        // the same way as a row picked from the list.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 100) {
                QiuGuanEntity2 entity = data.getParcelableExtra("qiuguan");
                Intent intent = new Intent();
                intent.putExtra("qiuguan", entity);
                finishResultAnim(intent);
            }
        }
    }

    @Override
    public int onApiResult(int api, String json) {
        // The base class gives back the status code; only a 200 reply to the nearby request is
        // used.
        int statusCode = super.onApiResult(api, json);
        if (statusCode == 200) {
            // 201: nearby venues request
            if (api == 201) {
                // The venue array sits under detail and then contents, so each call narrows the
                // JSON before it is parsed into QiuGuanEntity2 items.
                json = JsonUtil.getNodeJson(json, "detail");
                json = JsonUtil.getNodeJson(json, "contents");
                // Items are appended rather than replaced, so each further reply makes the list
                // longer.
                data.addAll(JsonUtil.getArr(QiuGuanEntity2.class, json));
                adapter.notifyDataSetChanged();
                DialogUtil.hideProgressDialog();
            }
        }

        // Returns 0 whatever the status code.
        return 0;
    }
}
