/*
 * Shows an intro text and a table with one row per activity time slot. initViews takes the intro
 * from the host activity's intent extras and the activity list from this fragment's arguments,
 * then fillTable appends the rows. updateIntro can replace the text later, once the views exist.
 */
package com.ralveria.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.ralveria.android.BaseFragment;
import com.ralveria.android.R;
import com.ralveria.android.entity.HuoDongEntity;
import com.ralveria.android.util.TimeUtil;

import java.util.ArrayList;

public class QH_HuoDongIntroFragment extends BaseFragment{
    TextView tvIntro;
    TableLayout tableLayout;
    ArrayList<HuoDongEntity> data = new ArrayList<>();
    LayoutInflater inflater;

    public QH_HuoDongIntroFragment() {
    }

    /**
     * The list is stored under "huodong_list", the key initViews reads back.
     */
    public static QH_HuoDongIntroFragment newInstance(ArrayList<HuoDongEntity> data) {
        QH_HuoDongIntroFragment fragment = new QH_HuoDongIntroFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("huodong_list", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setFragmentId() {
        fragmentId = R.layout.fragment_qh_huo_dong_intro;
    }

    @Override
    protected void initViews(View view) {
        inflater = LayoutInflater.from(getActivity());
        tvIntro = (TextView) view.findViewById(R.id.text_rules);
        tableLayout = (TableLayout)view.findViewById(R.id.table_layout);

        // Reads the host activity's intent rather than the fragment arguments, so the activity
        // must be started with extras containing the intro text.
        Bundle bundle = getActivity().getIntent().getExtras();
        String qiuhuiID = bundle.getString("qiuhuiID");
        String qiuhuiIntro = bundle.getString("qiuhuiIntro");
        tvIntro.setText(qiuhuiIntro);

        // Replaces the initial empty list with the one from newInstance before the table is built.
        data = getArguments().getParcelableArrayList("huodong_list");
        fillTable();
    }

    @Override
    public void onClick(View v) {

    }

    public void updateIntro(String intro) {
        // The null check makes calls before initViews a no-op instead of a crash.
        if (tvIntro != null)
            tvIntro.setText(intro);
    }

    private void fillTable(){
        for (int i = 0; i < data.size(); i++) {
            HuoDongEntity e = data.get(i);
            // The decor view only supplies layout params for inflation; with attachToRoot false
            // nothing is attached to the window, and both views go into tableLayout below.
            View cutLine = inflater.inflate(R.layout.cut_line_horizontal, (ViewGroup) getActivity().getWindow().getDecorView(), false);
            View v = inflater.inflate(R.layout.item_qh_huo_dong_intro_table, (ViewGroup) getActivity().getWindow().getDecorView(), false);
            ((TextView)v.findViewById(R.id.text_week)).setText(TimeUtil.getWeek(e.getStart_time()));
            ((TextView)v.findViewById(R.id.text_time_period)).setText(TimeUtil.getHHmm(e.getStart_time())+"——"+
                    TimeUtil.getHHmm(e.getEnd_time()));
            ((TextView)v.findViewById(R.id.text_venue)).setText(e.getQiuguan_title());
            // A divider precedes every row, including the first. Two activities give divider, row,
            // divider, row.
            tableLayout.addView(cutLine);
            tableLayout.addView(v);
        }
    }
}
