/*
 * Lets the user set the ball brand for an activity: either a brand typed into editText (checkBox1)
 * or the fixed text TAG_QIU (checkBox2). The two boxes' listeners keep them mutually exclusive and
 * enable or grey out the text field. initViews restores the state from the incoming tag_qiu
 * string, and the menu action returns the chosen value under the same key.
 */
package com.ralveria.android.activity.huodong.create;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.util.ToastUtil;

/**
 * Describe: 用球品牌
 */
public class HD_Create_MoreSet4Activity extends BaseActivity {

    CheckBox checkBox1,checkBox2;
    EditText editText;

    /**
     * Serves both as the value returned for checkBox2 and as the marker recognised on input, so an
     * incoming tag_qiu equal to it maps back to checkBox2 rather than to a typed brand.
     */
    final String TAG_QIU = "球友自备";

    @Override
    protected void setContentView(Bundle bundle) {
        setContentView(R.layout.activity_hd__create_more_set4);
    }

    @Override
    protected void initViews() {
        checkBox1 = (CheckBox) findViewById(R.id.check_box1);
        checkBox2 = (CheckBox) findViewById(R.id.check_box2);

        editText = (EditText) findViewById(R.id.edit_qiu);

        checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    editText.setEnabled(true);
                    editText.setTextColor(getResources().getColor(R.color.color_black));
                    // Unticking checkBox2 runs its listener with false, which does nothing, so the
                    // two listeners do not keep calling each other.
                    checkBox2.setChecked(false);
                } else {
                    editText.setEnabled(false);
                    editText.setTextColor(getResources().getColor(R.color.color_grey));
                }
            }
        });

        checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    // Unticking checkBox1 runs its listener, which also greys out the field; the
                    // next two lines repeat that, so the field is disabled even when checkBox1 was
                    // already unticked and no listener fired.
                    checkBox1.setChecked(false);
                    editText.setEnabled(false);
                    editText.setTextColor(getResources().getColor(R.color.color_grey));
                }
            }
        });

        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            String qiu = bundle.getString("tag_qiu");
            // A null or empty value leaves both boxes as the layout defines them.
            if(qiu!=null&&!qiu.isEmpty()){
                if(qiu.equals(TAG_QIU)){
                    checkBox1.setChecked(false);
                    checkBox2.setChecked(true);
                } else {
                    // Ticking checkBox1 first runs its listener, which enables the field and
                    // unticks checkBox2, before the brand text is filled in.
                    checkBox1.setChecked(true);
                    checkBox2.setChecked(false);
                    editText.setText(qiu);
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
        menuId = R.menu.menu_hd_create__more_set4;
    }

    @Override
    protected void onMenuItemClick(MenuItem menuItem) {

        if(!checkBox1.isChecked()&&!checkBox2.isChecked()){
            ToastUtil.showToast("请勾选一项");
            return;
        }

        String tagQiu = "";
        // checkBox1 is tested first; with it ticked, a blank brand is rejected rather than falling
        // back to TAG_QIU.
        if(checkBox1.isChecked()){
            String qiuname = editText.getText().toString().trim();
            if(qiuname.isEmpty()){
                ToastUtil.showToast("请输入用球品牌");
                return;
            }
            tagQiu = qiuname;
        } else if(checkBox2.isChecked()){
            tagQiu = TAG_QIU;
        }

        Intent intent =new Intent();
        intent.putExtra("tag_qiu",tagQiu);
        finishResultAnim(intent);
    }
}
