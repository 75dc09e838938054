package com.ralveria.android.activity.qiuhui.member.set.caiwu;

/**
 * 财务明细 tab 02: the same empty state as tab 01.
 */
public class QH_Caiwu_Mingxi_02Fragment extends QH_Caiwu_Mingxi_01Fragment {
}
