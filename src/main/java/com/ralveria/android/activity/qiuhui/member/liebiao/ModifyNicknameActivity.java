/*
 * Edits a member's nickname within a club. The ids come from the intent, the clear button empties
 * the field, and a tap on the toolbar menu sends the trimmed text through QiuHuiApi.nickname. The
 * screen closes when result code 311 comes back.
 */
package com.ralveria.android.activity.qiuhui.member.liebiao;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.http.QiuHuiApi;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.ToastUtil;

/**
 * @描述 修改昵称
 */

public class ModifyNicknameActivity extends BaseActivity {

    EditText editText;
    String userID, qiuhuiID;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_modify_nickname);
    }

    @Override
    protected void initViews() {
        editText = findViewById(R.id.edit_text);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            qiuhuiID = bundle.getString("qiuhui_id");
            userID = bundle.getString("user_id");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_clear:
                editText.setText("");
                break;
        }
    }

    @Override
    protected void setToolbar(Toolbar toolBar) {
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void setMenuId() {
        // menuId is a field inherited from BaseActivity, and onMenuItemClick responds to items of
        // this menu.
        menuId = R.menu.menu_modify_nickname;
    }

    @Override
    protected void onMenuItemClick(MenuItem item) {
        String getNickName = editText.getText().toString().trim();
        if (getNickName.isEmpty()) {
            ToastUtil.showToast("昵称不能为空");
        } else {
            DialogUtil.showProgressDialog(this);
            QiuHuiApi.nickname(getNickName, userID, qiuhuiID, this);
        }
    }

    @Override
    public int onApiResult(int apiCode, String result) {
        if (super.onApiResult(apiCode, result) == 200) {
            // The screen stays open on any other code or status, so the user can retry.
            if (apiCode == 311) {
                finishAnim();
            }
        }
        return 0;
    }

}
