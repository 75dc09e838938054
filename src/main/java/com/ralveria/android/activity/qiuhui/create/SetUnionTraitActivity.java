/*
 * Shows the event traits from TempData.choseItem_characteristic.data as a multi-select grid,
 * passing a limit of 4 to the adapter. Comma-joined contents in the incoming "trait" extra
 * preselect the matching items. Save joins the chosen contents with commas and returns them under
 * "trait", and needs at least one selected.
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

public class SetUnionTraitActivity extends BaseActivity {
    private NoScrollGridView gridView;

    private ChoseItemAdapter adapter;

    /**
     * Each tap goes straight to the adapter's choseItem, which decides whether the item toggles.
     */
    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ((ChoseItemAdapter) parent.getAdapter()).choseItem(position);
        }
    };

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_union_trait);
    }

    @Override
    protected void initViews() {
        gridView = (NoScrollGridView) findViewById(R.id.grid_union_trait);
        gridView.setAdapter(adapter = new ChoseItemAdapter(this, TempData.choseItem_characteristic.data));
        gridView.setOnItemClickListener(listener);
        adapter.setLimit(4);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Despite its name, this local holds the "trait" string.
            String social = bundle.getString("trait");
            if (social != null && !social.isEmpty()) {
                // For example, "X,Y" becomes "X" and "Y", and each is matched against every item's
                // content with exact equality. Parts with no match select nothing.
                String[] socials = social.split(",");
                for (int i = 0; i < socials.length; i++) {
                    for (int j = 0; j < TempData.choseItem_characteristic.data.size(); j++) {
                        if (socials[i].equals(TempData.choseItem_characteristic.data.get(j).getContent())) {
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
        menuId = R.menu.menu_set_union_trait;
    }

    @Override
    protected void onMenuItemClick(MenuItem item) {
        String result = "";
        // Reads the items through the adapter in list order, so the result order matches the grid,
        // not the order of selection.
        for (int i = 0; i < TempData.choseItem_characteristic.data.size(); i++) {
            ChoseItem choseItem = adapter.getItem(i);
            if (choseItem.isChose()) {
                result += choseItem.getContent() + ",";
            }
        }
        if (result.isEmpty()) {
            ToastUtil.showToast("至少选择一项");
        } else {
            // Cuts the final comma, so "X,Y," is returned as "X,Y".
            result = result.substring(0, result.length() - 1);
            Intent intent = new Intent();
            intent.putExtra("trait", result);
            finishResultAnim(intent);
        }
    }

}
