/*
 * Menu screen that passes the host intent's extras on to the intro editor or to
 * QH_HuoDongOperateActivity. The intro editor is started for a result. The text it returns under
 * "qiuhui_intro" is kept and handed back to the caller under "huodong_intro" when the screen
 * closes.
 */
package com.ralveria.android.activity.qiuhui.member.huodong;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;

public class QH_HuoDongManagerActivity extends BaseActivity {
    /**
     * Null until the intro editor returns a result. doFinish treats null and empty the same way.
     */
    String qiuhuiIntro = null;

    @Override
    protected void setContentView(Bundle inState) {
        setContentView(R.layout.activity_qh_huo_dong_manager);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = getIntent().getExtras();
        // With no extras, neither click does anything.
        if(bundle != null){
            switch (v.getId()){
                case R.id.text_hd_intro:
                    if(qiuhuiIntro != null && !qiuhuiIntro.isEmpty()){
                        // Only a newly returned intro overrides the extras. Otherwise any
                        // qiuhuiIntro already in the extras from the caller goes to the editor
                        // unchanged.
                        bundle.putString("qiuhuiIntro",qiuhuiIntro);
                    }
                    goResult(101,QH_HuoDongIntroActivity.class,bundle);
                    break;
                case R.id.layout_hd_edit_create:
                    go(QH_HuoDongOperateActivity.class,bundle);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == RESULT_OK && data != null){
            if(requestCode == 101){
                // The editor writes this key only when a save succeeded. Finishing without a
                // change returns no data, so the value is kept.
                qiuhuiIntro = data.getStringExtra("qiuhui_intro");
            }
        }
    }

    @Override
    protected void onBackKey() {
        doFinish();
    }

    @Override
    protected void onMenuReturn() {
        doFinish();
    }

    private void doFinish(){
        // The result key changes here from "qiuhui_intro" to "huodong_intro", which
        // QH_HuoDongActivity reads.
        if(qiuhuiIntro != null && !qiuhuiIntro.isEmpty()){
            Intent intent = new Intent();
            intent.putExtra("huodong_intro",qiuhuiIntro);
            finishResultAnim(intent);
        }else{
            finishAnim();
        }
    }
}
