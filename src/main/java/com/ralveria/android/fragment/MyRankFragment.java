package com.ralveria.android.fragment;

import android.view.View;

import com.ralveria.android.BaseFragment;
import com.ralveria.android.R;

/**
 * 我的排名: page 0 of the points ranking. Like BestRankFragment it only supplies its layout (no
 * points API exists).
 */
public class MyRankFragment extends BaseFragment {
    @Override
    protected void setFragmentId() {
        this.fragmentId = R.layout.fragment_my_rank;
    }

    @Override
    protected void initViews(View v) {
    }

    @Override
    public void onClick(View v) {
    }
}
