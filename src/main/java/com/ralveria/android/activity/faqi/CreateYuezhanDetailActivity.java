/*
 * Collects the settings of a new challenge through a column of reusable rows, and lets an image be
 * taken with the camera or picked from the gallery, then cropped and shown. Each row is an
 * included layout with a label and an arrow. Four rows have their arrow hidden and clicks
 * disabled, while five send clicks to onClick, which opens a picker screen for that row. The image
 * path runs through onActivityResult: a camera shot saved to temp.jpg, or a gallery pick, is
 * passed to startPhotoZoom. The crop result comes back under PHOTORESOULT, and its bitmap is
 * placed in the SimpleDraweeView.
 */
package com.ralveria.android.activity.faqi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.util.PopupUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 发起约战详情界面
 *
 * @className CreateYuezhanDetailActivity
 */
public class CreateYuezhanDetailActivity extends BaseActivity implements View.OnClickListener {
    private View nameView;
    private View startTimeView;
    private View endTimeView;
    private View gymnasiumView;
    private View costView;
    private View personNumView;
    private View ballView;
    private View limitView;
    private View stopTimeView;
    private View contentView;
    //以下部分为照相机的代码
    SimpleDraweeView imageView = null;
    Button button0 = null;
    Button button1 = null;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_create_yuezhan_detail);
    }

    @Override
    protected void initViews() {
        //照相机测试的插件代码
        imageView = (SimpleDraweeView) findViewById(R.id.sdv_personal_edit_head);
        nameView = findViewById(R.id.in_yuezhan_name);
        startTimeView = findViewById(R.id.in_yuezhan_start_time);
        endTimeView = findViewById(R.id.in_yuezhan_end_time);
        gymnasiumView = findViewById(R.id.in_yuezhan_gymnasium);
        costView = findViewById(R.id.in_yuezhan_cost);
        personNumView = findViewById(R.id.in_yuezhan_person_number);
        ballView = findViewById(R.id.in_yuezhan_ball);
        limitView = findViewById(R.id.in_yuezhan_limit);
        stopTimeView = findViewById(R.id.in_yuezhan_stop_time);
        contentView = findViewById(R.id.in_yuezhan_content);
        // These four rows are shown as plain fields: the arrow is removed, and setClickable(false)
        // keeps them from reacting as buttons.
        nameView.findViewById(R.id.iv_me_element_arrowright).setVisibility(View.GONE);
        nameView.setClickable(false);
        startTimeView.findViewById(R.id.iv_me_element_arrowright).setVisibility(View.GONE);
        startTimeView.setClickable(false);
        endTimeView.findViewById(R.id.iv_me_element_arrowright).setVisibility(View.GONE);
        endTimeView.setClickable(false);
        contentView.findViewById(R.id.iv_me_element_arrowright).setVisibility(View.GONE);
        contentView.setClickable(false);
        // Only these five rows get this activity as their listener; stopTimeView receives a label
        // but no listener, and it keeps its arrow.
        gymnasiumView.setOnClickListener(this);
        costView.setOnClickListener(this);
        personNumView.setOnClickListener(this);
        ballView.setOnClickListener(this);
        limitView.setOnClickListener(this);
        ((TextView) nameView.findViewById(R.id.tv_me_element_name)).setText("名称");
        ((TextView) startTimeView.findViewById(R.id.tv_me_element_name)).setText("开始时间");
        ((TextView) endTimeView.findViewById(R.id.tv_me_element_name)).setText("结束时间");
        ((TextView) gymnasiumView.findViewById(R.id.tv_me_element_name)).setText("球馆");
        ((TextView) costView.findViewById(R.id.tv_me_element_name)).setText("费用");
        ((TextView) personNumView.findViewById(R.id.tv_me_element_name)).setText("报名人数");
        ((TextView) ballView.findViewById(R.id.tv_me_element_name)).setText("比赛用球");
        ((TextView) limitView.findViewById(R.id.tv_me_element_name)).setText("报名权限");
        ((TextView) stopTimeView.findViewById(R.id.tv_me_element_name)).setText("取消报名截至时间");
        ((TextView) contentView.findViewById(R.id.tv_me_element_name)).setText("详细介绍");
    }


    @Override
    public void onClick(View v) {
        // One handler serves the row clicks, the head image and the popup's camera, gallery and
        // cancel buttons, and tells them apart by view id.
        switch (v.getId()) {
            //照相机测试的代码
            case R.id.sdv_personal_edit_head:
                // The popup content is inflated from layout_personaledit_head with no parent, and
                // PopupUtil shows it at the bottom of the screen.
                PopupUtil.showBottomPop(CreateYuezhanDetailActivity.this, View.inflate(CreateYuezhanDetailActivity.this, R.layout.layout_personaledit_head, null));
                break;
            /******************************************************************/
            case R.id.in_yuezhan_gymnasium:
                go(GymnasiumChoiseActivity.class);
                break;
            case R.id.in_yuezhan_cost:
                go(YuezhanCostActivity.class);
                break;
            case R.id.in_yuezhan_person_number:
                go(YuezhanApplyNumberActivity.class);
                break;
            case R.id.in_yuezhan_ball:
                go(YuezhanBallActivity.class);
                break;
            case R.id.in_yuezhan_limit:
                go(YuezhanLimitActivity.class);
                break;

            //照相机测试的代码
            case R.id.btn_personaledit_camara:
                // EXTRA_OUTPUT makes the camera write the full photo to temp.jpg in the external
                // storage root. onActivityResult reopens that same path for PHOTOHRAPH, so the two
                // paths must stay identical.
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // 指定调用相机拍照后照片的存储路径
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(new File(Environment
                                .getExternalStorageDirectory(), "temp.jpg")));
                startActivityForResult(cameraIntent, PHOTOHRAPH);
                // The popup is hidden right after the intent is launched, so it is already gone
                // when the result comes back.
                PopupUtil.hideBottomPop();
                break;
            case R.id.btn_personaledit_gallery:
                // ACTION_PICK, limited by IMAGE_UNSPECIFIED to images in external media, returns
                // the chosen picture's URI in data for the PHOTOZOOM branch.
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, null);
                galleryIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        IMAGE_UNSPECIFIED);
                startActivityForResult(galleryIntent, PHOTOZOOM);
                PopupUtil.hideBottomPop();
                break;
            case R.id.btn_personaledit_cancel:
                PopupUtil.hideBottomPop();
                break;
        }
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.title_activity_create_yuezhan_detail);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**************************************************************
     * 以下部分是照相机测试的代码
     ********************************************************/
    public static final String IMAGE_UNSPECIFIED = "image/*";
    /**
     * The three request codes link each startActivityForResult call to its branch in
     * onActivityResult. NONE equals Activity.RESULT_CANCELED, which is 0.
     */
    public static final int NONE = 0;
    public static final int PHOTOHRAPH = 1;// 拍照
    public static final int PHOTOZOOM = 2; // 缩放
    public static final int PHOTORESOULT = 3;// 结果

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled camera, gallery or crop step returns here, which also skips the super call
        // at the end.
        if (resultCode == NONE)
            return;
        // 拍照
        if (requestCode == PHOTOHRAPH) {
            // 设置文件保存路径这里放在跟目录下
            File picture = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
            startPhotoZoom(Uri.fromFile(picture));
        }
        // The camera branch sits before this check because a capture written to EXTRA_OUTPUT may
        // return a null intent. The gallery and crop branches both need data.
        if (data == null)
            return;
        // 读取相册缩放图片
        if (requestCode == PHOTOZOOM) {
            startPhotoZoom(data.getData());
        }
        // 处理结果
        if (requestCode == PHOTORESOULT) {
            Bundle extras = data.getExtras();
            // Because startPhotoZoom sets return-data, the cropped bitmap arrives in the extras
            // under "data". A missing bundle or key leaves the image unchanged.
            if (extras != null && extras.getParcelable("data") != null) {
                Bitmap photo = extras.getParcelable("data");
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                photo.compress(Bitmap.CompressFormat.JPEG, 75, stream);
                //将从data里面取出来的图片放到imageview里面
                imageView.getHierarchy().setImage(new BitmapDrawable(photo), 0, false);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 调用系统的裁剪功能
     *
     * @param uri 图片的uri
     */
    public void startPhotoZoom(Uri uri) {

        // The crop request asks for a square, with aspectX and aspectY both 1, scaled to 100 by
        // 100 pixels. It is returned inline, so onActivityResult can read it without a file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪切的图片的宽高
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);
        intent.putExtra("return-data", true);
        // Launching with PHOTORESOULT sends the cropped image back to the third branch of
        // onActivityResult.
        startActivityForResult(intent, PHOTORESOULT);
    }
}
