/*
 * Loads one HuoDong record by the id passed in the launching intent, fills the detail screen from
 * it, and routes taps and menu choices to follow-up screens or server calls. onResume calls
 * HuoDongApi.detail, and the reply arrives in onApiResult as api 402. There it is parsed into the
 * entity field and drawn by show(). The click handler and the menu handler both return early while
 * entity is null, so nothing acts before the first successful load. Replies 416 and 420 trigger a
 * fresh detail request, which redraws the screen through the same path.
 */
package com.ralveria.android.activity.huodong.browse;

import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.CouheApplication;
import com.ralveria.android.R;
import com.ralveria.android.activity.qiuguan.BrowseQiuGuanActivity;
import com.ralveria.android.activity.qiuhui.browse.QiuHuiDetailActivity;
import com.ralveria.android.entity.HuoDongEntity;
import com.ralveria.android.http.HuoDongApi;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.PhoneUtil;
import com.ralveria.android.util.PopupUtil;
import com.ralveria.android.util.TimeUtil;
import com.ralveria.android.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class BrowseHuoDongActivity extends BaseActivity {
    SimpleDraweeView draweeCover;// 封面
    TextView tvHdTitle;//活动名称
    TextView tvHdZuzhizhe;// 组织者
    TextView tvHdQiuhui;// 球会
    TextView tvHdQiuguan;// 球馆
    TextView tvHdTime;// 日期
    TextView tvHdOverTime;// 报名截止
    TextView tvHdGuys;// 各组人员
    TextView tvHdFee;// 各组费用
    TextView tvHdType;// 活动类型
    TextView tvHdAuth;// 报名对象
    TextView tvHdQiu;// 比赛球道
    TextView tvHdIntro;// 内容介绍
    TextView tvHdMianze;// 免责说明
    Button btnBaoming;
    Button btnQiandao;

    Toolbar toolbar;
    /**
     * Stays null until the first 402 reply parses. Later successful loads replace it, and a failed
     * parse keeps the previous value.
     */
    HuoDongEntity entity = null;

    @Override
    protected void setContentView(Bundle inState) {
        setContentView(R.layout.activity_browse_huo_dong);
    }

    @Override
    protected void initViews() {
        // The progress dialog opens before any request exists, because HuoDongApi.detail is only
        // sent later from onResume.
        DialogUtil.showProgressDialog(this);
        draweeCover = (SimpleDraweeView) findViewById(R.id.drawee_cover);//封面

        tvHdTitle = (TextView) findViewById(R.id.text_hd_title);    //名称

        tvHdZuzhizhe = (TextView) findViewById(R.id.text_hd_zuzhizhe);  //组织者
        tvHdQiuhui = (TextView) findViewById(R.id.text_hd_qiuhui); //球会
        tvHdQiuguan = (TextView) findViewById(R.id.text_hd_qiuguan); //球馆
        tvHdTime = (TextView) findViewById(R.id.text_hd_time); //日期
        tvHdFee = (TextView) findViewById(R.id.text_hd_fee);//费用
        tvHdGuys = (TextView) findViewById(R.id.text_hd_guys);//各组人数
        tvHdOverTime = (TextView) findViewById(R.id.text_hd_over_time);// 报名截止
        tvHdType = (TextView) findViewById(R.id.text_hd_type);//活动类型
        tvHdAuth = (TextView) findViewById(R.id.text_hd_auth);// 报名对象
        tvHdQiu = (TextView) findViewById(R.id.text_hd_qiu);// 比赛球道
        tvHdIntro = (TextView) findViewById(R.id.text_hd_intro);// 内容介绍
        tvHdMianze = (TextView) findViewById(R.id.text_hd_mianze);// 免责说明

        btnBaoming = (Button) findViewById(R.id.btn_baoming);// 报名
        btnQiandao = (Button) findViewById(R.id.btn_qiandao);// 签到
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and not only on creation, so coming back from the sign-up, kick or
        // check-in screens reloads the record and redraws the buttons.
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no id to load, so the user is told the item does not exist and
        // the screen closes.
        if (bundle == null) {
            ToastUtil.showToast("该活动不存在");
            finishAnim();
        } else {
            String huodongID = bundle.getString("huodongID");
            HuoDongApi.detail(huodongID, this);
        }

    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        // Kept so that onMenuItemClick can anchor its manager popup to the toolbar.
        this.toolbar = toolbar;
        toolbar.setTitle(R.string.browse_huo_dong_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * 设置菜单
     */
    @Override
    protected void setMenuId() {
        menuId = R.menu.menu_browse_huo_dong;
    }

    /**
     * 如果是管理员，弹出菜单显示踢人，取消活动和代签到
     */
    @Override
    protected void onMenuItemClick(MenuItem item) {
        // The manager popup opens only when getZuzhizhe() is positive. Zero, negative values such
        // as -1, and a not-yet-loaded entity all return silently.
        if(entity == null || entity.getZuzhizhe()==0 || !(entity.getZuzhizhe() > 0)){
            return;
        }
        // The popup's own listener handles the choice. The item passed to this method is not
        // examined, so any item in the base menu opens the popup.
        PopupMenu popupMenu = PopupUtil.showPopMenu(this,R.menu.menu_browse_huo_dong_manager,toolbar);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    // 活动踢人
                    case R.id.action_hd_kick:
                        // The kick screen and the proxy check-in screen both receive the whole
                        // entity as a Parcelable under "huodong".
                        Bundle bunTiren = new Bundle();
                        bunTiren.putParcelable("huodong", entity);
                        go(TirenActivity.class, bunTiren);
                        break;
                    // 代签到
                    case R.id.action_hd_dai_sign:
                        Bundle bunDaiqian = new Bundle();
                        bunDaiqian.putParcelable("huodong", entity);
                        go(DaiQiandaoActivity.class, bunDaiqian);
                        break;
                    // 取消活动
                    case R.id.action_hd_cancel:
                        DialogUtil.showDialogStyle2(BrowseHuoDongActivity.this, "", "取消活动后，此次活动终止，\n 所有报名人员取消报名", "取消", "确定", new DialogUtil.IDialog1Callback() {
                            @Override
                            public void onRight() {
                                DialogUtil.showProgressDialog(BrowseHuoDongActivity.this);
                                // Only the right-hand confirm button sends status -1 for this id,
                                // after a progress dialog is shown.
                                HuoDongApi.status(entity.getId(), -1, BrowseHuoDongActivity.this);
                            }
                        });
                        break;
                }
                // Returning false reports the item as not consumed, although navigation has
                // already happened above.
                return false;
            }
        });

    }


    @Override
    public void onClick(View v) {
        if (entity == null) {
            return;
        }

        switch (v.getId()){
            // 拨打组织者电话
            case R.id.ibtn_phone:
                PhoneUtil.takePhoneCall(this, entity.getZuzhizhe_mobile(), true);
                break;
            //球馆详情
            case R.id.tr_sign_up_venue:
                // BrowseQiuGuanActivity and QiuHuiDetailActivity get only an id string, under
                // "qiuguanID" and "qiuhuiID", while the member list gets the whole entity.
                Bundle bundle = new Bundle();
                bundle.putString("qiuguanID",entity.getQiuguan_id());
                go(BrowseQiuGuanActivity.class, bundle);
                break;
            //报名成员
            case R.id.tr_sign_up_num:
                Bundle bunSignGuys = new Bundle();
                bunSignGuys.putParcelable("huodong",entity);
                go(SignUpMembersActivity.class, bunSignGuys);
                break;
            //球会主页
            case R.id.tr_sign_up_meeting:
                Bundle bunQiuhui = new Bundle();
                bunQiuhui.putString("qiuhuiID", entity.getQiuhui_id());
                go(QiuHuiDetailActivity.class, bunQiuhui);
                break;

            //报名，取消报名
            case R.id.btn_baoming:
                //判断是否登陆
                if(!CouheApplication.isLogin())
                {
                    ToastUtil.showToast("你还未登录");
                    return;
                }
                //判断是否报名
                if(entity.getBaoming()==0){
                    // A baoming value of 0 means not yet signed up, so this branch leads to the
                    // sign-up screen. Any other value falls to the cancel dialog below.
                    int userType = entity.getZuzhizhe();
                    int allowFeihuiyuan = entity.getPrice_feihuiyuan();
                    // Sign-up is refused when getZuzhizhe() is -1 and getPrice_feihuiyuan() is 0,
                    // which is the same price value that show() labels as members only. For
                    // example, zuzhizhe 1 with price 0 still passes.
                    if(userType==-1 && allowFeihuiyuan==0){
                        ToastUtil.showToast("本活动只允许会员报名");
                        return;
                    }
                    // Only status 0 accepts sign-ups. This check runs after the membership check,
                    // so the members-only message wins when both fail.
                    if(entity.getStatus()!=0){
                        ToastUtil.showToast("该活动已停止报名");
                        return;
                    }

                    Bundle bundle2 = new Bundle();
                    bundle2.putParcelable("huodong",entity);
                    // The sign-up screen gets the full entity, and onResume reloads the record
                    // when the user comes back.
                    go(SignupVipUserActivity.class, bundle2);
                } else {
                    //取消报名
                    DialogUtil.showDialogStyle2(this,"取消报名","确定要取消报名？","取消","确定",new DialogUtil.IDialog1Callback() {
                        @Override
                        public void onRight() {
                            DialogUtil.showProgressDialog(BrowseHuoDongActivity.this);
                            // The cancel request is sent only after the right-hand button of the
                            // confirm dialog is pressed.
                            HuoDongApi.quxiao_baoming(entity.getId(),BrowseHuoDongActivity.this);
                        }
                    });
                }
                break;
            //留言
            case R.id.btn_liuyan:
                Bundle bunLiuyan = new Bundle();
                bunLiuyan.putParcelable("huodong",entity);
                go(HdLiuyanActivity.class,bunLiuyan);
                break;
            //签到
            case R.id.btn_qiandao:
                // A check-in request is sent only when getQiandao() is 0. Once checked in, the
                // same button reads 评价, but a tap here does nothing.
                if(entity.getQiandao()==0){
                    DialogUtil.showProgressDialog(this);
                    HuoDongApi.qiandao(entity.getId(),this);
                }

                break;
        }
    }

    @Override
    public int onApiResult(int api, String json) {
        // Results are handled only when the base class returns 200, and this override always
        // returns 0 whatever happened.
        if (super.onApiResult(api, json) == 200) {
            if (api == 402) {
                // The entity is parsed from the "detail" node of the reply. A null parse leaves
                // the old entity and the screen untouched.
                HuoDongEntity detail = JsonUtil.getObj(HuoDongEntity.class, JsonUtil.getNodeJson(json, "detail"));
                if (detail != null) {
                    entity = detail;
                    show();
                }else{
                    ToastUtil.showToast("获取活动信息失败");
                }
            }
            else if(api==416){
                // Both 416 and 420 reuse the current entity id to fetch the record again, so the
                // redraw comes through the 402 branch.
                HuoDongApi.detail(entity.getId(),this);
            }
            else if(api==420){
                HuoDongApi.detail(entity.getId(),this);
            }
        }
        return 0;
    }

    private void show() {
        if (entity != null) {
            // 封面
            FrescoData.fillDraweeView(draweeCover, entity.getImg());
            tvHdTitle.setText(entity.getTitle());
            tvHdZuzhizhe.setText(entity.getZuzhizhe_name());
            tvHdQiuhui.setText(entity.getQiuhui_title());
            tvHdQiuguan.setText(entity.getQiuguan_title());
            // The range joins the start as formatted by convertDate3 with the end from getHHmm,
            // separated by " -- ".
            tvHdTime.setText(TimeUtil.convertDate3(entity.getStart_time()) + " -- " + TimeUtil.getHHmm(entity.getEnd_time()));
            // Concatenating with an empty string makes setText receive text rather than the raw
            // value.
            tvHdOverTime.setText(""+entity.getLimit_time());
            tvHdType.setText(entity.getType_tags());
            // A non-member price of 0 is shown as members only, and any other value as open to
            // everyone.
            tvHdAuth.setText(entity.getPrice_feihuiyuan()==0?"会员":"所有人");
            tvHdQiu.setText(entity.getQiu());
            tvHdIntro.setText(entity.getJieshao());
            tvHdMianze.setText(entity.getMianze());
            // 费用
            StringBuffer sbFee = new StringBuffer();
            // The fee text is HTML that colours each price and is later parsed by Html.fromHtml.
            // The non-member row is added only when the male non-member price is above 0, so a
            // male price of 0 with a female price of 50 hides both non-member prices.
            sbFee.append("会员男<font color='#00cccc'>" + entity.getPrice_huiyuan_nan() + "</font>;");
            sbFee.append("会员女<font color='#00cccc'>" + entity.getPrice_huiyuan_nv() + "</font>");
            if (entity.getPrice_feihuiyuan_nan() > 0) {
                sbFee.append("<br/>非会员男<font color='#00cccc'>" + entity.getPrice_feihuiyuan_nan() + "</font>;");
                sbFee.append("非会员女<font color='#00cccc'>" + entity.getPrice_feihuiyuan_nv() + "</font>");
            }
            tvHdFee.setText(Html.fromHtml(sbFee.toString()));

            // 各组人数
            StringBuffer sbGuys = new StringBuffer();
            // Each of the ten groups is listed only if its limit is above 0, written as
            // signed-up/limit. For example, limit_2 of 16 with baoming_2 of 9 adds the line 二级组
            // 9/16人, and every group after the first starts with a line break.
            if (entity.getLimit_1() > 0) {
                sbGuys.append("一级组    " + entity.getBaoming_1() + "/" + entity.getLimit_1()+"人");
            }
            if (entity.getLimit_2() > 0) {
                sbGuys.append("\n二级组    " + entity.getBaoming_2() + "/" + entity.getLimit_2()+"人");
            }
            if (entity.getLimit_3() > 0) {
                sbGuys.append("\n三级组    " + entity.getBaoming_3() + "/" + entity.getLimit_3()+"人");
            }
            if (entity.getLimit_4() > 0) {
                sbGuys.append("\n四级组    " + entity.getBaoming_4() + "/" + entity.getLimit_4()+"人");
            }
            if (entity.getLimit_5() > 0) {
                sbGuys.append("\n五级组    " + entity.getBaoming_5() + "/" + entity.getLimit_5()+"人");
            }
            if (entity.getLimit_6() > 0) {
                sbGuys.append("\n六级组    " + entity.getBaoming_6() + "/" + entity.getLimit_6()+"人");
            }
            if (entity.getLimit_7() > 0) {
                sbGuys.append("\n七级组    " + entity.getBaoming_7() + "/" + entity.getLimit_7()+"人");
            }
            if (entity.getLimit_8() > 0) {
                sbGuys.append("\n八级组    " + entity.getBaoming_8() + "/" + entity.getLimit_8()+"人");
            }
            if (entity.getLimit_9() > 0) {
                sbGuys.append("\n九级组    " + entity.getBaoming_9() + "/" + entity.getLimit_9()+"人");
            }
            if (entity.getLimit_10() > 0) {
                sbGuys.append("\n十级组    " + entity.getBaoming_10() + "/" + entity.getLimit_10()+"人");
            }
            tvHdGuys.setText(sbGuys.toString());

            // 根据活动是否报名界面展示不同状态
            showBaomingState();
        }
    }

    /**
     * 根据活动是否报名界面展示不同状态
     */
    private void showBaomingState() {
        // Only baoming 1 shows the cancel label and the check-in button, which reads 签到 while
        // getQiandao() is 0 and 评价 otherwise. Any other baoming value shows 报名 and hides the
        // check-in button.
        if(entity.getBaoming() == 1){
            btnBaoming.setText("取消报名");
            btnQiandao.setVisibility(View.VISIBLE);
            int hasQiandao = entity.getQiandao();
            if(hasQiandao==0){
                btnQiandao.setText("签到");
            }else {
                btnQiandao.setText("评价");
            }
        }else {
            btnBaoming.setText("报名");
            btnQiandao.setVisibility(View.GONE);
        }
    }



}
