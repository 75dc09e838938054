/*
 * Lists challenges for one id, in one of three modes fixed at creation, and lets the user back
 * either side of a challenge. initViews wires the RecyclerView and an adapter that shares this
 * fragment's data list and userMap. It also adds a tap handler that opens the detail screen and
 * support callbacks, then reads the arguments and requests the list. Replies arrive in
 * onApiResult. A support reply (api 1105) reloads the current mode; any other successful reply
 * replaces the list and merges its users into userMap.
 */
package com.ralveria.android.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralveria.android.BaseFragment;
import com.ralveria.android.R;
import com.ralveria.android.activity.qiuhui.member.challenge.QH_ChallengeDetailActivity;
import com.ralveria.android.adapter.ChallengeListAdapter;
import com.ralveria.android.customView.RecyclerItemClickListener;
import com.ralveria.android.entity.TiaoZhanEntity;
import com.ralveria.android.entity.UserInfo;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.http.TiaoZhanApi;
import com.ralveria.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class QH_ChallengeListFragment extends BaseFragment {
    private static final String ARG_MODE = "mode";
    private static final String ARG_QHID = "qiuhuiID";
    private int mode;
    private String qiuhuiID;

    RecyclerView recyclerView;
    ChallengeListAdapter adapter;
    /**
     * data and userMap are the very instances given to ChallengeListAdapter, so they are changed
     * in place rather than reassigned. userList is replaced on each load and passed to the detail
     * screen.
     */
    ArrayList<UserInfo> userList = new ArrayList<>();
    ArrayList<TiaoZhanEntity> data = new ArrayList<>();
    HashMap<String, UserInfo> userMap = new HashMap<>();

    public QH_ChallengeListFragment() {
    }

    public static QH_ChallengeListFragment newInstance(int mode, String qiuhuiID) {
        QH_ChallengeListFragment fragment = new QH_ChallengeListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MODE, mode);
        args.putString(ARG_QHID, qiuhuiID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setFragmentId() {
        fragmentId = R.layout.fragment_qh_challenge_list;
    }

    @Override
    protected void initViews(View view) {

        recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter = new ChallengeListAdapter(getActivity(), data, userMap));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView,
                new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads the tapped position from data, the same list the adapter displays, so the
                // index lines up with the shown row.
                TiaoZhanEntity d = data.get(position);
                Bundle b = new Bundle();
                b.putString("tiaozhanID", d.getId());
                // The whole user list from the last load is passed along, not just the users of
                // this challenge.
                b.putParcelableArrayList("users",userList);
                go(QH_ChallengeDetailActivity.class, b);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        adapter.setCallback(new ChallengeListAdapter.ChallengeCallback() {
            @Override
            public void onSupportLeft(String id) {
                DialogUtil.showProgressDialog(getActivity());
                // The left side sends 1 and the right side sends 2. Passing this fragment as
                // receiver routes the reply to onApiResult, which reloads the list.
                TiaoZhanApi.zhichi(id, 1, QH_ChallengeListFragment.this);
            }

            @Override
            public void onSupportRight(String id) {
                DialogUtil.showProgressDialog(getActivity());
                TiaoZhanApi.zhichi(id, 2, QH_ChallengeListFragment.this);
            }
        });

        // Without arguments, mode stays 0 and no request is made, so the list stays empty.
        if (getArguments() != null) {
            mode = getArguments().getInt(ARG_MODE);
            qiuhuiID = getArguments().getString(ARG_QHID);
            visitAPI();
        }
    }

    // mode: 0 current, 1 mine, 2 history
    private void visitAPI() {
        // Each mode calls a different endpoint with the same id. A mode outside 0 to 2 matches no
        // case and sends no request.
        switch (mode){
            case 0:
                TiaoZhanApi.dangqian(qiuhuiID, this);
                break;
            case 1:
                TiaoZhanApi.my(qiuhuiID, this);
                break;
            case 2:
                TiaoZhanApi.lishi(qiuhuiID, this);
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int onApiResult(int api, String json) {
        // Only replies for which the inherited handler returns 200 are processed; others are
        // dropped here.
        if (super.onApiResult(api, json) == 200) {
            if (api == 1105) {//挑战支持
                visitAPI();
            } else {
                // The reply is expected to hold a detail node containing both contents (the
                // challenges) and users.
                String detail = JsonUtil.getNodeJson(json,"detail");
                String contents = JsonUtil.getNodeJson(detail,  "contents");
                userList = JsonUtil.getArr(UserInfo.class,JsonUtil.getNodeJson(detail, "users"));
                for (int i = 0; i < userList.size(); i++) {
                    UserInfo u = userList.get(i);
                    // Null users and users without an id are skipped. An id already in the map
                    // keeps its first entry: if two loads both contain user "7", the object from
                    // the first load stays.
                    if (u!=null&&u.getId()!=null&&!userMap.containsKey(u.getId()))
                        userMap.put(u.getId(), u);
                }
                // Clearing and refilling keeps the list instance the adapter holds; assigning a
                // new list would leave the adapter showing the old one.
                data.clear();
                data.addAll(JsonUtil.getArr(TiaoZhanEntity.class, contents));
                adapter.notifyDataSetChanged();
            }
        }
        // Always returns 0, whatever was handled.
        return 0;
    }
}
