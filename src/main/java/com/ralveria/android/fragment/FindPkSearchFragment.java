/*
 * Match search screen with three choice grids (time, cost, level) filled from static TempData
 * lists. One shared listener marks the tapped cell by calling choseItem on the clicked grid's own
 * adapter, so nothing is launched from here. The search view is looked up, but no callback is
 * attached to it.
 */
package com.ralveria.android.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ralveria.android.BaseFragment;
import com.ralveria.android.Config.TempData;
import com.ralveria.android.R;
import com.ralveria.android.adapter.ChoseItemAdapter;
import com.ralveria.android.customView.MySearchView;
import com.ralveria.android.customView.NoScrollGridView;

public class FindPkSearchFragment extends BaseFragment {
	@Override
	protected void setFragmentId() {
		fragmentId = R.layout.fragment_find_pk_search;
	}

	@Override
	protected void initViews(View view) {
		searchView = (MySearchView) view.findViewById(R.id.search_view);

		gvTime = (NoScrollGridView) view.findViewById(R.id.grid_time);
		gvTime.setAdapter(new ChoseItemAdapter(getActivity(), TempData.choseItem_time.data));
		gvTime.setOnItemClickListener(listener);

		gvCost = (NoScrollGridView) view.findViewById(R.id.grid_cost);
		gvCost.setAdapter(new ChoseItemAdapter(getActivity(), TempData.choseItem_cost.data));
		gvCost.setOnItemClickListener(listener);

		gvLevel = (NoScrollGridView) view.findViewById(R.id.grid_level_request);
		gvLevel.setAdapter( new ChoseItemAdapter(getActivity(), TempData.choseItem_level_request.data));
		gvLevel.setOnItemClickListener(listener);

	}

	private NoScrollGridView gvTime, gvLevel, gvCost;
	private MySearchView searchView;
	/**
	 * Works from the parent's adapter rather than from the grid fields, so the same listener
	 * serves all three grids.
	 */
	private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			((ChoseItemAdapter)parent.getAdapter()).choseItem(position);
		}
	};

	@Override
	public void onClick(View v) {

	}
}
