package com.ralveria.android.share.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信分享回调类
 */
public class WXEntryActivity extends WXCallbackActivity {
}
