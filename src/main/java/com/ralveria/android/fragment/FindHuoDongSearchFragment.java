/*
 * Search screen for activities, with four choice grids and a search box; every grid tap or
 * submitted keyword starts FindHuoDongSearchActivity with a Bundle holding a "tag" and a
 * "keyword". Each grid's cells come from a static TempData list, and onResume re-runs initData on
 * every grid adapter. One shared listener tells the grids apart by comparing the clicked parent
 * with the grid fields set in initViews.
 */
package com.ralveria.android.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ralveria.android.BaseFragment;
import com.ralveria.android.Config.TempData;
import com.ralveria.android.R;
import com.ralveria.android.activity.find.FindHuoDongSearchActivity;
import com.ralveria.android.adapter.ChoseItemAdapter;
import com.ralveria.android.customView.MySearchView;
import com.ralveria.android.customView.NoScrollGridView;
import com.ralveria.android.entity.ChoseItem;

public class FindHuoDongSearchFragment extends BaseFragment {
    @Override
    protected void setFragmentId() {
        fragmentId = R.layout.fragment_find_huo_dong_search;
    }

    @Override
    public void onResume() {
        // Resets each grid adapter through initData whenever the fragment comes back to the
        // foreground, for example after returning from the search screen. The grids must already
        // have been assigned in initViews, or the casts run on null.
        super.onResume();
        ((ChoseItemAdapter) gvLevel.getAdapter()).initData();
        ((ChoseItemAdapter) gvActivityType.getAdapter()).initData();
        ((ChoseItemAdapter) gvTimeFilter.getAdapter()).initData();
        ((ChoseItemAdapter) gvOther.getAdapter()).initData();
    }

    @Override
    protected void initViews(View view) {
        gvLevel = (NoScrollGridView) view.findViewById(R.id.grid_level_request);
        gvLevel.setAdapter( new ChoseItemAdapter(getActivity(), TempData.choseItem_level_request.data));
        gvLevel.setOnItemClickListener(listener);

        gvActivityType = (NoScrollGridView) view.findViewById(R.id.grid_activity_type);
        gvActivityType.setAdapter( new ChoseItemAdapter(getActivity(), TempData.choseItem_activity_type.data));
        gvActivityType.setOnItemClickListener(listener);

        gvTimeFilter = (NoScrollGridView) view.findViewById(R.id.grid_time_filter);
        gvTimeFilter.setAdapter(new ChoseItemAdapter(getActivity(), TempData.choseItem_time_filter.data));
        gvTimeFilter.setOnItemClickListener(listener);

        gvOther = (NoScrollGridView) view.findViewById(R.id.grid_other_condition);
        gvOther.setAdapter( new ChoseItemAdapter(getActivity(), TempData.choseItem_other_condition.data));
        gvOther.setOnItemClickListener(listener);

        searchView = (MySearchView) view.findViewById(R.id.search_view);
        searchView.setMode(1);
        // A typed search is sent with tag "q" and the raw keywords.
        searchView.setCallback(new MySearchView.Callback() {
            @Override
            public void search(String keywords) {
                Bundle bundle = new Bundle();
                bundle.putString("tag", "q");
                bundle.putString("keyword", keywords);
                go(FindHuoDongSearchActivity.class, bundle);
            }
        });

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Assigned in initViews; the listener relies on these references to identify which grid was
     * tapped.
     */
    NoScrollGridView gvLevel, gvActivityType, gvTimeFilter, gvOther;
    MySearchView searchView;
    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Bundle bundle = new Bundle();
            // Level cells map by position: 0 sends "1", 1 sends "3", and any other position sends
            // "6".
            if (parent == gvLevel) {
                bundle.putString("tag", "level");
                bundle.putString("keyword", position == 0 ? "1" : (position==1?"3":"6"));
            } else if (parent == gvActivityType) {
                // The grid was built from this same TempData list, so the click position indexes
                // the matching item and its content text is sent.
                ChoseItem item = TempData.choseItem_activity_type.data.get(position);
                bundle.putString("tag", "leixing");
                bundle.putString("keyword", item.getContent());
            } else if (parent == gvTimeFilter) {
                bundle.putString("tag", "shiduan");
                // Time-filter keyword is the one-based position, e.g. the third cell (position 2)
                // sends "3".
                bundle.putString("keyword", (position + 1) + "");
            } else if (parent == gvOther) {
                bundle.putString("tag", "feihuiyuan");
                // Any cell of the other-conditions grid sends the same keyword "1".
                bundle.putString("keyword", "1");
            }
            go(FindHuoDongSearchActivity.class, bundle);
        }
    };
}
