/*
 * Edits the free-text detail introduction of the event, with a string resource as the starting
 * text. A text watcher keeps a counter in the form "n/500" and colours it red only when the length
 * is exactly 500. The menu action returns the text as typed under "intro".
 */
package com.ralveria.android.activity.qiuhui.create;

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

public class SetDetailIntroActivity extends BaseActivity{

    EditText etIntro;
    TextView tvWordsNum;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_detail_intro);
    }

    @Override
    protected void initViews() {
        etIntro = (EditText) findViewById(R.id.edit_intro);
        tvWordsNum = (TextView) findViewById(R.id.text_words_num);
        etIntro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length() == 500){
                    tvWordsNum.setTextColor(getResources().getColor(R.color.color_red));
                }else {
                    tvWordsNum.setTextColor(getResources().getColor(R.color.color_black));
                }
                tvWordsNum.setText(s.length() + "/500");
            }
        });

        // An absent bundle and an absent or empty "intro" both fall back to the default resource
        // text, so the editor never opens blank.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String intro = bundle.getString("intro");
            if (intro != null && !intro.isEmpty()) {
                etIntro.setText(intro);
            } else {
                etIntro.setText(getResources().getString(R.string.set_detail_intro_default));
            }
        } else {
            etIntro.setText(getResources().getString(R.string.set_detail_intro_default));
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
        menuId = R.menu.menu_set_detail_intro;
    }

    @Override
    protected void onMenuItemClick(MenuItem item) {
        // The text is not trimmed here, unlike the other screens, and it is returned even when
        // empty.
        String intro = etIntro.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("intro",intro);
        finishResultAnim(intent);
    }

}
