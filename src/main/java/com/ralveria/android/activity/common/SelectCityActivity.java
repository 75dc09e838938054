/*
 * Shows a city picker on a RecyclerView with sticky letter headers drawn by
 * StickyRecyclerHeadersDecoration. A RecyclerSideBar jumps through the list and drives a floating
 * TextView overlay. Rows come synchronously from PListFileUtil.citys, so only cities already
 * loaded into that static list appear. The decoration groups rows by getHeaderId and draws one
 * header per group through the adapter's header methods. The overlay is added to the WindowManager
 * in initViews and removed in onDestroy.
 */
package com.ralveria.android.activity.common;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.customView.RecyclerSideBar;
import com.ralveria.android.entity.plist.PLCity;
import com.ralveria.android.util.PListFileUtil;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;

public class SelectCityActivity extends BaseActivity {

    RecyclerSideBar sideBar;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    ArrayList<PLCity> data = new ArrayList<>();
    MyAdapter adapter;
    TextView tvTip;
    @Override
    protected void setContentView(Bundle inState) {
        setContentView(R.layout.activity_select_city);
    }

    @Override
    protected void initViews() {

        adapter = new MyAdapter();
        // Item ids are simply positions, as returned by getItemId.
        adapter.setHasStableIds(true);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Consecutive rows with the same header id share one sticky header, so data must be
        // grouped by pinyin initial for each letter to appear once.
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headersDecor);

        // Nothing is loaded here: if the static list is still empty, the picker shows no cities.
        data.addAll(PListFileUtil.citys);
        adapter.notifyDataSetChanged();

        // A parentless overlay, added to the window as non-focusable and non-touchable so touches
        // reach the list beneath it.
        tvTip = (TextView) LayoutInflater.from(this).inflate(R.layout.list_position,null);
        tvTip.setVisibility(View.INVISIBLE);
        WindowManager manager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams lp  =
                new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        PixelFormat.TRANSLUCENT);
        manager.addView(tvTip,lp);
        sideBar = (RecyclerSideBar) findViewById(R.id.sideBar);
        sideBar.setTextView(tvTip);
        sideBar.setRecyclerView(recyclerView);
    }

    @Override
    protected void onDestroy() {
        if (tvTip != null) {
            ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(tvTip);
            // Clearing the field makes any later pass through onDestroy skip a second removal.
            tvTip = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void setMenuId() {
        menuId = R.menu.menu_select_city;
    }

    @Override
    protected void onMenuItemClick(MenuItem item) {
        // Every menu item, whatever its id, scrolls to position 100.
        recyclerView.scrollToPosition(100);
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    class MyAdapter extends RecyclerView.Adapter<ViewHolder> implements StickyRecyclerHeadersAdapter<ViewHolder>,SectionIndexer{


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_city_3,parent,false);
            return new ViewHolder(view,1);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            PLCity city = data.get(position);
            holder.textView.setText(city.getCityName());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public long getHeaderId(int position) {
            // The header id is the character code of the first pinyin character, with case kept;
            // for example 'B' gives 66. A 'b' and a 'B' therefore form separate groups.
            return data.get(position).getPinyin().charAt(0);
        }

        @Override
        public ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_city_2,parent,false);
            return new ViewHolder(view,0);
        }

        @Override
        public void onBindHeaderViewHolder(ViewHolder holder, int position) {
            PLCity city = data.get(position);
            // The header text is that same first character, so it always matches the group id.
            holder.textView.setText(city.getPinyin().substring(0,1));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public Object[] getSections() {
            return null;
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            // Linear scan for the first row whose getSectionForPosition equals sectionIndex, which
            // can only be the first row of a group. It returns -1 when no group starts with that
            // character.
            int count = getItemCount();
            for (int i = 0;i < count;i++){
                if(getSectionForPosition(i) == sectionIndex){
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Returns the initial's character code only at the first row of each run, and -1 for
            // rows inside a run. Position 0 always counts as a start. For example, pinyin baoding,
            // beijing, changsha give 98, -1, 99.
            int result = -1;
            if (position > 0){
                char l = data.get(position - 1).getPinyin().charAt(0);
                char r = data.get(position).getPinyin().charAt(0);
                if (l != r) {
                    result = r;
                }
            }else {
                result = data.get(position).getPinyin().charAt(0);
            }
            return result;
        }
    }

    static class ViewHolder extends  RecyclerView.ViewHolder {

        TextView textView;


        /**
         * viewType 1 is a city row, whose name view is looked up inside the inflated layout.
         */
        public ViewHolder(View itemView,int viewType) {
            super(itemView);
            // viewType 0 is a header, whose root view is the TextView itself
            if (viewType == 0){
                textView = (TextView) itemView;
            }else {
                textView = (TextView) itemView.findViewById(R.id.text_city_name);
            }
        }
    }
}
