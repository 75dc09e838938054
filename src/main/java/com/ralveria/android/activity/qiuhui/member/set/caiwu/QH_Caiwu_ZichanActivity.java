/*
 * Shows a club's asset figures and links to withdrawal and to the count card manager. The club
 * entity and the member status come from the extras. onResume asks QiuHuiApi.zichan for the
 * figures each time the screen returns to the front, and onApiResult fills the five text views and
 * keeps the cash amount for withdrawal. The entity returned by the card manager replaces the held
 * one and is handed back on exit.
 */
package com.ralveria.android.activity.qiuhui.member.set.caiwu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.entity.QiuHuiEntity;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.http.QiuHuiApi;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.ToastUtil;

public class QH_Caiwu_ZichanActivity extends BaseActivity {
    TextView tvDangqianJine, tvLishiLeiji, tvLeijiTixian, tvHuiyuanJine, tvCikaCishu;
    QiuHuiEntity qiuHuiEntity;
    /**
     * Parsed from cash_amount and passed to TiXianActivity; it stays 0 until a reply with a
     * non-empty amount arrives.
     */
    double ke_tixian_jine = 0;
    /**
     * Read from the extras; withdrawal is opened only when it equals 5.
     */
    int huiyuan_status = 0;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_qh__caiwu__zichan);
    }

    @Override
    protected void initViews() {
        tvDangqianJine = (TextView) findViewById(R.id.text_dangqian_jine);
        tvLishiLeiji = (TextView) findViewById(R.id.text_lishi_leiji);
        tvLeijiTixian = (TextView) findViewById(R.id.text_leiji_tixian);
        tvHuiyuanJine = (TextView) findViewById(R.id.text_huiyuan_jine);
        tvCikaCishu = (TextView) findViewById(R.id.text_cika_cishu);

        Bundle bundle = getIntent().getExtras();
        if (bundle == null)
            return;
        // The progress dialog is shown here only when extras exist; the request itself is sent in
        // onResume.
        DialogUtil.showProgressDialog(this);
        qiuHuiEntity = bundle.getParcelable("qiuhui");
        huiyuan_status = bundle.getInt("huiyuan_status");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from withdrawal or the card manager reloads the
        // figures. With no entity, no request is made.
        if (qiuHuiEntity != null)
            QiuHuiApi.zichan(qiuHuiEntity.getId(), this);
    }

    @Override
    public int onApiResult(int code, String json) {
        if (super.onApiResult(code, json) == 200) {
            if (code == 314) {// 资产查询
                // All five figures are read from the detail node of the reply. An empty or missing
                // cash_amount leaves ke_tixian_jine unchanged.
                String detail = JsonUtil.getNodeJson(json, "detail");
                String dangqianjine = JsonUtil.getNodeJson(detail, "cash_amount");
                String lishileiji = JsonUtil.getNodeJson(detail, "lishi_leiji");
                String leijitixian = JsonUtil.getNodeJson(detail, "leiji_tixian");
                String huiyuanjine = JsonUtil.getNodeJson(detail, "huiyuan_jine");
                String cikacishu = JsonUtil.getNodeJson(detail, "card");

                if (dangqianjine != null && !dangqianjine.isEmpty())
                    ke_tixian_jine = Double.parseDouble(dangqianjine);

                tvDangqianJine.setText(dangqianjine + "元");
                tvLishiLeiji.setText(lishileiji + "元");
                tvLeijiTixian.setText(leijitixian + "元");
                tvHuiyuanJine.setText(huiyuanjine + "元");
                tvCikaCishu.setText(cikacishu + "次");
            }
        }
        return 0;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_yue_tixian:
                if (huiyuan_status == 5) {
                    // The amount is added to this screen's own extras, so the withdrawal screen
                    // also receives qiuhui and huiyuan_status.
                    Bundle bundle = getIntent().getExtras();
                    bundle.putDouble("ke_tixian_jine", ke_tixian_jine);
                    go(TiXianActivity.class, bundle);
                } else {
                    ToastUtil.showToast("只有会长才能提现");
                }
                break;

            case R.id.text_huiyuan_card:
                Bundle bundle = new Bundle();
                bundle.putParcelable("qiuhui", qiuHuiEntity);
                // Request code 101 is matched in onActivityResult to take back the updated entity.
                goResult(101, QH_Caiwu_VipCard_ManagerActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 101:
                    // Takes the entity the card manager returned, which carries its cards after a
                    // successful upload; doFinish then passes it on to this screen's caller.
                    qiuHuiEntity = data.getParcelableExtra("qiuhui");
                    break;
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

    private void doFinish() {
        Intent intent = new Intent();
        intent.putExtra("qiuhui", qiuHuiEntity);
        finishResultAnim(intent);
    }
}
