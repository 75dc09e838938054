/*
 * Collects the fields for a new venue and submits them. canSubmit validates the text fields and
 * copies them into the shared entity, and then QiuGuanApi.create sends it. The area and
 * coordinates come from a map picker launched with RC_BDMAP, whose result returns through
 * onActivityResult into the same entity. A picked photo becomes bytes in file and triggers a Qiniu
 * token request. When the token arrives in onApiResult, those bytes are uploaded, and the
 * resulting picture URL is shown and stored on the entity. onApiResult also shows a toast and
 * finishes the screen when the create response comes back.
 */
package com.ralveria.android.activity.qiuguan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.R;
import com.ralveria.android.activity.common.BaiduMapActivity;
import com.ralveria.android.entity.QiuGuanEntity;
import com.ralveria.android.http.HttpUtil;
import com.ralveria.android.http.QiNiuAPI;
import com.ralveria.android.http.QiuGuanApi;
import com.ralveria.android.http.UploadUtil;
import com.ralveria.android.util.PhotoUtil;
import com.ralveria.android.util.PopupUtil;
import com.ralveria.android.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 发布球馆
 */
public class QG_CreateActivity extends BaseActivity {
    //Views
    SimpleDraweeView draweeView;
    EditText mEtName;
    TextView mTvArea;
    EditText mEtAddr;
    EditText mEtTel;
    EditText mEtTime;
    EditText mEtFee;

    //Variables
    byte[] file = null;

    //Entity
    QiuGuanEntity entity = new QiuGuanEntity();

    //request code for the map picker
    public final int RC_BDMAP = 56;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_qg_create);
    }

    @Override
    protected void initViews() {
        draweeView = (SimpleDraweeView) findViewById(R.id.drawee_qg_avatar);
        mEtName = (EditText) findViewById(R.id.edit_qg_name);
        mEtAddr = (EditText) findViewById(R.id.edit_qg_addr);
        mEtTel = (EditText) findViewById(R.id.edit_qg_tel);
        mEtTime = (EditText) findViewById(R.id.edit_qg_time);
        mEtFee = (EditText) findViewById(R.id.edit_qg_fee);
        mTvArea = (TextView) findViewById(R.id.text_qg_area);
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                //check legal submit
                if (canSubmit()) {
                    // canSubmit writes the text inputs into entity first, so create sends them
                    // together with any area, coordinates and image set earlier.
                    QiuGuanApi.create(entity, this);
                }

                break;

            case R.id.drawee_qg_avatar:
                //choose photos
                PopupUtil.showPopPic(this);
                break;

            case R.id.tr_qg_area:
                // The picker's answer comes back in onActivityResult under RC_BDMAP.
                goResult(RC_BDMAP, BaiduMapActivity.class, null);
                break;

            case R.id.btn_personaledit_camara:
                //调用相机
                PhotoUtil.getPhotoFromCamera(this);
                //隐藏底部抽屉弹出式图片选择框
                PopupUtil.hideBottomPop();
                break;

            case R.id.btn_personaledit_gallery:
                //调用相册
                PhotoUtil.getPhotoFromGallery(this);
                //隐藏底部抽屉弹出式图片选择框
                PopupUtil.hideBottomPop();
                break;

            case R.id.btn_personaledit_cancel:
                //隐藏底部抽屉弹出式图片选择框
                PopupUtil.hideBottomPop();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //photo result
        if (resultCode == RESULT_OK) {
            // Every OK result is first passed to PhotoUtil. A non-null byte array starts the
            // upload chain by requesting a token, and the token's response is handled in
            // onApiResult under id 500.
            file = PhotoUtil.onPhotoResult(this, requestCode, resultCode, data);
            if (file != null) {
                QiNiuAPI.getQiniuToken(this);
            }

            if (data != null) {
                switch (requestCode) {
                    case RC_BDMAP:
                        // A missing extra falls back to 0 for either coordinate.
                        double lat = data.getDoubleExtra("lat", 0);
                        double lng = data.getDoubleExtra("lng", 0);
                        String province = data.getStringExtra("province");
                        String city = data.getStringExtra("city");
                        String district = data.getStringExtra("district");
                        String addr = data.getStringExtra("addr");
                        //location result
                        entity.setProvince(province);
                        entity.setCity(city);
                        entity.setDistrict(district);
                        // The coordinates are stored as text; for example, 31.2 becomes "31.2".
                        entity.setLongitude(String.valueOf(lng));
                        entity.setLatitude(String.valueOf(lat));

                        // When province and city are equal, the city is shown once. For example,
                        // "A","A","X" gives "AX", and "P","C","X" gives "PCX".
                        mTvArea.setText((province.equals(city) ? city : province + city) + district);
                        mEtAddr.setText(addr.isEmpty() ? "" : addr);
                        break;

                    default:
                        break;
                }
            }
        }
    }

    @Override
    public int onApiResult(int id, String result) {
        // Result ids are handled only when the base class returns 200; this method returns 0 in
        // every case.
        if (super.onApiResult(id, result) == 200) {
            switch (id) {
                case 200:
                    //qg created
                    ToastUtil.showToast("创建成功");
                    finishAnim();
                    break;

                case 500:
                    //get qiniu token success
                    String token = QiNiuAPI.parseQiniuToken(result);
                    //upload to qiniu
                    UploadUtil.uploadPic(token, file, new UploadUtil.UploadCallback() {
                        @Override
                        public void onUploadCallback(String pic) {
                            //fill up the view
                            FrescoData.fillDraweeView(draweeView, HttpUtil.picUrlHead + pic);
                            // The preview and the entity use the same full URL, made by putting
                            // picUrlHead in front of the returned key.
                            entity.setImg(HttpUtil.picUrlHead + pic);
                        }

                        @Override
                        public void onUploadError() {
                            // On an upload error the entity's image and the preview stay as they
                            // were.
                            ToastUtil.showToast(R.string.upload_error);
                        }
                    });
                    break;

                default:
                    break;
            }
        }

        return 0;
    }

    //check the condition of post the qiuguan data to backend
    private boolean canSubmit() {
        // Checks run in form order and stop at the first blank field, so only one toast appears.
        // Values are trimmed, so input made only of spaces counts as blank.
        String name = mEtName.getText().toString().trim();
        if (isEmptyStr(name)) {
            ToastUtil.showToast("场馆名称不能为空");
            return false;
        }

        // The area text is set only by the map picker result, so this check requires that the
        // picker was used.
        String area = mTvArea.getText().toString().trim();
        if (isEmptyStr(area)) {
            ToastUtil.showToast("所在区域不能为空");
            return false;
        }

        String addr = mEtAddr.getText().toString().trim();
        if (isEmptyStr(addr)) {
            ToastUtil.showToast("详细地址不能为空");
            return false;
        }

        String tel = mEtTel.getText().toString().trim();
        if (isEmptyStr(tel)) {
            ToastUtil.showToast("手机号不能为空");
            return false;
        }

        String time = mEtTime.getText().toString().trim();
        if (isEmptyStr(time)) {
            ToastUtil.showToast("营业时间不能为空");
            return false;
        }

        String fee = mEtFee.getText().toString().trim();
        if (isEmptyStr(fee)) {
            ToastUtil.showToast("平均费用不能为空");
            return false;
        }
        // entity is written only after every check passes, so a failed check leaves it as the last
        // successful call left it.
        entity.setTitle(name);
        entity.setAddress(addr);
        entity.setPhone(tel);
        entity.setTime(time);
        entity.setPrice(fee);
        return true;
    }

    //is null or empty string
    private boolean isEmptyStr(String str) {
        // Callers pass trimmed strings, so "  " arrives here as "" and counts as empty.
        return str == null || str.isEmpty();
    }
}
