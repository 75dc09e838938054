/*
 * Shows the join-rights options from TempData.choseItem_join_rights.data as a single-choice grid,
 * with limit 1 and replace mode passed to the adapter. A one-character "rights" extra is parsed as
 * the index to preselect, and select then follows the last tapped position. Save requires a
 * non-zero chosen count from the adapter. It returns select as "rights" and the content of the
 * first chosen entry found in the shared list as "content".
 */
package com.ralveria.android.activity.qiuhui.create;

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

public class SetjoinRightsActivity extends BaseActivity{
    NoScrollGridView gridView;

    ChoseItemAdapter adapter;
    /**
     * -1 means nothing is picked. It is set from the incoming extra or from the last tap.
     */
    int select = -1;

    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ((ChoseItemAdapter)parent.getAdapter()).choseItem(position);
            // Records the position of every tap, whether the adapter ended up selecting or
            // clearing that item.
            select = position;
        }
    };

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setjoin_rights);
    }

    @Override
    protected void initViews() {
        gridView = (NoScrollGridView) findViewById(R.id.grid_join_rights);
        gridView.setAdapter(adapter = new ChoseItemAdapter(this,TempData.choseItem_join_rights.data));
        gridView.setOnItemClickListener(listener);
        adapter.setLimit(1);
        adapter.setReplace(true);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            String rights = bundle.getString("rights");
            // Only one-character values are parsed, so "3" preselects index 3 while "12" is
            // ignored, leaving select at -1 and nothing preselected.
            if(rights != null && !rights.isEmpty() && rights.length() == 1){
                select = Integer.parseInt(rights);
            }
            if(select != -1){
                adapter.choseItem(select);
            }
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
        menuId = R.menu.menu_set_join_rights;
    }

    @Override
    protected void onMenuItemClick(MenuItem item) {
        // Scans the shared TempData list rather than the adapter and stops at the first chosen
        // entry. "content" comes from that entry, while "rights" is select. If no entry in the
        // list is chosen, the loop ends without finishing and without a toast.
        if(adapter.getChoseItemNum() != 0){
            for(int i=0;i<TempData.choseItem_join_rights.data.size();i++){
                ChoseItem choseItem = TempData.choseItem_join_rights.data.get(i);
                if(choseItem.isChose()){
                    Intent intent = new Intent();
                    intent.putExtra("rights",""+select);
                    intent.putExtra("content",choseItem.getContent());
                    finishResultAnim(intent);
                    return;
                }
            }
        }else {
            ToastUtil.showToast("请选择一项");
        }
    }

}
