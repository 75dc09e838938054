/*
 * Static wrappers over the community SDK for posting, deleting and fetching feeds and comments,
 * reading profiles, logging a user in and updating the profile or portrait. The shared handle
 * mCommSDK is set by init. The feed, comment and profile-fetch methods and the first login
 * overload use it without a null check, so init must run before any of them. The UserInfo login,
 * portrait and profile updates go through the SDK instance held by WsqManager instead. Callbacks
 * are either supplied by the caller or are empty or logging-only.
 */
package com.ralveria.android.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ralveria.android.entity.UserInfo;
import com.ralveria.android.wsqoption.WsqManager;
import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Comment;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.Source;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.nets.Response;
import com.umeng.comm.core.nets.responses.CommentResponse;
import com.umeng.comm.core.nets.responses.FeedItemResponse;
import com.umeng.comm.core.nets.responses.PortraitUploadResponse;
import com.umeng.comm.core.nets.responses.ProfileResponse;
import com.umeng.comm.core.nets.responses.SimpleResponse;

public class UmUtils {
    /**
     * Public and static, so every caller shares the single instance created by init.
     */
    public static CommunitySDK mCommSDK;

    /**
     * Later calls are ignored once the handle is set. The first Context passed wins, and the fetch
     * count of 30 is applied only at that point.
     */
    public static void init(Context context) {
        if(mCommSDK == null)
        {
            mCommSDK = CommunityFactory.getCommSDK(context);
            mCommSDK.getConfig().setFetchCount(30);
        }
    }

    /**
     * Only the text field of the new feed is filled in. The caller's listener receives the
     * response.
     */
    public static void postFeed(String title, Listeners.SimpleFetchListener<FeedItemResponse> listener) {
        FeedItem newFeed = new FeedItem();
        newFeed.text = title;
        mCommSDK.postFeed(newFeed, listener);
    }

    /**
     * Both callbacks are empty, so the caller cannot learn whether the deletion succeeded.
     */
    public static void deleteFeed(String feedid) {
        mCommSDK.deleteFeed(feedid, new Listeners.CommListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(Response response) {

            }
        });
    }

    /**
     * The fetched feed only goes to the error log under the tag info, and nothing reaches the
     * caller.
     */
    public static void fetchFeedWithId(String feedid) {
        mCommSDK.fetchFeedWithId(feedid, new Listeners.FetchListener<FeedItemResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(FeedItemResponse feedItemResponse) {
                Log.e("info", feedItemResponse.toString());
            }
        });
    }

    /**
     * The comment carries just the feed id and text. The result goes to the caller's listener.
     */
    public static void commentFeed(String feedId, String text , Listeners.FetchListener<SimpleResponse> listener) {
        Comment comment = new Comment();
        comment.feedId = feedId;
        comment.text = text;
        mCommSDK.postComment(comment, listener);
    }

    public static void fetchFeedComments(String feedId , Listeners.SimpleFetchListener<CommentResponse> listener) {
        mCommSDK.fetchFeedComments(feedId, listener);
    }

    /**
     * The profile is only written to the log, as with fetchFeedWithId.
     */
    public static void fetchUserProfile(String userid) {
        mCommSDK.fetchUserProfile(userid, new Listeners.FetchListener<ProfileResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(ProfileResponse profileResponse) {
                Log.e("ifno","userInfo---->" + profileResponse.toString());
            }
        });
    }

    /**
     * 登录友盟帐号
     */
    public static void login(final Context context, String user_id, String user_name, String user_icon, LoginListener listener) {
        // Unlike the UserInfo overload, this uses mCommSDK, so init must have run. The outcome
        // reaches the caller's listener.
        CommUser loginedUser = new CommUser(user_id);
        loginedUser.source = Source.SELF_ACCOUNT;
        loginedUser.name = user_name;
        loginedUser.iconUrl = user_icon;
        mCommSDK.loginToUmengServer(context, loginedUser, listener);

    }

    /**
     * Gender maps to MALE only when it equals 男. A null, empty or any other value becomes FEMALE.
     * Login goes through WsqManager's SDK with an empty listener, so the result is discarded.
     */
    public static void login(final Context context, UserInfo info) {
        CommUser loginedUser = new CommUser(info.getId());
        loginedUser.source = Source.SELF_ACCOUNT;
        loginedUser.name = info.getNickname();
        loginedUser.iconUrl = info.getAvatar();
        loginedUser.id = info.getId();
        if(TextUtils.isEmpty(info.getGender())){
            loginedUser.gender = CommUser.Gender.FEMALE;
        }else {
            if(info.getGender().equals("男")){
                loginedUser.gender = CommUser.Gender.MALE;
            }else{
                loginedUser.gender = CommUser.Gender.FEMALE;
            }
        }
        WsqManager.getInstance().getmComSDK().loginToUmengServer(context, loginedUser, new LoginListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(int i, CommUser commUser) {

            }
        });
    }

    /**
     * A null icon skips the request entirely. The upload result is ignored.
     */
    public static void updateUserImage(String strUserIcon){
        if (strUserIcon != null) {
            WsqManager.getInstance().getmComSDK().updateUserProtrait(strUserIcon, new Listeners.SimpleFetchListener<PortraitUploadResponse>() {

                @Override
                public void onComplete(PortraitUploadResponse portraitUploadResponse) {
                }
            });
        }

    }

    /**
     * Builds the same CommUser as the UserInfo login, including the gender rule, and sends it as a
     * profile update. Only the start callback acts, by showing the toast 开始更新 (start updating),
     * and completion is ignored.
     */
    public static void updateUserInfo(UserInfo info){
        CommUser loginedUser = new CommUser(info.getId());
        loginedUser.source = Source.SELF_ACCOUNT;
        loginedUser.name = info.getNickname();
        loginedUser.iconUrl = info.getAvatar();
        loginedUser.id = info.getId();
        if(TextUtils.isEmpty(info.getGender())){
            loginedUser.gender = CommUser.Gender.FEMALE;
        }else {
            if(info.getGender().equals("男")){
                loginedUser.gender = CommUser.Gender.MALE;
            }else{
                loginedUser.gender = CommUser.Gender.FEMALE;
            }
        }
        WsqManager.getInstance().getmComSDK().updateUserProfile(loginedUser, new Listeners.CommListener() {
            @Override
            public void onStart() {
                ToastUtil.showToast("开始更新");
            }

            @Override
            public void onComplete(Response response) {

            }
        });
    }
}
