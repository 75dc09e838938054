/*
 * Declares a fragment that only supplies its layout resource through fragmentId; it binds no views
 * and handles no clicks.
 */
package com.ralveria.android.fragment;

import android.view.View;

import com.ralveria.android.BaseFragment;
import com.ralveria.android.R;

public class BestRankFragment extends BaseFragment{
	@Override
	protected void setFragmentId() {
		this.fragmentId=R.layout.fragment_best_rank;
	}

	@Override
	protected void initViews(View v) {
	}

	@Override
	public void onClick(View v) {
		
	}
}
