package com.ralveria.android.activity.qiuhui.member.set.caiwu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralveria.android.R;

/**
 * 财务明细 tab 01. No finance-detail API exists, so the tab shows its empty state.
 */
public class QH_Caiwu_Mingxi_01Fragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_qh_caiwu_mingxi, container, false);
    }
}
