/*
 * Builds a club search screen with a keyword box and three grids of preset choices. Every path
 * opens FindQiuHuiSearchActivity with a "tag" that names the search field and a "keyword" that
 * gives the value. One shared listener serves all three grids and tells them apart by comparing
 * the parent view. On each resume, initData is called again on the three grid adapters.
 */
package com.ralveria.android.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ralveria.android.BaseFragment;
import com.ralveria.android.Config.TempData;
import com.ralveria.android.R;
import com.ralveria.android.activity.find.FindQiuHuiSearchActivity;
import com.ralveria.android.adapter.ChoseItemAdapter;
import com.ralveria.android.customView.MySearchView;
import com.ralveria.android.customView.NoScrollGridView;
import com.ralveria.android.entity.ChoseItem;

public class FindQiuHuiSearchFragment extends BaseFragment {
    MySearchView searchView;
    NoScrollGridView gvSocial,gvCharacteristic,gvLevel;

    @Override
    protected void setFragmentId() {
        fragmentId = R.layout.fragment_find_qiu_hui_search;
    }

    @Override
    public void onResume() {
        // The grids must already have been assigned in initViews, since each adapter is read from
        // them and cast to ChoseItemAdapter.
        super.onResume();
        ((ChoseItemAdapter)gvSocial.getAdapter()).initData();
        ((ChoseItemAdapter)gvCharacteristic.getAdapter()).initData();
        ((ChoseItemAdapter)gvLevel.getAdapter()).initData();
    }

    @Override
    protected void initViews(View v) {
        searchView = (MySearchView) v.findViewById(R.id.search_view);
        searchView.setMode(1);
        searchView.setCallback(new MySearchView.Callback() {
            @Override
            public void search(String keywords) {
                // A typed search is sent with tag "q" and the raw keyword text.
                Bundle b = new Bundle();
                b.putString("tag", "q");
                b.putString("keyword", keywords);
                go(FindQiuHuiSearchActivity.class, b);
            }
        });

        gvSocial = (NoScrollGridView) v.findViewById(R.id.grid_social);
        // The adapter and the click listener read the same TempData list, so the clicked position
        // indexes the same item that is shown.
        gvSocial.setAdapter(new ChoseItemAdapter(getActivity(), TempData.choseItem_social.data));
        gvSocial.setOnItemClickListener(listener);

        gvCharacteristic = (NoScrollGridView) v.findViewById(R.id.grid_characteristic);
        gvCharacteristic.setAdapter(new ChoseItemAdapter(getActivity(), TempData.choseItem_characteristic.data));
        gvCharacteristic.setOnItemClickListener(listener);

        gvLevel = (NoScrollGridView) v.findViewById(R.id.grid_level_request);
        gvLevel.setAdapter(new ChoseItemAdapter(getActivity(), TempData.choseItem_level_request.data));
        gvLevel.setOnItemClickListener(listener);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * A single listener for all three grids; the branch is chosen by which grid instance is the
     * parent.
     */
    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Bundle b = new Bundle();
            if (parent == gvSocial){
                ChoseItem item = TempData.choseItem_social.data.get(position);
                b.putString("tag", "shejiao_fangxiang");
                b.putString("keyword", item.getContent());
            }else if (parent == gvCharacteristic){
                ChoseItem item = TempData.choseItem_characteristic.data.get(position);
                b.putString("tag", "qiuhui_tese");
                b.putString("keyword", item.getContent());
            }else if (parent == gvLevel){
                // Positions map to fixed level strings: 0 gives "1", 1 gives "3", and any other
                // position gives "6", so position 2 sends keyword "6".
                b.putString("tag", "shuiping_yaoqiu");
                String lv = "1";
                if (position == 0){
                    lv = "1";
                }else if (position == 1){
                    lv = "3";
                }else {
                    lv = "6";
                }
                b.putString("keyword", lv);
            }
            go(FindQiuHuiSearchActivity.class, b);
        }
    };
}
