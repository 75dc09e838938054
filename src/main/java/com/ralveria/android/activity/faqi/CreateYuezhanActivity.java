/*
 * Lists the user's published activities as single-choice rows. It moves on to
 * ActivityDetailActivity once a row is chosen, or to CreateYuezhanDetailActivity to create a new
 * one. The adapter stores the chosen row in currentSelected and redraws every row on each tap, so
 * only the row at that index is checked. onMenuItemClick reads the same field and blocks the next
 * step while it is still -1. inflater is set in initViews before the adapter asks for views.
 */
package com.ralveria.android.activity.faqi;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.customView.NoScrollListView;
import com.ralveria.android.util.ToastUtil;

/**
 * 发起约战界面
 *
 * @className CreateYuezhanActivity
 */
public class CreateYuezhanActivity extends BaseActivity {
    private LayoutInflater inflater;
    private NoScrollListView myRadioGroup;
    private RadioButton[] radioButtons;
    /**
     * -1 means nothing is chosen; any other value is a row position from 0 to 9, set by a row
     * click.
     */
    private int currentSelected = -1;//当前选择的活动的索引值

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_create_yuezhan);
    }

    @Override
    protected void initViews() {
        inflater = getLayoutInflater();
        myRadioGroup = (NoScrollListView) findViewById(R.id.nslv_create_yuezhan_my_publish);
        myRadioGroup.setAdapter(new CreateYuezhanAdapter());
        // Sized to match the adapter's count of 10. getView writes radioButtons[position], so a
        // count above the array length would throw ArrayIndexOutOfBoundsException.
        radioButtons = new RadioButton[10];//TODO 需要修改
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_create_new_acticity:
                go(CreateYuezhanDetailActivity.class);
                break;
        }
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.title_activity_create_yuezhan);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void setMenuId() {
        menuId = R.menu.menu_yuezhan_detail;
    }

    @Override
    protected void onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_next:
                // With no row chosen, the toast is shown and break leaves the switch before any
                // navigation.
                if (currentSelected == -1) {//未选择任何活动
                    ToastUtil.showToast("请选择活动");
                    break;
                }
                go(ActivityDetailActivity.class);
                break;
        }
    }

    /******************************************
     * 辅助类,对于CreateYuezhanAdapter进行优化
     *****************************************************/
    class ViewHolder {
        RadioButton radioButton;
        TextView name;
        TextView location;
    }

    class CreateYuezhanAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return 10;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup container) {
            ViewHolder viewHolder;
            // A new row is inflated and its child views are cached in a ViewHolder tag only when
            // no recycled view is offered. Otherwise the cached holder is reused, which avoids
            // repeating findViewById on every bind.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_create_yuezhan_element, container, false);
                viewHolder = new ViewHolder();
                viewHolder.radioButton = (RadioButton) convertView.findViewById(R.id.rb_activity);
                viewHolder.name = (TextView) convertView.findViewById(R.id.tv_activity_name);
                viewHolder.location = (TextView) convertView.findViewById(R.id.tv_activity_location);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Because rows are recycled, several positions can end up pointing at the same
            // RadioButton object.
            radioButtons[position] = viewHolder.radioButton;
            viewHolder.name.setText("中山公园来相会" + position);//TODO 数据需要改变
            viewHolder.location.setText("中山公园");//TODO 数据需要改变
            // Clearing first is needed because a recycled row may still be checked from the
            // position it showed before.
            viewHolder.radioButton.setChecked(false);//初始时不选择任何radioButton
            if (currentSelected != -1 && position == currentSelected) {//被选中了
                viewHolder.radioButton.setChecked(true);
            }
            // Tapping row 3 sets currentSelected to 3, and notifyDataSetChanged rebinds all rows.
            // Row 3 ends up checked and any previously checked row is cleared.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentSelected = position;
                    notifyDataSetChanged();//刷新所有选项的选中状态
                }
            });
            return convertView;
        }

    }

}
