/*
 * Lets an operator add to or deduct from a member's remaining balance (shengyu_jine from the
 * intent) by an amount typed in etJine. calc() runs on each text change, each radio change and
 * once at startup. It trims the typed amount to at most two decimals, applies the chosen mode,
 * clamps deductions at zero and shows the resulting balance. The OK button sends the signed
 * difference to QiuHuiApi.shengyu_jine, and result code 316 closes the screen.
 */
package com.ralveria.android.activity.qiuhui.member.liebiao;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.http.QiuHuiApi;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.ToastUtil;

/**
 * @描述 修改会费
 */

public class ModifyHuifeiActivity extends BaseActivity {

    TextView tvYue, tvCalc;
    EditText etJine;
    RadioGroup group;

    /**
     * shengyuJine is the balance from the intent. calcJine is the balance after adjustment and is
     * sent relative to shengyuJine. tiaozhengJine is the parsed amount.
     */
    double shengyuJine = 0;
    double calcJine = 0;
    double tiaozhengJine = 0;

    private static final int ADD = 1;
    private static final int REDUCE = 2;

    private int operate = ADD;

    String userId, qiuhuiId;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_modify_huifei);
    }

    @Override
    protected void initViews() {
        tvYue = findViewById(R.id.text_yue);
        tvCalc = findViewById(R.id.text_calc);
        etJine = findViewById(R.id.edit_jine);
        group = findViewById(R.id.radio_group);

        etJine.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                calc();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_add:
                        operate = ADD;
                        break;
                    case R.id.radio_reduce:
                        operate = REDUCE;
                        break;
                }
                calc();
            }
        });

        Bundle bundle = getIntent().getExtras();
        userId = bundle.getString("user_id");
        qiuhuiId = bundle.getString("qiuhui_id");
        shengyuJine = bundle.getDouble("shengyu_jine");
        // The balance is shown as a double turned to text, so 50 appears as "50.0".
        tvYue.setText(shengyuJine + "");
        // With the field empty, this first pass only sets the amount to 0. The result label stays
        // blank until something is typed.
        calc();
    }

    private void calc() {
        String strJine = etJine.getText().toString().trim();
        // An empty field leaves calcJine and the result label as the last non-empty pass set them.
        if (TextUtils.isEmpty(strJine)) {
            tiaozhengJine = 0;
        } else {
            int len = strJine.length();
            // Any text that starts with two zeros collapses to a single "0", so "005" and "00.5"
            // both become "0".
            while (strJine.startsWith("00")) {
                strJine = "0";
            }
            if (strJine.contains(".")) {
                // ".5" becomes "0.5", and "1.234" is cut to "1.23" by truncation, not rounding.
                if (strJine.startsWith("."))
                    strJine = "0" + strJine;
                if (strJine.length() - strJine.indexOf(".") > 3)
                    strJine = strJine.substring(0, strJine.indexOf(".") + 3);
            } else {
                // Without a decimal point, one leading zero is dropped, so "05" becomes "5".
                if (strJine.length() > 1 && strJine.startsWith("0"))
                    strJine = strJine.substring(1, strJine.length());
            }
            // The field is rewritten only when its length changed. The rewrite re-enters calc()
            // through the watcher, and that pass finds nothing left to trim.
            if (strJine.length() != len) {
                etJine.setText(strJine);
                etJine.setSelection(strJine.length());
            }
            tiaozhengJine = Double.parseDouble(strJine);
            switch (operate) {
                case ADD:
                    calcJine = shengyuJine + tiaozhengJine;
                    break;
                case REDUCE:
                    calcJine = shengyuJine - tiaozhengJine;
                    // Deducting more than the balance clamps the result at 0 and writes the whole
                    // balance back into the field. For example, a balance of 50.0 with 80 typed
                    // shows "50.0". That rewrite re-enters calc(), which now finds nothing to trim
                    // and no overdraw, and stops.
                    if (calcJine < 0) {
                        calcJine = 0;
                        tiaozhengJine = shengyuJine;
                        etJine.setText(tiaozhengJine + "");
                        etJine.setSelection(etJine.getText().length());
                    }
                    break;
            }
            // This trimming is for display only: a computed 3.456 shows as 3.45, while calcJine
            // keeps full precision for the request.
            String strCalc = calcJine + "";
            //最多保留两位小数
            if (strCalc.contains(".") && strCalc.length() - strCalc.indexOf(".") > 3)
                strCalc = strCalc.substring(0, strCalc.indexOf(".") + 3);
            tvCalc.setText(Html.fromHtml("调整后余额<font color='#e60000'>" + strCalc + "</font>元"));
        }
    }

    @Override
    protected void setToolbar(Toolbar toolBar) {
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                String strJine = etJine.getText().toString().trim();
                if (TextUtils.isEmpty(strJine)) {
                    ToastUtil.showToast("请输入调整金额");
                    return;
                }
                DialogUtil.showProgressDialog(this);
                // The delta is signed: deducting 20 from a balance of 50 sends -20.0.
                QiuHuiApi.shengyu_jine(userId, qiuhuiId, calcJine - shengyuJine, this);
                break;
        }
    }

    @Override
    public int onApiResult(int apiCode, String result) {
        if (super.onApiResult(apiCode, result) == 200) {
            // Only result code 316, after a 200 from the base handling, closes the screen.
            if (apiCode == 316) {
                finishAnim();
            }
        }
        return 0;
    }

}
