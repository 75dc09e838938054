/*
 * Shows a qiuhui's HuoDongEntity list and its intro in two tabs, and opens the manager screen for
 * members with enough status. initViews starts the HuoDongApi.jinxinzhong request. The 409 reply
 * fills data, builds both tab fragments from that one list and only then attaches the pager
 * adapter. An intro edited further down the chain comes back through onActivityResult. It is kept
 * in qiuhuiIntro, pushed into the intro tab, and returned to the caller by doFinish.
 */
package com.ralveria.android.activity.qiuhui.member.huodong;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.BaseFragment;
import com.ralveria.android.R;
import com.ralveria.android.entity.HuoDongEntity;
import com.ralveria.android.fragment.QH_HuoDongIntroFragment;
import com.ralveria.android.fragment.QH_HuoDongListFragment;
import com.ralveria.android.http.HuoDongApi;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.ToastUtil;

import java.util.ArrayList;

public class QH_HuoDongActivity extends BaseActivity {
    /**
     * getCount and getPageTitle both read this array, so the tab count follows its length, which
     * is two here.
     */
    private static String[] titles = new String[]{"活动列表","活动介绍"};
    ViewPager viewPager;
    TabLayout tabLayout;
    private BaseFragment fmHDList;
    private BaseFragment fmHDIntro;
    String qiuhuiID = "";
    /**
     * Starts empty and changes only when a result comes back for request 200. Empty means there is
     * no edited intro to pass on.
     */
    String qiuhuiIntro = "";
    MyAdapter adapter;
    ArrayList<HuoDongEntity> data = new ArrayList<>();



    @Override
    protected void setContentView(Bundle inState) {
        setContentView(R.layout.activity_qh_huo_dong);
    }

    @Override
    protected void initViews() {
        viewPager = (ViewPager)findViewById(R.id.view_pager);
        tabLayout = (TabLayout)findViewById(R.id.sliding_tabs);
        qiuhuiID = getIntent().getExtras().getString("qiuhuiID");
        // The list request and the progress dialog start only when the extras carry a non-empty
        // qiuhuiID.
        if(qiuhuiID != null && !qiuhuiID.isEmpty()){
            HuoDongApi.jinxinzhong(qiuhuiID,this);
            DialogUtil.showProgressDialog(this);
        }
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void setMenuId() {
        menuId = R.menu.menu_qh_huo_dong;
    }

    @Override
    protected void onMenuItemClick(MenuItem item) {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // huiyuan_status defaults to 0 when it is missing, so only 3 or more opens the manager
            // screen. For example, a value of 2 shows the toast instead.
            if(bundle.getInt("huiyuan_status",0) > 2){
                if(qiuhuiIntro != null && !qiuhuiIntro.isEmpty()){
                    // The edited intro is added only when one has already come back. Otherwise the
                    // extras are passed on as they are.
                    bundle.putString("qiuhuiIntro",qiuhuiIntro);
                }
                // Request code 200 is the one onActivityResult matches.
                goResult(200,QH_HuoDongManagerActivity.class,bundle);
            }else{
                ToastUtil.showToast("没有管理权限");
            }
        }
    }

    @Override
    public int onApiResult(int api, String json) {
        if(super.onApiResult(api, json) == 200){
            switch (api){
                case 409:
                    String detail = JsonUtil.getNodeJson(json,"detail");
                    // Entries are appended to data, and both fragments are built from this same
                    // list.
                    data.addAll(JsonUtil.getArr(HuoDongEntity.class,detail));
                    fmHDList = QH_HuoDongListFragment.newInstance(data);
                    fmHDIntro = QH_HuoDongIntroFragment.newInstance(data);
                    // The adapter is attached only after both fragments exist, so getItem never
                    // returns a null fragment. Until the 409 reply arrives the pager has no
                    // adapter.
                    viewPager.setAdapter(adapter = new MyAdapter(getSupportFragmentManager()));
                    tabLayout.setupWithViewPager(viewPager);

                    break;
            }
        }
        return 0;
    }

    @Override
    protected void onBackKey() {
        doFinish();
    }

    @Override
    protected void onMenuReturn() {
        doFinish();
    }

    private void doFinish(){
        // The intro goes back under "huodong_intro" only when the manager screen returned one.
        // Otherwise the screen finishes with no result intent.
        if(qiuhuiIntro != null && !qiuhuiIntro.isEmpty()){
            Intent intent = new Intent();
            intent.putExtra("huodong_intro",qiuhuiIntro);
            finishResultAnim(intent);
        }else{
            finishAnim();
        }
    }


 @Override
     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
     // "huodong_intro" is the key that QH_HuoDongManagerActivity.doFinish writes into its result.
     if(resultCode == RESULT_OK && data != null){
         if(requestCode == 200){
             // fmHDIntro is set only by the 409 reply. The new text is pushed into the intro tab
             // right after, once that tab exists.
             qiuhuiIntro = data.getStringExtra("huodong_intro");
             if(fmHDIntro != null){
                 ((QH_HuoDongIntroFragment)fmHDIntro).updateIntro(qiuhuiIntro);
             }
         }
     }

 }

    private class MyAdapter extends FragmentStatePagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the list tab and every other position is the intro tab. With two
            // titles, that means position 1.
            return (position == 0) ? fmHDList : fmHDIntro;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

    }
}
