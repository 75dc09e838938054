/*
 * Lets the user pick one sign-up permission from the shared list TempData.choseItem_signup_rights
 * and returns its content under tag_quanxian. initViews binds a ChoseItemAdapter to that list and
 * preselects the entry whose content matches the incoming extra, and grid taps go to
 * adapter.choseItem. The menu action requires a chosen item, then returns the first one flagged
 * chosen in the list.
 */
package com.ralveria.android.activity.huodong.create;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.Config.TempData;
import com.ralveria.android.R;
import com.ralveria.android.adapter.ChoseItemAdapter;
import com.ralveria.android.customView.NoScrollGridView;
import com.ralveria.android.entity.ChoseItem;
import com.ralveria.android.util.ToastUtil;

/**
 * Describe: 报名权限
 */
public class HD_Create_MoreSet2Activity extends BaseActivity {

    NoScrollGridView gridView;
    ChoseItemAdapter adapter;

    @Override
    protected void setContentView(Bundle bundle) {
        setContentView(R.layout.activity_hd_create__more_set2);
    }

    @Override
    protected void initViews() {
        gridView = (NoScrollGridView) findViewById(R.id.grid_view);

        // The adapter is kept in a field because onMenuItemClick checks its chosen count before
        // scanning the list.
        gridView.setAdapter(adapter = new ChoseItemAdapter(this, TempData.choseItem_signup_rights.data));
        gridView.setOnItemClickListener(listener);
        adapter.setLimit(1);
        adapter.setReplace(true);

        //显示之前选择的结果
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String chose = bundle.getString("tag_quanxian");
            // Matching is by exact content text, and the loop stops at the first hit.
            for (int i = 0; i < TempData.choseItem_signup_rights.data.size(); i++) {
                String content = TempData.choseItem_signup_rights.data.get(i).getContent();
                if (chose.equals(content)) {
                    adapter.choseItem(i);
                    break;
                }
            }
        }

    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void setMenuId() {
        menuId = R.menu.menu_hd_create_more_set2;
    }

    @Override
    protected void onMenuItemClick(MenuItem menuItem) {
        if(adapter.getChoseItemNum()==0){
            ToastUtil.showToast("请选择一项");
            return;
        }

        // The result is sent from inside the loop, and break makes finishResultAnim run at most
        // once, for the first chosen item in list order.
        for(int i=0;i<TempData.choseItem_signup_rights.data.size();i++){
            ChoseItem item = TempData.choseItem_signup_rights.data.get(i);
            if(item.isChose()){
                Intent intent = new Intent();
                intent.putExtra("tag_quanxian",item.getContent());
                finishResultAnim(intent);
                break;
            }
        }
    }

    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Every tap goes through choseItem; the menu action later reads the outcome back
            // through each item's chosen flag.
            ChoseItemAdapter adapter = ((ChoseItemAdapter) adapterView.getAdapter());
            adapter.choseItem(i);
        }
    };
}
