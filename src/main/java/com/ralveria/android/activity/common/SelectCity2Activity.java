/*
 * Shows an alphabetical city picker with a letter header on the first row of each pinyin initial.
 * A SideBar jumps through the list and drives a floating TextView overlay. City data is copied
 * from the static PListFileUtil.citys. When that list is empty it is first filled on an AsyncTask
 * behind a progress dialog; otherwise it is copied at once. A tapped row is returned under "city"
 * through finishResultAnim. The overlay is attached to the WindowManager in initViews and detached
 * in onDestroy, so those two steps must stay paired.
 */
package com.ralveria.android.activity.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.customView.SideBar;
import com.ralveria.android.entity.plist.PLCity;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.PListFileUtil;

import java.util.ArrayList;

public class SelectCity2Activity extends BaseActivity {

    LayoutInflater inflater;

    ListView listView;
    /**
     * A copy of PListFileUtil.citys in display order; header logic and section lookups assume it
     * is grouped by pinyin initial.
     */
    ArrayList<PLCity> data = new ArrayList<>();
    MyAdapter adapter;
    SideBar sideBar;
    TextView tvTip;

    @Override
    protected void setContentView(Bundle inState) {
        setContentView(R.layout.activity_select_city2);
    }

    @Override
    protected void initViews() {
        inflater = LayoutInflater.from(this);
        adapter = new MyAdapter();
        listView = (ListView) findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem returns null, so the tap handler reads data directly by position.
                PLCity plCity = data.get(position);
                Intent intent = new Intent();
                intent.putExtra("city",plCity);
                finishResultAnim(intent);
            }
        });

        // Inflated with no parent because it is added straight to the window, not to this
        // activity's layout.
        tvTip = (TextView) LayoutInflater.from(this).inflate(R.layout.list_position,null);
        tvTip.setVisibility(View.INVISIBLE);
        WindowManager manager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // The flags keep the overlay from taking focus or touches, so input still reaches the list
        // beneath it. TRANSLUCENT lets its background be see-through.
        WindowManager.LayoutParams lp  =
                new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        PixelFormat.TRANSLUCENT);
        manager.addView(tvTip,lp);
        sideBar = (SideBar) findViewById(R.id.sideBar);
        sideBar.setTextView(tvTip);
        sideBar.setListView(listView);

        // An empty static list means the city file has not been read yet. The read runs off the UI
        // thread, and onPostExecute then copies whatever PListFileUtil.getCityData left in
        // PListFileUtil.citys.
        if (PListFileUtil.citys.size() == 0){
            DialogUtil.showProgressDialog(this,"读取地理位置信息");
            new AsyncTask<Void,Void,Void>(){
                @Override
                protected Void doInBackground(Void... params) {
                    PListFileUtil.getCityData(SelectCity2Activity.this);
                    return null;
                }

                @Override
                protected void onPostExecute(Void document) {
                    super.onPostExecute(document);
                    DialogUtil.hideProgressDialog();
                    // onPostExecute runs on the UI thread, so the list change and
                    // notifyDataSetChanged happen together there.
                    data.addAll(PListFileUtil.citys);
                    adapter.notifyDataSetChanged();
                }
            }.execute();
        }else {
            data.addAll(PListFileUtil.citys);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // Detaches the overlay added in initViews, so it does not stay on screen after the
        // activity is gone.
        if (tvTip != null) {
            ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).removeViewImmediate(tvTip);
        }
        super.onDestroy();
    }

    @Override
    protected void setMenuId() {
        menuId = R.menu.menu_select_city;
    }

    @Override
    protected void onMenuItemClick(MenuItem item) {

    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    static class ViewHolder {
        TextView tvLetter;
        TextView tvContent;
    }
    /**
     * Supplies the rows and the letter lookup for the SideBar. Of the SectionIndexer methods, only
     * getPositionForSection computes anything; getSections returns null and getSectionForPosition
     * returns 0.
     */
    class MyAdapter extends BaseAdapter implements SectionIndexer {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PLCity plCity = data.get(position);
            ViewHolder holder;
            if(convertView == null){
                holder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_city_3,parent,false);
                holder.tvContent = (TextView) convertView.findViewById(R.id.text_city_name);
                holder.tvLetter = (TextView) convertView.findViewById(R.id.catalog);

                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }

            // A row shows its letter only when its uppercased pinyin initial differs from the row
            // above. For example, Baoding, Beijing, Changsha show B, nothing, C. Every pinyin must
            // be non-empty, because charAt(0) is read on each row.
            if (position == 0){
                holder.tvLetter.setVisibility(View.VISIBLE);
                holder.tvLetter.setText("" + plCity.getPinyin().toUpperCase().charAt(0));
            }else {
                String lastCatalog = "" + data.get(position - 1).getPinyin().toUpperCase().charAt(0);
                if (("" + plCity.getPinyin().toUpperCase().charAt(0)).equals(lastCatalog)) {
                    holder.tvLetter.setVisibility(View.GONE);
                } else {
                    holder.tvLetter.setVisibility(View.VISIBLE);
                    holder.tvLetter.setText("" + plCity.getPinyin().toUpperCase().charAt(0));
                }
            }
            PLCity city = data.get(position);
            holder.tvContent.setText(city.getCityName());
            return convertView;
        }

        @Override
        public Object[] getSections() {
            return null;
        }

        @Override
        public int getPositionForSection(int section) {
            // '!' jumps to the top of the list
            if (section == '!') return 0;
            // Returns the first row whose uppercased pinyin initial equals the section character.
            // For example, section 'C' gives the index of the first C city. It returns -1 when no
            // city starts with that letter.
            for (int i = 0; i < getCount(); i++) {
                PLCity plCity = data.get(i);
                String l = plCity.getPinyin();
                char firstChar = l.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }

            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            return 0;
        }
    }
}
