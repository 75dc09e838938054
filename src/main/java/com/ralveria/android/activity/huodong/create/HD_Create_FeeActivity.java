/*
 * Edits the fee settings of an activity: member and non-member fees for men and women, plus three
 * yes/no options stored as 1 or 0. initViews fills the fields and boxes from the incoming extras,
 * and checkBox1 gates the two non-member fee fields through setUnVip. The menu action validates
 * the entries and returns them under the same tag_ keys they arrived with. The non-member fees are
 * only checked and only returned while checkBox1 is ticked.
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

public class HD_Create_FeeActivity extends BaseActivity {

    CheckBox checkBox1,checkBox2,checkBox3;
    EditText etNanVip,etNvVip,etNan,etNv;

    @Override
    protected void setContentView(Bundle bundle) {
        setContentView(R.layout.activity_hd_create_fee);
    }

    @Override
    protected void initViews() {

        etNan = (EditText) findViewById(R.id.edit_nan);
        etNanVip = (EditText) findViewById(R.id.edit_nan_vip);
        etNv = (EditText) findViewById(R.id.edit_nv);
        etNvVip = (EditText) findViewById(R.id.edit_nv_vip);

        checkBox1= (CheckBox) findViewById(R.id.check_box1);
        checkBox2 = (CheckBox) findViewById(R.id.check_box2);
        checkBox3 = (CheckBox) findViewById(R.id.check_box3);

        // Keeps the non-member fee fields in step with checkBox1; it also fires when initViews
        // sets the box below, if that changes the box's state.
        checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setUnVip(b);
            }
        });

        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            int feihuiyuan = bundle.getInt("tag_feihuiyuan");//活动是否允许非会员参加-0否
            int daibao = bundle.getInt("tag_daibao");//活动是否允许代报-0否
            int cika = bundle.getInt("tag_cika");//活动是否允许刷VIP卡参加活动-0否
            int nan_vip = bundle.getInt("tag_nan_vip");//活动VIP费用-男
            int nv_vip = bundle.getInt("tag_nv_vip");//活动VIP费用-女
            int nan = bundle.getInt("tag_nan");//活动非VIP费用-男
            int nv = bundle.getInt("tag_nv");//活动非VIP费用-女

            // A stored fee of 0 is shown as an empty field, so an unset fee prompts for input
            // instead of showing "0".
            etNanVip.setText(nan_vip==0?"":""+nan_vip);
            etNvVip.setText(nv_vip==0?"":""+nv_vip);
            etNan.setText(nan==0?"":""+nan);
            etNv.setText(nv==0?"":""+nv);

            // && binds tighter than ||, so the box is ticked when non-members are allowed, or when
            // nothing has been set yet (both member fees and the flag are 0, as with no saved
            // values); with member fees 30 and 25 and the flag 0 it is unticked.
            checkBox1.setChecked(nan_vip==0&&nv_vip==0&&feihuiyuan==0||feihuiyuan==1);
            checkBox2.setChecked(daibao==1);
            checkBox3.setChecked(cika==1);
        }

    }

    /**
     * Disabling also empties both non-member fields, so unticking checkBox1 discards any fees
     * typed there.
     */
    private void setUnVip(boolean enable) {
        if(enable){
            etNan.setEnabled(true);
            etNv.setEnabled(true);
        } else {
            etNan.setEnabled(false);
            etNv.setEnabled(false);
            etNan.setText("");
            etNv.setText("");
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
        menuId = R.menu.menu_hd_create_fee;
    }

    @Override
    protected void onMenuItemClick(MenuItem menuItem) {
        int allow_nonmember,allow_daibao,allow_swipe;
        allow_nonmember = checkBox1.isChecked()?1:0;
        allow_daibao = checkBox2.isChecked()?1:0;
        allow_swipe = checkBox3.isChecked()?1:0;

        String strvipNan = etNanVip.getText().toString().trim();
        String strvipNv = etNvVip.getText().toString().trim();
        String strNan = etNan.getText().toString().trim();
        String strNv = etNv.getText().toString().trim();

        //会员不能为空
        if(strvipNan.isEmpty()||strvipNv.isEmpty()){
            ToastUtil.showToast("请填写费用");
            return;
        }

        //会员费用不能为0
        if(Integer.parseInt(strvipNan)==0||Integer.parseInt(strvipNv)==0){
            ToastUtil.showToast("费用不能为0");
            return;
        }

        //如果允许非会员，则不能为空
        if(allow_nonmember == 1){
            if(strNan.isEmpty()||strNv.isEmpty()){
                ToastUtil.showToast("请填写费用");
                return;
            }
            //非会员费用不能为0
            if(Integer.parseInt(strNan)==0||Integer.parseInt(strNv)==0){
                ToastUtil.showToast("费用不能为0");
                return;
            }
        }

        Intent intent = new Intent();
        intent.putExtra("tag_feihuiyuan",allow_nonmember);
        intent.putExtra("tag_daibao",allow_daibao);
        intent.putExtra("tag_cika",allow_swipe);
        intent.putExtra("tag_nan_vip",Integer.parseInt(strvipNan));
        intent.putExtra("tag_nv_vip",Integer.parseInt(strvipNv));
        // Non-member fees are added only when non-members are allowed; otherwise these keys are
        // absent from the result intent.
        if(allow_nonmember == 1) {
            intent.putExtra("tag_nan", Integer.parseInt(strNan));
            intent.putExtra("tag_nv", Integer.parseInt(strNv));
        }
        finishResultAnim(intent);
    }
}
