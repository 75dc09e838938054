/*
 * A form for one count card's count and price, opened by the card manager. With operate 1 it edits
 * an existing card: the fields are prefilled and the count is locked. Otherwise it adds a card and
 * keeps the manager's list to check for duplicate counts. The menu action validates both values
 * and returns them with card_index.
 */
package com.ralveria.android.activity.qiuhui.member.set.caiwu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.entity.CikaEntity;
import com.ralveria.android.util.ToastUtil;

import java.util.ArrayList;

public class QH_Caiwu_VipCard_SetActivity extends BaseActivity {
    EditText etCishu, etJine;
    int operate = -1;
    /**
     * Stays -1 in add mode; the manager reads -1 as a new card.
     */
    int card_index = -1;
    String card_cishu, card_price;
    ArrayList<CikaEntity> cards;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_qh__caiwu__vip_card__set);
    }

    @Override
    protected void initViews() {
        etCishu = (EditText) findViewById(R.id.edit_cishu);
        etJine = (EditText) findViewById(R.id.edit_jine);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null)
            return;
        // getInt gives 0 for a missing key, so any operate other than 1 is treated as add.
        if (bundle.getInt("operate") == 1) {
            card_index = bundle.getInt("card_index");
            card_cishu = bundle.getString("card_cishu");
            card_price = bundle.getString("card_price");
            etCishu.setText(card_cishu);
            etJine.setText(card_price);
            etCishu.setEnabled(false);
        } else {
            cards = bundle.getParcelableArrayList("cards");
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
        menuId = R.menu.menu_qh__caiwu__vip_card__set;
    }

    @Override
    protected void onMenuItemClick(MenuItem item) {
        String cishu = etCishu.getText().toString().trim();
        if (cishu.isEmpty()) {
            ToastUtil.showToast("请输入次数");
            return;
        }

        String jine = etJine.getText().toString().trim();
        if (jine.isEmpty()) {
            ToastUtil.showToast("请输入金额");
            return;
        }

        //去掉次数前面可能的的0
        while (!cishu.isEmpty() && cishu.charAt(0) == '0') {
            cishu = cishu.substring(1, cishu.length());
        }
        if (cishu.isEmpty())
            cishu = "0";

        if (cishu.equals("0")) {
            ToastUtil.showToast("次数不能为0");
            return;
        }

        // cards is only set in add mode, so edits skip the duplicate check. Matching is by exact
        // string, so "07" is caught against an existing "7".
        if (cards != null && cards.size() > 0) {
            //判断是否还有相同的次数
            for (CikaEntity cika : cards) {
                String cardCishu = cika.getCardCishu();
                if (cardCishu.equals(cishu)) {
                    ToastUtil.showToast("已存在的次数");
                    return;
                }
            }
        }

        //去掉金额前面可能的的0
        while (!jine.isEmpty() && jine.charAt(0) == '0') {
            jine = jine.substring(1, jine.length());
        }
        if (jine.isEmpty())
            jine = "0";

        if (jine.equals("0")) {
            ToastUtil.showToast("金额不能为0");
            return;
        }

        // After stripping, a one-character price is 1 to 9, so "05" fails as "5" while "10"
        // passes.
        if (jine.length() == 1) {
            ToastUtil.showToast("金额不能小于10元");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("card_cishu", cishu);
        intent.putExtra("card_price", jine);
        intent.putExtra("card_index", card_index);
        finishResultAnim(intent);
    }
}
