/*
 * Lets a member pick one of the club's punch cards and shows the member's remaining uses and
 * balance. initViews reads the club from the "qiuhui" parcelable, adds one clickable row per
 * filled card slot, and then requests the member's detail. onApiResult stores that detail in
 * myInfo and shows it; a paid result from QH_BuyCardPayActivity reloads it. Both the back key and
 * the toolbar return end in doFinish, which returns the figures only when myInfo has been loaded.
 */
package com.ralveria.android.activity.qiuhui.member.set;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.CouheApplication;
import com.ralveria.android.R;
import com.ralveria.android.entity.CikaEntity;
import com.ralveria.android.entity.QiuHuiEntity;
import com.ralveria.android.entity.UserInfoQH;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.http.QiuHuiApi;
import com.ralveria.android.util.DialogUtil;

/**
 * Lists the club's punch cards; a card opens QH_BuyCardPayActivity. On exit it hands the user's
 * remaining card uses and club balance back as card_cishu and qiuhui_jine.
 */
public class QH_BuyCardActivity extends BaseActivity {

    private TextView tvInfo;
    private QiuHuiEntity qiuHuiEntity;
    /**
     * Stays null until a 310 reply parses, and doFinish uses it to decide whether a result is
     * returned.
     */
    private UserInfoQH myInfo;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_qh_buy_card);
    }

    @Override
    protected void initViews() {
        tvInfo = (TextView) findViewById(R.id.text_info);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
            qiuHuiEntity = bundle.getParcelable("qiuhui");
        // Without a club no rows are built and nothing is loaded, so myInfo stays null and exit
        // returns no data.
        if (qiuHuiEntity == null)
            return;
        LinearLayout container = (LinearLayout) findViewById(R.id.container);
        LayoutInflater inflater = LayoutInflater.from(this);
        QiuHuiEntity q = qiuHuiEntity;
        // The six slots pair counts with prices by index: cishu[i] goes with price[i].
        String[] cishu = {q.getCard_1(), q.getCard_2(), q.getCard_3(), q.getCard_4(), q.getCard_5(), q.getCard_6()};
        String[] price = {q.getPrice_1(), q.getPrice_2(), q.getPrice_3(), q.getPrice_4(), q.getPrice_5(), q.getPrice_6()};
        for (int i = 0; i < 6; i++) {
            // Empty or "0" slots hold no card, as in QH_Caiwu_VipCard_ManagerActivity.
            if (cishu[i] == null || cishu[i].isEmpty() || cishu[i].equals("0"))
                continue;
            // The card number is the slot number, so if card_1 is "0" and card_2 is "10", the
            // first row shown is card 2.
            final CikaEntity card = new CikaEntity(i + 1, cishu[i], price[i]);
            TextView row = (TextView) inflater.inflate(R.layout.item_common_text_01, container, false);
            row.setText(card.getCardCishu() + "次卡    " + card.getCardValue() + "元");
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    b.putString("qiuhuiId", qiuHuiEntity.getId());
                    b.putString("qiuhuiName", qiuHuiEntity.getTitle());
                    b.putParcelable("card", card);
                    // Request code 1 is the one onActivityResult checks.
                    goResult(1, QH_BuyCardPayActivity.class, b);
                }
            });
            container.addView(row);
        }
        // If the container is still empty after the loop, a single note row without a click
        // listener is added.
        if (container.getChildCount() == 0) {
            TextView row = (TextView) inflater.inflate(R.layout.item_common_text_01, container, false);
            row.setText("该球会暂无次卡");
            container.addView(row);
        }
        // Runs after the rows are built; the reply fills tvInfo.
        loadMyInfo();
    }

    private void loadMyInfo() {
        DialogUtil.showProgressDialog(this);
        // Uses the logged-in user's id from CouheApplication and the club id; the reply comes back
        // to onApiResult as api 310.
        QiuHuiApi.huiyuan_detail(CouheApplication.getUserInfo().getId(), qiuHuiEntity.getId(), this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result carrying pay_result 1 reloads the figures; a cancel or any other value
        // keeps the current ones.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getIntExtra("pay_result", 0) == 1)
            loadMyInfo();
    }

    @Override
    public int onApiResult(int api, String json) {
        if (super.onApiResult(api, json) == 200 && api == 310) {
            // The member data sits under the "detail" node; if it doesn't parse, both myInfo and
            // the shown text keep their earlier values.
            UserInfoQH info = JsonUtil.getObj(UserInfoQH.class, JsonUtil.getNodeJson(json, "detail"));
            if (info != null) {
                myInfo = info;
                tvInfo.setText("剩余次数：" + info.getShengyu_cishu() + "次    球会余额：" + info.getShengyu_jine() + "元");
            }
        }
        return 0;
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle("购买次卡");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onBackKey() {
        // The back key and the toolbar return both end in doFinish, so the caller gets the same
        // result either way.
        doFinish();
    }

    @Override
    protected void onMenuReturn() {
        doFinish();
    }

    /**
     * Without the member's figures from the server the caller keeps its own.
     */
    private void doFinish() {
        if (myInfo == null) {
            finishAnim();
            return;
        }
        // The caller reads the remaining uses as card_cishu and the balance as qiuhui_jine.
        Intent intent = new Intent();
        intent.putExtra("card_cishu", myInfo.getShengyu_cishu());
        intent.putExtra("qiuhui_jine", myInfo.getShengyu_jine());
        finishResultAnim(intent);
    }
}
