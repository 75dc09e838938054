/*
 * Shows a full-screen popup with a grid of share platforms, checks the chosen platform's client
 * through ShareUtils, and posts prepared content through the social SDK controller held by
 * ShareContentController. Callers build it with an activity and an anchor view, call
 * initShareContent to set what is shared, then show. Tapping a tile records it in sharingPlatform
 * and starts postShare with mShareListener. That listener closes the popup, shows result toasts
 * and forwards start, success and error to the optional OnShareListener. The platform list,
 * adapter and controller are built once in the constructor and reused on every show.
 */
package com.ralveria.android.share;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ralveria.android.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

public class SharePopupWindow {
    protected RecyclerView recyclerView;

    private ViewGroup layout;
    private PopupWindow window;
    private Activity activity;
    private View parent;
    private OnShareListener onShareListener;
    private ShareAdapter adapter;
    /**
     * Holds the SDK controller used for both the install check and posting. getController and
     * initShareContent rely on the constructor having created it.
     */
    private ShareContentController contentController;

    private List<SharePlatform> list;
    /**
     * Set on a tile click just before postShare, so that onStart can report which app-level
     * platform began the share. It keeps its value after the share ends.
     */
    private SharePlatform sharingPlatform;
    private boolean isLandscape=false;

    /**
     * View creation must come first, because onCreateData attaches the adapter to recyclerView and
     * onCreateListener hooks layout.
     */
    public SharePopupWindow(Activity activity, View parent,boolean isLandscape) {
        this.activity = activity;
        this.parent = parent;
        this.isLandscape=isLandscape;
        onCreateView(); //创建View
        onCreateData(); //初始化数据
        onCreateListener(); //创建监听
    }

    public UMSocialService getController(){
        return contentController.mController;
    }

    protected void onCreateView() {
        // A null root means the layout's root parameters are not applied, so the popup's size
        // comes only from the MATCH_PARENT width and height set below.
        layout = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.popupwindow_share_layout, null);
        recyclerView = (RecyclerView)layout.findViewById(R.id.share_list);
        int spanCount=isLandscape?4:4;
        recyclerView.setLayoutManager(new GridLayoutManager(activity, spanCount,GridLayoutManager.VERTICAL,false));
        window = new PopupWindow(activity);
        window.setContentView(layout);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The window covers the whole screen, so taps outside the grid land on layout itself,
        // which onCreateListener turns into a dismiss.
        window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        window.update();
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        // The cast requires bg_popupwindow to resolve to a ColorDrawable; any other drawable type
        // throws ClassCastException here.
        ColorDrawable dw = (ColorDrawable) activity.getResources().getDrawable(R.drawable.bg_popupwindow);
        window.setBackgroundDrawable(dw);
        layout.setFocusableInTouchMode(true);
    }

    private void onCreateData() {
        // Insertion order is grid order. Four entries in the four-column grid fill exactly one
        // row.
        list = new ArrayList<>();
        list.add(SharePlatform.WECHAT);
        list.add(SharePlatform.CIRCLE);
        list.add(SharePlatform.QZONE);
        list.add(SharePlatform.QQ);
        adapter=new ShareAdapter();
        recyclerView.setAdapter(adapter);
        contentController=new ShareContentController(activity);
    }

    public void onCreateListener() {
        // Any touch delivered to the layout itself closes the popup. Returning false leaves the
        // event unconsumed.
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });

    }

    public void show(){
        if(window==null)
            onCreateView();
        // Anchored to the bottom centre of the parent's window with zero offsets; since the size
        // is MATCH_PARENT, it fills the screen.
        window.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Does nothing when the popup is not showing, so both the touch listener and
     * mShareListener.onStart can call it without checking first.
     */
    public void dismiss(){
        if(window!=null&&window.isShowing())
            window.dismiss();
    }

    public boolean isShow(){
       return window!=null&&window.isShowing();
    }

    public void setOnShareListener(OnShareListener onShareListener){
        this.onShareListener=onShareListener;
    }

    private class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(activity).inflate(R.layout.item_share,parent,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final SharePlatform platform=list.get(position);
            holder.onBindData(platform);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The platform is only recorded and posted when its client is reported
                    // installed. Otherwise a toast shows the string resource chosen by
                    // getNoClientMsg, and the popup stays open.
                    if(ShareUtils.isClientInstalled(platform.getShareMedia(),contentController.getController())){
                        sharingPlatform=platform;
                        contentController.getController().postShare(activity,platform.getShareMedia(),mShareListener);
                    }else{
                        Toast.makeText(activity,ShareUtils.getNoClientMsg(platform.getShareMedia()),Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder{
            TextView tvName;
            ImageView ivIcon;

            public ViewHolder(View itemView) {
                super(itemView);
                tvName=(TextView)itemView.findViewById(R.id.item_share_tv);
                ivIcon=(ImageView)itemView.findViewById(R.id.item_share_iv);
            }

            public void onBindData(SharePlatform platform){
                tvName.setText(platform.getString());
                ivIcon.setImageResource(platform.getDrawable());
            }
        }
    }

    /**
     * Uses the app_name string as the title.
     */
    public void initShareContent(String targetUrl,String content,String imageUrl,boolean isAddLastForSina,boolean isNeedSpam){
        initShareContent(targetUrl, content, imageUrl, activity.getString(R.string.app_name), isAddLastForSina, isNeedSpam);
    }
    public void initShareContent(String targetUrl,String content,String imageUrl,String title,boolean isAddLastForSina,boolean isNeedSpam){
        UMImage image=new UMImage(activity,imageUrl);
        contentController.setAllShareMedia(activity,content,image,targetUrl,title,isAddLastForSina,isNeedSpam);
    }

    /**
     * A single listener is shared by every post, so its callbacks read sharingPlatform and
     * onShareListener at the moment they fire.
     */
    private SocializeListeners.SnsPostListener mShareListener = new SocializeListeners.SnsPostListener() {
        @Override

        public void onStart() {

            // The popup closes as soon as posting starts, before the caller is told.
            dismiss();
            if(onShareListener!=null)
                onShareListener.onShareStart(sharingPlatform);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
            // Only code 200 counts as success. In both branches, EMAIL and SMS media get no toast,
            // but the callback still fires.
            if (eCode==200) {
                if (!platform.equals(SHARE_MEDIA.EMAIL)&&!platform.equals(SHARE_MEDIA.SMS))
                    Toast.makeText(activity, R.string.share_success, Toast.LENGTH_SHORT).show();
                if(onShareListener!=null)
                    onShareListener.onShareComplete(platform,eCode,entity);
            } else {
                // For example, code 5016 gives the share_failed text followed by the
                // duplicate-content message, while code 123 gives share_failed followed by "123".
                String errMsg=activity.getString(R.string.share_failed)+getErrMessage(eCode);
                // Code 40000 is also excluded from the toast, but onShareError is still called for
                // it.
                if (!platform.equals(SHARE_MEDIA.EMAIL)&&!platform.equals(SHARE_MEDIA.SMS)&&eCode!=40000)
                    Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
                if(onShareListener!=null)
                    onShareListener.onShareError(platform,eCode,entity);
            }
        }
    };

    /**
     * Codes 5035 and 5039 share one message. Any code without a branch falls through to its
     * decimal digits, so 42 returns "42".
     */
    public String getErrMessage(int code) {
        String msg = "";
        if (code == 5016) {
            msg = "分享内容重复";
        } else if (code == 5035 || code == 5039) {
            msg = "发布内容频率太高";
        } else if (code == 5005) {
            msg = "访问频率超限，可一会儿再试";
        } else if (code == 5017) {
            msg = "图像文件大小不正确";
        } else if (code == 5018) {
            msg = "appurl不正确";
        } else if (code == 5019) {
            msg = "图像url不正确";
        } else {
            msg = "" + code;
        }
        return msg;
    }

    /**
     * onShareStart receives the app's own SharePlatform taken from sharingPlatform. The other two
     * callbacks receive the SDK media, the result code and the entity exactly as the SDK reported
     * them.
     */
    public interface OnShareListener{
        void onShareStart(SharePlatform platform);
        void onShareComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity);
        void onShareError(SHARE_MEDIA platform, int eCode, SocializeEntity entity);
    }
}
