/*
 * Shows the social categories from TempData.choseItem_social.data as a multi-select grid, passing
 * a limit of 2 to the adapter. Comma-joined contents in the incoming "social" extra preselect the
 * matching items. Save joins the chosen contents with commas in list order, returns them under
 * "social", and needs at least one selected.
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

public class SetSocialCategoryActivity extends BaseActivity{
    NoScrollGridView gridView;

    ChoseItemAdapter adapter;

    /**
     * Every tap is forwarded to the adapter's choseItem. Any limit handling is left to the
     * adapter.
     */
    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ((ChoseItemAdapter)parent.getAdapter()).choseItem(position);
        }
    };

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_social_category);
    }

    @Override
    protected void initViews() {
        gridView = (NoScrollGridView) findViewById(R.id.grid_social_category);
        gridView.setAdapter(adapter = new ChoseItemAdapter(this, TempData.choseItem_social.data));
        gridView.setOnItemClickListener(listener);
        adapter.setLimit(2);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            String social = bundle.getString("social");
            if(social != null && !social.isEmpty()){
                // A value such as "A,B" splits into "A" and "B". Each part is compared by exact
                // equality with every item's content, so an unmatched part is ignored and a
                // repeated part calls choseItem twice on the same index.
                String[] socials = social.split(",");
                for(int i=0; i<socials.length; i++){
                    for(int j=0; j<TempData.choseItem_social.data.size(); j++){
                        if(socials[i].equals(TempData.choseItem_social.data.get(j).getContent())){
                            adapter.choseItem(j);
                        }
                    }
                }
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
        menuId = R.menu.menu_set_social_category;
    }

    @Override
    protected void onMenuItemClick(MenuItem item) {
        String result = "";
        // Loops up to the shared list's size and reads each item through the adapter, so the order
        // follows the list, not the order of taps.
        for(int i=0; i<TempData.choseItem_social.data.size(); i++){
            ChoseItem choseItem = adapter.getItem(i);
            if(choseItem.isChose()){
                result += choseItem.getContent() + ",";
            }
        }
        if(result.isEmpty()){
            ToastUtil.showToast("至少选择一项");
        }else {
            // Removes the trailing comma, so "A,B," becomes "A,B".
            result = result.substring(0,result.length() - 1);
            Intent intent = new Intent();
            intent.putExtra("social",result);
            finishResultAnim(intent);
        }
    }

}
