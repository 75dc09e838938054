/*
 * Runs signup, or a change to an existing signup, for one event passed in the intent. It first
 * asks the server for the user's current signup (api 406). The reply fills bmEntity and runs
 * showInitData once, which sets group labels, prices and the mode flags that calcFee reads. After
 * that, each group tap, headcount button or checkbox tick recalculates the total and the amount
 * left to pay after punch cards and account balance. Submitting sends deltas against the server's
 * counts (api 405). If the reply carries a charge, payment goes through PingppUtil, and the
 * outcome is read in onActivityResult under request code 837.
 */
package com.ralveria.android.activity.huodong.browse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.CouheApplication;
import com.ralveria.android.R;
import com.ralveria.android.entity.HDBaomingEntity;
import com.ralveria.android.entity.HuoDongEntity;
import com.ralveria.android.http.HuoDongApi;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.LogUtil;
import com.ralveria.android.util.PingppUtil;
import com.ralveria.android.util.ToastUtil;

import java.util.ArrayList;

// 报名页面：组织者｜会员 与 非会员
public class SignupVipUserActivity extends BaseActivity {

    HuoDongEntity hdEntity;
    HDBaomingEntity bmEntity;

    /**
     * The three group buttons. Index i matches zuCurrent i + 1, and each button is labelled with
     * one of the first three allowed group levels.
     */
    TextView[] tvZus = new TextView[3];
    TextView tvNanGuys, tvNvGuys, tvCika, tvAccount, tvHdName, tvSurplusFee;       // 已选男/女、补差价
    TextView tvPriceNan, tvPriceNv, tvAllFee;
    Button btnSignup;
    CheckBox cbCika, cbAccount;
    LinearLayout layCika, layDaibao;                // 次卡、代报

    /**
     * The selected button, 1-based, so nanGuys and nvGuys are indexed with zuCurrent - 1.
     */
    int zuCurrent = 1;
    /**
     * Headcounts per button. They start as the server's base count plus its pending M_ count, and
     * on submit each one minus the base count is sent back as M_nan_x or M_nv_x.
     */
    int[] nanGuys = {0, 0, 0};      // 男现有 nan_1 nan_2 nan_3
    int[] nvGuys = {0, 0, 0};
    int feeNan = 0;     // 各自价格
    int feeNv = 0;
    String mSex = "男"; // 用户性别
    int cashCika = 0;   // 用户已购全部次卡
    int useCika = 0;    // 本次可用次卡
    double useAccount = 0D;     // 可用账户余额
    double cashAccount = 0D;    // 用户账户余额
    boolean allowCika = true;
    boolean allowDaibao = true;
    boolean isVipUser = true;   // 组织者或会员
    /**
     * Group levels 1 to 10 whose limit is above 0, in ascending order. Only the first three get
     * buttons.
     */
    ArrayList<Integer> zuList = new ArrayList<>();  // 允许报名的组,小于3要隐藏3

    double allFee;              // 报名总金额
    int allTime = 0;            // 报名总人数
    double surplusFee = 0D;     // 根据选择 卡和余额 计算出剩余应支付费用
    /**
     * Can be negative: a negative value hands back balance that was spent earlier.
     */
    double mAccount = 0D;    // 选择使用的余额，每次页面计算后赋值
    /**
     * Cards added on top of bmEntity.getCard(). It goes negative when fewer people are signed up
     * than cards used before.
     */
    int mCard = 0;      // 选择使用的卡（范围内取小值）

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_signup_vip_user);
    }

    @Override
    protected void initViews() {
        DialogUtil.showProgressDialog(this);

        cbCika = (CheckBox) findViewById(R.id.checkbox_cika);
        cbAccount = (CheckBox) findViewById(R.id.checkbox_zhanghu);
        layDaibao = (LinearLayout) findViewById(R.id.layout_daibao);
        layCika = (LinearLayout) findViewById(R.id.layout_cika);
        tvNanGuys = (TextView) findViewById(R.id.text_daibao_nan);
        tvNvGuys = (TextView) findViewById(R.id.text_daibao_nv);
        tvPriceNan = (TextView) findViewById(R.id.text_price_nan);
        tvPriceNv = (TextView) findViewById(R.id.text_price_nv);
        tvAllFee = (TextView) findViewById(R.id.text_all_fee);
        tvSurplusFee = (TextView) findViewById(R.id.text_more_fee);
        tvCika = (TextView) findViewById(R.id.text_cika);
        tvAccount = (TextView) findViewById(R.id.text_account);
        tvHdName = (TextView) findViewById(R.id.text_hd_name);
        btnSignup = (Button) findViewById(R.id.btn_sign_up);

        // The ids text_zu_1 to text_zu_3 are looked up by name to fill tvZus in order.
        for (int i = 1; i <= 3; i++) {
            tvZus[i - 1] = (TextView) findViewById(getResources().getIdentifier(
                    "text_zu_" + i, "id", getPackageName()));
        }

        // Ticking or unticking either checkbox recalculates the fees straight away. calcFee
        // returns early while bmEntity is still null.
        cbAccount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calcFee();
            }
        });
        cbCika.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calcFee();
            }
        });

        // Signup details are requested only when a club id is present. The reply (api 406) fills
        // bmEntity and then calls showInitData, so bmEntity stays null until that reply arrives,
        // and until then taps and ticks change nothing.
        Bundle data = getIntent().getExtras();
        if (data != null) {
            hdEntity = data.getParcelable("huodong");
            if (hdEntity != null) {
                String qiuhuiID = hdEntity.getQiuhui_id();
                if (qiuhuiID != null && !qiuhuiID.isEmpty()) {
                    // The reply comes back through onApiResult with api 406.
                    HuoDongApi.modify(hdEntity.getId(), this);      // 请求报名信息
                } else {
                    ToastUtil.showToast("获取球会信息失败");
                }
            }
        }
    }

    /**
     * Runs from the 406 handler only after bmEntity is set, because it writes group levels into
     * bmEntity and reads its counts. It ends with calcFee so the first figures shown already
     * include cards and balance.
     */
    private void showInitData() {   // 初始化显示值
        if (hdEntity.getLimit_1() > 0) zuList.add(1);
        if (hdEntity.getLimit_2() > 0) zuList.add(2);
        if (hdEntity.getLimit_3() > 0) zuList.add(3);
        if (hdEntity.getLimit_4() > 0) zuList.add(4);
        if (hdEntity.getLimit_5() > 0) zuList.add(5);
        if (hdEntity.getLimit_6() > 0) zuList.add(6);
        if (hdEntity.getLimit_7() > 0) zuList.add(7);
        if (hdEntity.getLimit_8() > 0) zuList.add(8);
        if (hdEntity.getLimit_9() > 0) zuList.add(9);
        if (hdEntity.getLimit_10() > 0) zuList.add(10);
        tvHdName.setText(hdEntity.getTitle());

        int zuNum = zuList.size();
        // Each of Zu_1 to Zu_3 stores the group level behind its button, and hidden buttons get 0.
        // Example: if only limits 2 and 5 are set, the buttons read "2级组" and "5级组", the third is
        // invisible and Zu_3 = 0.
        if (zuNum >= 3) {       // 显示3个按钮
            tvZus[0].setText(String.valueOf(zuList.get(0)) + "级组");
            bmEntity.setZu_1(zuList.get(0));
            tvZus[1].setText(String.valueOf(zuList.get(1)) + "级组");
            bmEntity.setZu_2(zuList.get(1));
            tvZus[2].setText(String.valueOf(zuList.get(2)) + "级组");
            bmEntity.setZu_3(zuList.get(2));
        } else if (zuNum == 2) {    // 显示2个按钮
            tvZus[0].setText(String.valueOf(zuList.get(0)) + "级组");
            bmEntity.setZu_1(zuList.get(0));
            tvZus[1].setText(String.valueOf(zuList.get(1)) + "级组");
            bmEntity.setZu_2(zuList.get(1));
            tvZus[2].setVisibility(View.INVISIBLE);
            bmEntity.setZu_3(0);
        } else if (zuNum == 1) {    // 显示1个按钮
            tvZus[0].setText(String.valueOf(zuList.get(0)) + "级组");
            bmEntity.setZu_1(zuList.get(0));
            tvZus[1].setVisibility(View.INVISIBLE);
            bmEntity.setZu_2(0);
            tvZus[2].setVisibility(View.INVISIBLE);
            bmEntity.setZu_3(0);
        }
        mSex = CouheApplication.getUserInfo().getGender();
        LogUtil.e("user----> " + CouheApplication.getUserInfo().getMobile()
                + " -- " + CouheApplication.getUserInfo().getNickname());

        // A zero card price turns off allowCika, which forces the card term in calcFee's mCard to
        // 0.
        if (hdEntity.getPrice_cika() == 0) {        // 不允许次卡
            allowCika = false;
            layCika.setVisibility(View.GONE);
            findViewById(R.id.cutline_cika).setVisibility(View.GONE);
        }
        LogUtil.e(allowCika ? "允许次卡" : "不允许次卡");

        // zuzhizhe = 1 为组织者；0为会员 -1为非会员
        int userType = hdEntity.getZuzhizhe();
        // Values 1 and 0 get member prices. Every other value falls to non-member prices, which
        // also clears isVipUser.
        if (userType == 0 || userType == 1) {
            feeNan = hdEntity.getPrice_huiyuan_nan();
            feeNv = hdEntity.getPrice_huiyuan_nv();
            setTextDataCika(tvCika, cashCika, 0);
            setTextDataAccount(tvAccount, cashAccount, 0d);
        } else {        // 非会员
            isVipUser = false;
            feeNan = hdEntity.getPrice_feihuiyuan_nan();
            feeNv = hdEntity.getPrice_feihuiyuan_nv();
            layCika.setVisibility(View.GONE);
            findViewById(R.id.cutline_cika).setVisibility(View.GONE);
            cbAccount.setText("个人账户");
            setTextDataAccount(tvAccount, cashAccount, 0d);
        }
        tvPriceNan.setText("报名人数男  " + feeNan + "元/1人");
        tvPriceNv.setText("报名人数女  " + feeNv + "元/1人");

        LogUtil.e(hdEntity.getPrice_daibao() == 0 ? "不允许代报" : "允许代报");
        LogUtil.e("1组织者 0会员 -1非会员 ----> " + userType);
        // With proxy signup off, calcFee works in single-person mode.
        if (hdEntity.getPrice_daibao() == 0 || userType == -1) {      // 没有代报权限，隐藏代报布局
            allowDaibao = false;
            layDaibao.setVisibility(View.GONE);
        }

        // When baoming is 1 and the user is in single-person mode, calcFee zeroes every count, so
        // submitting asks for a total of 0 people.
        if (hdEntity.getBaoming() == 1) {
            if (isVipUser && allowDaibao) {
                btnSignup.setText("确认修改");
            } else {
                btnSignup.setText("取消修改");      // 非会员修改，只能全取消
            }
        } else {
            btnSignup.setText("确认报名");
        }

        // Restores what the user chose last time: the server's base count plus its pending change,
        // for each of the three buttons.
        nanGuys[0] = bmEntity.getNan_1() + bmEntity.getM_nan_1();       // 进来把上次选择值设置到界面
        nanGuys[1] = bmEntity.getNan_2() + bmEntity.getM_nan_2();
        nanGuys[2] = bmEntity.getNan_3() + bmEntity.getM_nan_3();
        nvGuys[0] = bmEntity.getNv_1() + bmEntity.getM_nv_1();
        nvGuys[1] = bmEntity.getNv_2() + bmEntity.getM_nv_2();
        nvGuys[2] = bmEntity.getNv_3() + bmEntity.getM_nv_3();
        tvNanGuys.setText("" + nanGuys[zuCurrent - 1]);     //  进来直接显示某组男女人数
        tvNvGuys.setText("" + nvGuys[zuCurrent - 1]);

        calcFee();
    }

    private void calcFee() {
        if (bmEntity == null) return;
        // Single-person mode drops all counts. With baoming 0 it puts exactly one person of the
        // user's gender in the selected group. With baoming 1 everything stays zero.
        if (!isVipUser || !allowDaibao) {      // 非会员，不能代报
            for (int i = 0; i < 3; i++) {
                nanGuys[i] = 0;
                nvGuys[i] = 0;
            }
            if (hdEntity.getBaoming() == 0) {           // 报名只选当前性别一个组
                if (mSex.equals("男")) {
                    nanGuys[zuCurrent - 1] = 1;
                } else {
                    nvGuys[zuCurrent - 1] = 1;
                }
            }
        }
        int allNan = nanGuys[0] + nanGuys[1] + nanGuys[2];
        int allNv = nvGuys[0] + nvGuys[1] + nvGuys[2];
        allFee = feeNan * allNan + feeNv * allNv;       // 计算出报名总金额
        allTime = allNan + allNv;

        // The new cards are capped by the people not yet covered by earlier cards, and by the
        // available cards when ticked (0 otherwise). Example: 5 people, 2 cards used before, 10
        // available and ticked gives min(3, 10) = 3, so useCard = 5. With 1 person, 2 used before
        // and unticked, it gives min(-1, 0) = -1.
        mCard = Math.min(allTime - bmEntity.getCard(), allowCika && cbCika.isChecked() ? cashCika : 0);   // 计算最大可选次卡
        int useCard = bmEntity.getCard() + mCard;               // 加上以前选择的值，为刷新显示值
        setTextDataCika(tvCika, cashCika, useCard);

        int surplusGuys = allTime - useCard;
        if (surplusGuys > 0) {
            // Cards cover the dearer gender first, and with equal prices women go first. Example:
            // men 100, women 80, 3 men and 2 women, useCard 4. That gives nanCard 3 and nvCard 1,
            // so cardFee = 380, allFee = 460 and surplusFee = 80.
            if (useCard > 0) {          // 男价高时次卡先抵男，否则先抵女
                int nanCard;
                int nvCard;
                if (feeNan > feeNv) {
                    nanCard = Math.min(useCard, allNan);
                    nvCard = Math.max(0, useCard - allNan);
                } else {
                    nvCard = Math.min(useCard, allNv);
                    nanCard = Math.max(0, useCard - allNv);
                }
                int cardFee = feeNan * nanCard + feeNv * nvCard;
                surplusFee = allFee - cardFee;
            } else {
                surplusFee = allFee;
            }
        } else {
            surplusFee = 0D;    // 次卡已抵扣全部人数
        }

        // Balance already spent (shiyong_yue) and cash already paid (zhifu_jine) count toward the
        // cap; an overpayment hands back at most the balance spent. When unticked, mAccount is
        // minus the balance spent, so it is handed back. Example: 40 left, 10 used before, 100
        // available. Ticked gives 30 more and 0 to pay. Unticked gives -10 and 40 + 10 - 10 = 40
        // to pay.
        if (cbAccount.isChecked()) {
            mAccount = Math.min(cashAccount, Math.max(surplusFee - bmEntity.getZhifu_jine(), 0) - bmEntity.getShiyong_yue());
        } else {
            mAccount = 0 - bmEntity.getShiyong_yue();
        }
        setTextDataAccount(tvAccount, cashAccount, mAccount > 0 ? mAccount : 0);
        // Leaves what is still to pay after this time's balance, balance spent before and cash
        // paid before. It can go negative, and onClick clamps the submitted amount at 0.
        surplusFee = surplusFee - mAccount - bmEntity.getShiyong_yue() - bmEntity.getZhifu_jine();

        // Multi-person mode and first signups show the full total. A single-person change shows
        // the user's own gender price instead.
        if ((isVipUser && allowDaibao) || hdEntity.getBaoming() != 1) {
            tvAllFee.setText("￥" + allFee + "/" + allTime + "人");
        } else {        // 非会员修改报名时按单人价格显示
            int canChooseNum = mSex.equals("男") ? feeNan : feeNv;
            tvAllFee.setText("￥" + canChooseNum + "/1人");
        }
        tvSurplusFee.setText("￥" + surplusFee + " ");
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    
    /**
     * Also stores the shown amount in useAccount.
     */
    private void setTextDataAccount(TextView tv, double all, double use) {
        String unit = "元";
        tv.setText("剩余" + all + unit + "，本次最多可用" + use + unit);
        useAccount = use;
    }

    /**
     * Also stores the shown count in useCika.
     */
    private void setTextDataCika(TextView tv, int all, int use) {
        String unit = "次";
        tv.setText("剩余" + all + unit + "，本次最多可用" + use + unit);
        useCika = use;
    }

    @Override
    public void onClick(View view) {
        // Taps do nothing until the 406 reply has filled bmEntity.
        if (bmEntity == null) return;
        switch (view.getId()) {
            case R.id.btn_sign_up:
                // Sends changes, not totals: each M_ count is the new headcount minus the server's
                // base. The card and balance values are this time's deltas, and the cash due is
                // never below 0.
                bmEntity.setM_nan_1(nanGuys[0] - bmEntity.getNan_1());
                bmEntity.setM_nan_2(nanGuys[1] - bmEntity.getNan_2());
                bmEntity.setM_nan_3(nanGuys[2] - bmEntity.getNan_3());
                bmEntity.setM_nv_1(nvGuys[0] - bmEntity.getNv_1());
                bmEntity.setM_nv_2(nvGuys[1] - bmEntity.getNv_2());
                bmEntity.setM_nv_3(nvGuys[2] - bmEntity.getNv_3());
                bmEntity.setM_card(mCard);
                bmEntity.setM_shiyong_yue(mAccount);
                bmEntity.setM_zhifu_jine(surplusFee < 0 ? 0D : surplusFee);
                HuoDongApi.baoming(bmEntity, this);
                break;
            // Tapping the row flips the checkbox, which fires its listener and recalculates.
            case R.id.layout_cika:
                cbCika.setChecked(!cbCika.isChecked());
                break;
            case R.id.layout_zhanghu:
                cbAccount.setChecked(cbAccount.isChecked() ? false : true);
                break;
            case R.id.text_zu_1:
                // Switching groups works in multi-person mode, or in single-person mode only
                // before signing up (baoming not 1).
                if ((isVipUser && allowDaibao) || hdEntity.getBaoming() != 1) {
                    zuCurrent = 1;
                    setCurrentView();
                }
                break;
            case R.id.text_zu_2:
                if ((isVipUser && allowDaibao) || hdEntity.getBaoming() != 1) {
                    zuCurrent = 2;
                    setCurrentView();
                }
                break;
            case R.id.text_zu_3:
                if ((isVipUser && allowDaibao) || hdEntity.getBaoming() != 1) {
                    zuCurrent = 3;
                    setCurrentView();
                }
                break;
            case R.id.btn_nan_jian:
                jianGuysNan();
                break;
            case R.id.btn_nan_jia:
                jiaGuysNan();
                break;
            case R.id.btn_nv_jian:
                jianGuysNv();
                break;
            case R.id.btn_nv_jia:
                jiaGuysNv();
                break;
        }
    }

    /**
     * Highlights the selected button and resets the others, shows that group's counts, then
     * recalculates. In single-person mode calcFee moves the one person to the new group.
     */
    private void setCurrentView() {
        for (TextView tv : tvZus) {        // 重置所有按钮
            tv.setBackgroundResource(R.drawable.shape_style_04);
            tv.setTextColor(ContextCompat.getColor(this, R.color.color_black));
        }
        tvZus[zuCurrent - 1].setBackgroundResource(R.drawable.shape_style_05);
        tvZus[zuCurrent - 1].setTextColor(getResources().getColor(R.color.color_white));
        tvNanGuys.setText("" + nanGuys[zuCurrent - 1]);     //  切换到其他组，直接显示那组的
        tvNvGuys.setText("" + nvGuys[zuCurrent - 1]);
        calcFee();
    }

    /**
     * There is no upper limit here. calcFee alone decides the price of the new count.
     */
    private void jiaGuysNv() {
        int nv = ++nvGuys[zuCurrent - 1];
        tvNvGuys.setText("" + nv);
        calcFee();
    }

    /**
     * Stops at 0, so a count never goes negative.
     */
    private void jianGuysNv() {
        int nv = nvGuys[zuCurrent - 1] == 0 ? 0 : --nvGuys[zuCurrent - 1];
        tvNvGuys.setText("" + nv);
        calcFee();
    }

    private void jiaGuysNan() {
        int nan = ++nanGuys[zuCurrent - 1];
        tvNanGuys.setText("" + nan);
        calcFee();
    }

    private void jianGuysNan() {
        int nan = nanGuys[zuCurrent - 1] == 0 ? 0 : --nanGuys[zuCurrent - 1];
        tvNanGuys.setText("" + nan);
        calcFee();
    }

    // 接口回调
    @Override
    public int onApiResult(int api, String json) {
        // Only handles replies whose base handling returned 200, and always returns 0.
        if (super.onApiResult(api, json) == 200) {
            String detail;
            switch (api) {
                case 405:       // 报名
                    detail = JsonUtil.getNodeJson(json, "detail");
                    LogUtil.e("result : " + detail);
                    String charge = JsonUtil.getNodeJson(detail, "charge");
                    // An empty or missing charge means nothing is owed, so the page closes.
                    // Otherwise the charge is handed to the payment flow.
                    if (charge == null || charge.isEmpty()) {       // 无需支付时，直接结束
                        finishAnim();
                    } else {
                        PingppUtil.alipay(this, charge);
                    }
                    break;
                case 406:        // 获取报名信息
                    Class<HDBaomingEntity> eClass = HDBaomingEntity.class;
                    detail = JsonUtil.getNodeJson(json, "detail");
                    bmEntity = JsonUtil.getObj(eClass, detail);
                    if (bmEntity != null) {
                        // Type 0 leaves cashCika at 0, so no cards can be used. Any other type
                        // loads the card total as well.
                        if (bmEntity.getType() == 0) {      // 无次卡
                            cashAccount = bmEntity.getCash_amount();
                        } else {
                            cashCika = bmEntity.getTotal_card();
                            cashAccount = bmEntity.getCash_amount();
                        }
                        showInitData();
                    }
                    break;

            }
        }
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            // Only success closes the page. Cancel, failure and a missing plugin just show a
            // toast, so the user can try again.
            if (requestCode == 837) {       // 支付结果
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg");
                if (result != null) {
                    if (result.equals("success")) {
                        ToastUtil.showToast("支付成功");
                        finishAnim();
                    } else if (result.equals("cancel")) {
                        if (errorMsg != null && errorMsg.equals("user_cancelled")) {
                            ToastUtil.showToast("用户取消支付");
                        } else {
                            ToastUtil.showToast("支付已取消");
                        }
                    } else if (result.equals("fail")) {
                        ToastUtil.showToast("支付失败");
                    } else if (result.equals("invalid")) {
                        ToastUtil.showToast("未检测到支付插件");
                    }
                }
            }
        }
    }
}
