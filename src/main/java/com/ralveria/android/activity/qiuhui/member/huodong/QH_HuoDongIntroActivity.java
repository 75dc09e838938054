/*
 * Edits the intro text of a qiuhui and saves it through HuoDongApi.jieshao. initViews fills the
 * editor from the intent extras and keeps a live "n/500" counter. The menu action checks the
 * trimmed text and either finishes, warns, or sends the save. The 403 reply then returns the saved
 * text to the caller under "qiuhui_intro".
 */
package com.ralveria.android.activity.qiuhui.member.huodong;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.http.HuoDongApi;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.ToastUtil;

public class QH_HuoDongIntroActivity extends BaseActivity {
    EditText editText;
    TextView tvWordNum;

    String qhId;
    String intro;
    /**
     * Kept as a field because the 403 reply, which arrives after the request, reads it to build
     * the result.
     */
    String newIntro;


    @Override
    protected void setContentView(Bundle inState) {
        setContentView(R.layout.activity_qh_huo_dong_intro);
    }

    @Override
    protected void initViews() {
        editText = (EditText)findViewById(R.id.edit_hd_intro);
        tvWordNum = (TextView)findViewById(R.id.text_words_num);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter only reports the length and does not limit input. For example, 499
                // characters show "499/500" in grey, and 500 or more turn it red.
                tvWordNum.setText(s.length() + "/500");
                if(s.length() < 500){
                    tvWordNum.setTextColor(getResources().getColor(R.color.color_grey));
                }else{
                    tvWordNum.setTextColor(getResources().getColor(R.color.color_red));
                }
            }
        });
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            qhId = bundle.getString("qiuhuiID");
            // intro stays null when the extras lack "qiuhuiIntro". The comparison in
            // onMenuItemClick then always counts the text as changed.
            intro = bundle.getString("qiuhuiIntro");
            editText.setText(intro);
        }
    }

    @Override
    protected void setMenuId() {
        menuId = R.menu.menu_qh_huo_dong_intro;
    }

    @Override
    protected void onMenuItemClick(MenuItem item) {
        // Leading and trailing spaces are dropped, so text made only of spaces counts as empty.
        newIntro = editText.getText().toString().trim();
        if(newIntro.isEmpty()){
            ToastUtil.showToast("请输入活动介绍");
        }else{
            // Only the new text is trimmed. An original such as "abc " against a new "abc"
            // therefore counts as changed and is sent.
            if(newIntro.equals(intro)){
                // An unchanged intro closes the screen without a result, so the caller's
                // onActivityResult receives no data.
                finish();
            }else{
                DialogUtil.showProgressDialog(this);
                HuoDongApi.jieshao(qhId,newIntro,this);
            }
        }
    }

    @Override
    public int onApiResult(int api, String json) {
        if(super.onApiResult(api, json) == 200){
            switch (api){
                case 403:
                    Intent intent = new Intent();
                    // QH_HuoDongManagerActivity reads this key for request 101.
                    intent.putExtra("qiuhui_intro",newIntro);
                    finishResultAnim(intent);
                    break;
            }
        }
        return 0;
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {

    }
}
