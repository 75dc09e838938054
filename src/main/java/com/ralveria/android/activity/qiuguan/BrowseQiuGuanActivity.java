/*
 * Displays one venue's details, which are fetched from the backend. initViews shows a progress
 * dialog, binds the views and reads the "qiuguanID" extra. A non-empty id calls QiuGuanApi.detail
 * with this activity as the callback. A null or empty id shows a toast, hides the dialog and
 * finishes the screen. The response arrives in onApiResult, which parses the "detail" node into
 * the entity field and renders it through show(). onClick reads that same entity and ignores taps
 * until it is set; tapping the address opens a map at the venue's coordinates, and tapping the
 * phone dials it or offers a choice of numbers.
 */
package com.ralveria.android.activity.qiuguan;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.R;
import com.ralveria.android.activity.common.BaiduMap2Activity;
import com.ralveria.android.entity.QiuGuanEntity;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.http.QiuGuanApi;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.PhoneUtil;
import com.ralveria.android.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 浏览球馆信息
 */
public class BrowseQiuGuanActivity extends BaseActivity {

    //Views
    SimpleDraweeView drawee_view;
    TextView text_qg_name;
    TextView text_qiandao;
    TextView text_qg_address;
    TextView text_qg_phone;
    TextView text_qg_time;
    TextView text_qg_fee;
    TextView text_qg_qiuhui;
    TextView text_qg_huodong;

    //Entity
    QiuGuanEntity entity = null;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_browse_qiu_guan);
    }

    @Override
    protected void initViews() {
        //progressdialog
        DialogUtil.showProgressDialog(this);

        drawee_view = (SimpleDraweeView) findViewById(R.id.drawee_view);
        text_qg_name = (TextView) findViewById(R.id.text_qg_name);
        text_qiandao = (TextView) findViewById(R.id.text_qiandao);
        text_qg_address = (TextView) findViewById(R.id.text_qg_address);
        text_qg_phone = (TextView) findViewById(R.id.text_qg_phone);
        text_qg_time = (TextView) findViewById(R.id.text_qg_time);
        text_qg_fee = (TextView) findViewById(R.id.text_qg_fee);
        text_qg_qiuhui = (TextView) findViewById(R.id.text_qg_qiuhui);
        text_qg_huodong = (TextView) findViewById(R.id.text_qg_huodong);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String qiuguanID = bundle.getString("qiuguanID");
            if (qiuguanID != null && !qiuguanID.isEmpty()) {
                //request data from backend
                QiuGuanApi.detail(qiuguanID, this);
            } else {
                //no such qiuguan
                ToastUtil.showToast("不存在的球馆");
                // No request is made on this path, so the dialog opened at the top of initViews is
                // hidden here.
                DialogUtil.hideProgressDialog();
                finishAnim();
            }

        }

    }

    //show entity info to views
    private void show() {
        // Requires a non-null entity; onApiResult calls this only after that check.
        FrescoData.fillDraweeView(drawee_view, entity.getImg());
        text_qg_name.setText(entity.getTitle());
        text_qiandao.setText("累计签到： " + entity.getQiandao() + "次");
        text_qg_address.setText(entity.getAddress());
        text_qg_phone.setText(entity.getPhone());
        text_qg_time.setText(entity.getTime());
        text_qg_fee.setText(entity.getPrice() + "元");
        // The int counts are appended to "" so that setText gets a String; an int argument would
        // be read as a string resource id.
        text_qg_qiuhui.setText(entity.getQiuhui() + "");
        text_qg_huodong.setText(entity.getHuodong() + "");
    }

    @Override
    public void onClick(View v) {
        // entity stays null until a detail response has been parsed, so taps that come before it
        // are ignored.
        if (entity == null)
            return;
        switch (v.getId()) {
            case R.id.text_qg_address:
                Bundle bundle = new Bundle();
                // The coordinates are passed as the entity's strings under the "lat" and "lng"
                // keys for the map screen.
                bundle.putString("lat", entity.getLatitude());
                bundle.putString("lng", entity.getLongitude());
                go(BaiduMap2Activity.class, bundle);
                break;

            case R.id.text_qg_phone:
                String phone = entity.getPhone();
                if (phone != null && !phone.isEmpty()) {
                    // Numbers are split on single spaces. For example, "111 222" gives two entries
                    // and a chooser dialog, while "111" gives one entry and is dialled directly.
                    String[] phones = phone.split(" ");
                    if (phones.length > 1) {
                        //more than one phone number
                        DialogUtil.showDialogStyle4(this, "", phones, new DialogUtil.IDialog4Callback() {
                            @Override
                            public void onItemClick(int index) {
                                // index is the position of the tapped item, so it picks the
                                // matching entry of phones.
                                PhoneUtil.takePhoneCall(BrowseQiuGuanActivity.this, phones[index], true);
                            }
                        });
                    } else {
                        //dial it
                        PhoneUtil.takePhoneCall(this, phone, true);
                    }
                } else {
                    ToastUtil.showToast("该球馆未提供联系方式");
                }
                break;

            case R.id.layout_qiuhui:
                // A count of zero or below produces a toast.
                if (entity.getQiuhui() <= 0) {
                    ToastUtil.showToast("暂无球会");
                }
                break;

            case R.id.layout_huodong:
                if (entity.getHuodong() <= 0) {
                    ToastUtil.showToast("暂无活动");
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public int onApiResult(int id, String result) {
        // Responses are handled only when the base class returns 200 for them; this method returns
        // 0 in every case.
        if (super.onApiResult(id, result) == 200) {
            switch (id) {
                case 202:
                    //qiuguan detail info
                    String json = JsonUtil.getNodeJson(result, "detail");
                    // If this yields null, the failure toast below is shown in place of rendering,
                    // and entity stays null, so clicks stay ignored.
                    entity = JsonUtil.getObj(QiuGuanEntity.class, json);

                    if (entity != null) {
                        show();
                    } else {
                        ToastUtil.showToast("查询失败");
                    }
                    break;

                default:
                    break;
            }
        }

        return 0;
    }

}
