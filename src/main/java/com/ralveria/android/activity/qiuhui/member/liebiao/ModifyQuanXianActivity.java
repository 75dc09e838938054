/*
 * Changes a member's role in a club using three rows: huiyuan, guanliyuan and fuhuizhang. The
 * incoming user_status 2, 3 or 4 maps to row index 0, 1 or 2 (oldIndex), and chose() keeps
 * newIndex and a check icon on one row. Save compares the two indexes. If they match, the screen
 * closes without a request. Otherwise the index maps back to a status and goes to
 * QiuHuiApi.status, and result code 305 closes the screen.
 */
package com.ralveria.android.activity.qiuhui.member.liebiao;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.http.QiuHuiApi;
import com.ralveria.android.util.DialogUtil;

/**
 * @描述 修改权限
 */

public class ModifyQuanXianActivity extends BaseActivity {

    TextView tvHuiyuan, tvGuanliyuan, tvFuhuizhang;

    String userID, qiuhuiID;

    /**
     * -1 means no row is marked. It stays -1 for any other status or when the extras are missing.
     */
    int oldIndex = -1;
    int newIndex = -1;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_modify_quan_xian);
    }

    @Override
    protected void initViews() {
        tvHuiyuan = findViewById(R.id.text_huiyuan);
        tvGuanliyuan = findViewById(R.id.text_guanliyuan);
        tvFuhuizhang = findViewById(R.id.text_fuhuizhang);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            qiuhuiID = bundle.getString("qiuhui_id");
            userID = bundle.getString("user_id");
            // A missing user_status reads as 0 and so maps to -1.
            int user_status = bundle.getInt("user_status");
            oldIndex = user_status == 2 ? 0 : user_status == 3 ? 1 : user_status == 4 ? 2 : -1;
            chose(oldIndex);
        }
    }

    private void chose(int index) {
        newIndex = index;
        // All three icons are cleared first, so at most one row shows the check. An index of -1
        // leaves every row clear.
        tvHuiyuan.setCompoundDrawables(null, null, null, null);
        tvGuanliyuan.setCompoundDrawables(null, null, null, null);
        tvFuhuizhang.setCompoundDrawables(null, null, null, null);
        switch (index) {
            case 0:
                setBtnIcon(tvHuiyuan, R.drawable.icon_xuanze);
                break;
            case 1:
                setBtnIcon(tvGuanliyuan, R.drawable.icon_xuanze);
                break;
            case 2:
                setBtnIcon(tvFuhuizhang, R.drawable.icon_xuanze);
                break;
        }
    }

    private void setBtnIcon(TextView tv, int shapeId) {
        Drawable icon = null;
        // The two-argument getDrawable exists only from API 21, so older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT < 21) {
            icon = getResources().getDrawable(shapeId);
        } else {
            icon = getResources().getDrawable(shapeId, null);
        }
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // from its minimum size first.
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        tv.setCompoundDrawables(null, null, icon, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_huiyuan:
                chose(0);
                break;
            case R.id.text_guanliyuan:
                chose(1);
                break;
            case R.id.text_fuhuizhang:
                chose(2);
                break;
            case R.id.btn_save:
                // If the user never picks a row from a -1 start, both indexes are -1 and save just
                // closes. Otherwise index 0 sends status 2, index 1 sends 3, and any other index
                // sends 4.
                if (newIndex == oldIndex) {
                    finishAnim();
                } else {
                    DialogUtil.showProgressDialog(this);
                    int newStatus = newIndex == 0 ? 2 : newIndex == 1 ? 3 : 4;
                    QiuHuiApi.status(qiuhuiID, userID, newStatus, this);
                }
                break;
        }
    }

    @Override
    protected void setToolbar(Toolbar toolBar) {
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public int onApiResult(int apiCode, String result) {
        if (super.onApiResult(apiCode, result) == 200) {
            // The screen closes only when the server answers with code 305. Any other result
            // leaves it open, with the chosen row still marked.
            if (apiCode == 305) {
                finishAnim();
            }
        }
        return 0;
    }

}
