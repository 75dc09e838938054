package com.ralveria.android.activity.qiuhui.member.set.caiwu;

import android.view.View;

import com.ralveria.android.BaseFragment;
import com.ralveria.android.R;

/**
 * 财务明细 tab 01. No finance-detail API exists, so the tab shows its empty state.
 */
public class QH_Caiwu_Mingxi_01Fragment extends BaseFragment {
    @Override
    protected void setFragmentId() {
        this.fragmentId = R.layout.fragment_qh_caiwu_mingxi;
    }

    @Override
    protected void initViews(View v) {
    }

    @Override
    public void onClick(View v) {
    }
}
