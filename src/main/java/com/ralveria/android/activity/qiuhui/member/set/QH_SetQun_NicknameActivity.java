/*
 * Edits the member's group nickname within a club. initViews takes the old nickname, user id and
 * club id from the extras. The toolbar menu item checks the input and sends it with
 * QiuHuiApi.nickname. When api 311 succeeds, the screen closes and returns the name as
 * "new_nickname", the extra the manager screen reads under request code 201.
 */
package com.ralveria.android.activity.qiuhui.member.set;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.http.QiuHuiApi;
import com.ralveria.android.util.ToastUtil;

public class QH_SetQun_NicknameActivity extends BaseActivity {

    EditText editText;
    /**
     * May be null when the caller sends no old nickname. The unchanged-name check then never
     * triggers.
     */
    String oldName;
    String newName;
    String userId;
    String qiuhuiId;
    @Override
    protected void setContentView(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_qh__set_qun__nickname);
    }

    @Override
    protected void initViews() {
        editText= (EditText) findViewById(R.id.edit_qun_nickname);

        Bundle bundle = this.getIntent().getExtras();
        if(bundle != null){
            oldName = bundle.getString("old_nickname");
            userId = bundle.getString("user_id");
            qiuhuiId = bundle.getString("qiuhui_id");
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
        // The menu set here supplies the item whose click, handled in onMenuItemClick, submits the
        // name.
        menuId = R.menu.menu_qh__set_qun__nickname;
    }

    @Override
    protected void onMenuItemClick(MenuItem item) {

        // Input is trimmed first. For example, "  Ace " with old name "Ace" becomes "Ace" and is
        // rejected as unchanged, while all-space input counts as empty.
        newName =  editText.getText().toString().trim();
        if(newName.isEmpty()){

            ToastUtil.showToast("请输入群昵称");
        }else if(oldName != null && !oldName.isEmpty() && oldName.equals(newName)){

            ToastUtil.showToast("输入的昵称和原来的一样，请更改");
        }else{

            QiuHuiApi.nickname(newName,userId,qiuhuiId,this);
        }
    }

    @Override
    public int onApiResult(int api, String json) {

        if (super.onApiResult(api, json) == 200) {

            // The returned name is the field stored when the request was sent, not whatever the
            // text box holds now.
            if(api == 311){
                //更新群昵称
                Intent intent = new Intent();
                intent.putExtra("new_nickname",newName);

                finishResultAnim(intent);
            }



        }
        return 0;
    }




}
