/*
 * Lets an operator raise or lower a member's remaining count (shengyu_cishu, passed in the intent)
 * by an amount typed in etInput or stepped with the plus and minus buttons. Every edit, radio
 * change and button tap goes through calc(). calc() normalizes the typed amount, applies the add
 * or reduce mode, clamps at zero and shows the resulting count. The OK button sends the signed
 * difference between that result and the starting count through QiuHuiApi.shengyu_cishu, and the
 * screen closes when result code 315 comes back.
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
import com.ralveria.android.util.ToastUtil;

/**
 * @描述 修改次卡
 */

public class ModifyCikaActivity extends BaseActivity {

    TextView tvCishu, tvCalc;
    EditText etInput;
    RadioGroup group;

    /**
     * Starting count from the intent. calcCishu holds the count after adjustment, and the OK
     * button sends it relative to this value.
     */
    int shengyuCishu;
    int calcCishu = 0;

    private static final int ADD = 1;
    private static final int REDUCE = 2;

    private int operate = ADD;

    /**
     * One-shot flags set by the plus and minus buttons and cleared by calc() on its next pass. A
     * step of one is therefore applied once, even though calc() runs again when it rewrites the
     * field.
     */
    private boolean addOne = false;
    private boolean reduceOne = false;

    String userId, qiuhuiId;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_modify_cika);
    }

    @Override
    protected void initViews() {
        tvCishu = findViewById(R.id.text_cishu);
        tvCalc = findViewById(R.id.text_calc);
        etInput = findViewById(R.id.edit_input);
        group = findViewById(R.id.radio_group);

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Every keystroke recomputes. The setText calls inside calc() also land here.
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

        // Expects the extras to carry user_id, qiuhui_id and shengyu_cishu. A missing count reads
        // as 0.
        Bundle bundle = getIntent().getExtras();
        userId = bundle.getString("user_id");
        qiuhuiId = bundle.getString("qiuhui_id");
        shengyuCishu = bundle.getInt("shengyu_cishu");
        tvCishu.setText(shengyuCishu + "");
    }

    private void calc() {
        int tiaozhengCishu = 0;
        String strCishu = etInput.getText().toString().trim();
        String oldStr = strCishu;
        // Leading zeros are stripped before parsing, so "012" becomes "12". "000" becomes empty
        // and counts as 0.
        while (strCishu.startsWith("0")) {
            strCishu = strCishu.substring(1, strCishu.length());
        }
        // Values beyond the int range count as 0.
        if (!TextUtils.isEmpty(strCishu)) {
            try {
                tiaozhengCishu = Integer.parseInt(strCishu);
            } catch (NumberFormatException e) {
                tiaozhengCishu = 0;
            }
        }

        //点击+，浮动显示数字增加
        if (addOne) {
            ++tiaozhengCishu;
            addOne = false;
        }

        //点击-，浮动显示数字减少，最小为0
        if (reduceOne) {
            if (--tiaozhengCishu < 0) {
                tiaozhengCishu = 0;
            }
            reduceOne = false;
        }

        // Worked example with a starting count of 10. ADD with 5 gives 15. REDUCE with 15 gives
        // -5, so the result clamps to 0 and the amount is cut to 10, the most that can be removed.
        switch (operate) {
            case ADD:
                calcCishu = shengyuCishu + tiaozhengCishu;
                break;
            case REDUCE:
                calcCishu = shengyuCishu - tiaozhengCishu;
                if (calcCishu < 0) {
                    calcCishu = 0;
                    tiaozhengCishu = shengyuCishu;
                }
                break;
        }

        //输入框内容与规范后的数字不一致时（如"012"），回写规范后的数字
        if (!oldStr.equals(String.valueOf(tiaozhengCishu))) {
            etInput.setText(tiaozhengCishu + "");
            etInput.setSelection(etInput.getText().length());
        }

        tvCalc.setText(Html.fromHtml("调整后次数<font color='#e60000'>" + calcCishu + "</font>次"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_jia:
                addOne = true;
                calc();
                break;
            case R.id.ibtn_jian:
                reduceOne = true;
                calc();
                break;
            case R.id.btn_ok:
                // This empty check only catches a field that calc() has not yet touched. After any
                // calc() pass the field holds at least "0".
                String inputturnStr = etInput.getText().toString().trim();
                if (TextUtils.isEmpty(inputturnStr)) {
                    ToastUtil.showToast("请输入调整次数");
                    return;
                }
                // The delta is signed: reducing 3 from a count of 10 sends -3.
                QiuHuiApi.shengyu_cishu(userId, qiuhuiId, calcCishu - shengyuCishu, this);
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
            // The screen closes only after the server answers with code 315.
            if (apiCode == 315) {
                finishAnim();
            }
        }
        return 0;
    }


}
