/*
 * List page for one day of matches. newInstance stores the day string in the arguments; initViews
 * builds the RecyclerView, routes row taps to FindPkDetailActivity, then calls YueZhanApi.nearby
 * with that day and the application's stored coordinates, passing this fragment as the callback.
 * onApiResult reads "total" from the "detail" node to switch between the list and the empty
 * layout, hiding the progress bar either way.
 */
package com.ralveria.android.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralveria.android.BaseFragment;
import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.CouheApplication;
import com.ralveria.android.R;
import com.ralveria.android.activity.find.FindPkDetailActivity;
import com.ralveria.android.customView.RecyclerItemAnimator;
import com.ralveria.android.customView.RecyclerItemClickListener;
import com.ralveria.android.entity.YueZhanEntity;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.http.YueZhanApi;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * 约战
 */
public class FindPkFragmentByDay extends BaseFragment {
	/**
	 * Argument key written by newInstance and read back in initViews.
	 */
	private static final String KEY_DAY = "key_day";
	public static FindPkFragmentByDay newInstance(String day, String week) {
		FindPkFragmentByDay fragment = new FindPkFragmentByDay();
		Bundle args = new Bundle();
		args.putString(KEY_DAY, day);
		fragment.setArguments(args);
		return fragment;
	}
	@Override
	protected void setFragmentId() {
		fragmentId = R.layout.fragment_find_pk;
	}
	RecyclerView recyclerView;
	MyAdapter adapter;

	LinearLayout layEmpty;
	ProgressBar progressBar;
	ArrayList<YueZhanEntity> data = new ArrayList<>();
	@Override
	protected void initViews(View view) {
		layEmpty = (LinearLayout) view.findViewById(R.id.layout_empty);
		progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

		adapter = new MyAdapter();
		recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setItemAnimator(new RecyclerItemAnimator());
		recyclerView.setAdapter(adapter);

		// Every row opens the same detail screen; the tapped position is not passed along.
		recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				 go(FindPkDetailActivity.class);
			}
			@Override
			public void onItemLongClick(View view, int position) {

			}
		}));

		// Needs arguments set by newInstance; a fragment created any other way would get null from
		// getArguments here.
		String date = getArguments().getString(KEY_DAY);

		// The response comes back through onApiResult on this fragment.
		YueZhanApi.nearby(date, CouheApplication.longitude, CouheApplication.latitude, 0, this);

	}

	@Override
	public int onApiResult(int api, String json) {
		// Only continues when the base class handling returns 200.
		if(super.onApiResult(api, json) == 200) {
			switch (api) {
				// For api 700, a total above zero shows the list; zero or less shows the empty
				// layout.
				case 700:
					String s = JsonUtil.getNodeJson(json, "detail");
					int total = JsonUtil.getNodeInt(s, "total");
					if(total > 0) {
						showDataView();
					} else {
						showEmptyView();
					}
					break;
			}
		}
		// Returns 0 whatever the outcome.
		return 0;
	}

	/**
	 * Both view switches hide the progress bar, ending the loading state.
	 */
	private void showEmptyView() {
		layEmpty.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		recyclerView.setVisibility(View.GONE);
	}
	private void showDataView() {
		layEmpty.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		recyclerView.setVisibility(View.VISIBLE);
	}

	/**
	 * Always reports 20 rows, and binding only fills the image from FrescoData by position; the
	 * holder's text views are left as inflated.
	 */
	static class MyAdapter extends RecyclerView.Adapter<ViewHolder> {
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.item_find_pk, parent, false);
			return new ViewHolder(view);
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			FrescoData.fillDraweeView(holder.draweeView, position);
		}

		@Override
		public int getItemCount() {
			return 20;
		}
	}

	/**
	 * Looks up every child view once per inflated row so binding does no further findViewById
	 * calls.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {

		SimpleDraweeView draweeView;
		TextView tvTitle, tvVenue, tvTime, tvDistance, tvFee, tvGuys, tvSkill;

		public ViewHolder(View itemView) {
			super(itemView);
			draweeView = (SimpleDraweeView) itemView.findViewById(R.id.item_drawee_user);
			tvTitle = (TextView) itemView.findViewById(R.id.item_text_title);
			tvVenue = (TextView) itemView.findViewById(R.id.item_text_venue);
			tvTime = (TextView) itemView.findViewById(R.id.item_text_time);
			tvDistance = (TextView) itemView.findViewById(R.id.item_text_distance);
			tvFee = (TextView) itemView.findViewById(R.id.item_text_fee);
			tvGuys = (TextView) itemView.findViewById(R.id.item_text_guys_num);
			tvSkill = (TextView) itemView.findViewById(R.id.item_text_skill_level);
		}
	}
	@Override
	public void onClick(View v) {

	}
}
