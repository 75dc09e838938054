/*
 * Collects contact details: a QQ number typed into an edit box, and a WeChat entry represented by
 * a QR code image taken from the camera or gallery. The wx field holds the WeChat value, and
 * setWxState switches between the tip text (no value) and the image view (value set). The bottom
 * popup offers camera, gallery or cancel, and the photo comes back through PhotoUtil in
 * onActivityResult. Save needs at least one of qq or wx to be non-empty and returns both.
 */
package com.ralveria.android.activity.qiuhui.create;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.util.PhotoUtil;
import com.ralveria.android.util.PopupUtil;
import com.ralveria.android.util.ToastUtil;

public class SetLinkWayActivity extends BaseActivity{

    EditText etQQ;
    TextView tvWX;
    ImageView ivQR;
    /**
     * Empty means no WeChat entry is set. It starts as "" rather than null, so the save check can
     * call isEmpty even when no extras arrived.
     */
    String wx = "";
    /**
     * Bytes of the last photo result. They are used here only to display the QR image.
     */
    byte[] file;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_link_way);
    }

    @Override
    protected void initViews() {
        etQQ = (EditText) findViewById(R.id.edit_qq);
        tvWX = (TextView) findViewById(R.id.text_wx_tip);
        ivQR = (ImageView) findViewById(R.id.image_wx_qrcode);

        // Without a bundle, setWxState is never called, so the tip and the image keep their layout
        // visibility.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            String qq = bundle.getString("qq");
            // This local shadows the field, and it is copied into the field only when non-empty.
            String wx = bundle.getString("wx");
            if(qq != null && !qq.isEmpty()){
                etQQ.setText(qq);
            }
            if(wx != null && !wx.isEmpty()){
                this.wx = wx;
                setWxState(1);
            }else {
                setWxState(0);
            }
        }

    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void setMenuId() {
        menuId = R.menu.menu_set_link_way;
    }

    @Override
    protected void onMenuItemClick(MenuItem item) {
        String qq = etQQ.getText().toString().trim();
        // If both are empty, a toast is shown and the screen does not finish. Either one is
        // enough: with qq empty and wx set, qq is returned as an empty string.
        if(qq.isEmpty() && wx.isEmpty()){
            ToastUtil.showToast("至少设置一项");
        }else {
            Intent intent = new Intent();
            intent.putExtra("qq",qq);
            intent.putExtra("wx",wx);
            finishResultAnim(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_wx:
                PopupUtil.showBottomPop(this, View.inflate(this, R.layout.layout_personaledit_head, null));
                break;
            // The camera and gallery entries hide the popup right after starting the photo
            // request.
            case R.id.btn_personaledit_camara:
                PhotoUtil.getPhotoFromCamera(this);
                PopupUtil.hideBottomPop();
                break;
            case R.id.btn_personaledit_gallery:
                PhotoUtil.getPhotoFromGallery(this);
                PopupUtil.hideBottomPop();
                break;
            case R.id.btn_personaledit_cancel:
                PopupUtil.hideBottomPop();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled pick leaves the image and wx unchanged.
        if (resultCode == Activity.RESULT_OK) {
            file = PhotoUtil.onPhotoResult(this,requestCode,resultCode,data);
            if(file != null){
                ivQR.setImageBitmap(BitmapFactory.decodeByteArray(file, 0, file.length));
                // Any non-null bytes set wx to this fixed value. That makes wx non-empty, so the
                // save check passes, and the image view is shown.
                wx = "45678909876";
                setWxState(1);
            }else {
                // Null bytes show a toast and switch back to the tip, but wx keeps whatever value
                // it already had.
                ToastUtil.showToast("图片已损坏，请重新上传");
                setWxState(0);
            }
        }
    }


    /**
     * A state of 0 shows the tip and hides the image. Any other value shows the image and hides
     * the tip.
     */
    private void setWxState(int state){
        if(state == 0){
            tvWX.setVisibility(View.VISIBLE);
            ivQR.setVisibility(View.GONE);
        }else {
            tvWX.setVisibility(View.GONE);
            ivQR.setVisibility(View.VISIBLE);
        }
    }

}
