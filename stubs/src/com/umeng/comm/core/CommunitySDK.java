// Stand-in for Umeng community (com.umeng.comm.core.CommunitySDK): a small working replacement kept
// in memory. Feeds, comments, topics and users live in the maps below; callbacks answer at once.
package com.umeng.comm.core;

import android.content.Context;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Comment;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.nets.Response;
import com.umeng.comm.core.nets.responses.AbsResponse;
import com.umeng.comm.core.nets.responses.CommentResponse;
import com.umeng.comm.core.nets.responses.FeedItemResponse;
import com.umeng.comm.core.nets.responses.PortraitUploadResponse;
import com.umeng.comm.core.nets.responses.ProfileResponse;
import com.umeng.comm.core.nets.responses.SimpleResponse;
import com.umeng.comm.core.nets.responses.TopicItemResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class CommunitySDK {
    private static final int FAILED = 1;
    private final Map<String, FeedItem> feeds = new HashMap<String, FeedItem>();
    private final Map<String, List<Comment>> comments = new HashMap<String, List<Comment>>();
    private final Map<String, Topic> topics = new HashMap<String, Topic>();
    private final Map<String, CommUser> users = new HashMap<String, CommUser>();

    protected CommunitySDK() {}

    public CommConfig getConfig() {
        return CommConfig.getConfig();
    }

    public void initSDK(Context context) {}

    // The community's own screens are not part of this stand-in.
    public void openCommunity(Context context) {}

    /**
     * No server is asked here: the user is kept as given and 200 is reported, where the real SDK
     * logs in through Umeng's service.
     */
    public void loginToUmengServer(Context context, CommUser user, LoginListener listener) {
        listener.onStart();
        users.put(user.id, user);
        getConfig().loginedUser = user;
        listener.onComplete(200, user);
    }

    public void logout(Context context, LoginListener listener) {
        listener.onStart();
        CommUser user = getConfig().loginedUser;
        getConfig().loginedUser = null;
        listener.onComplete(200, user);
    }

    public void updateUserProfile(CommUser user, Listeners.CommListener listener) {
        listener.onStart();
        Response r = new Response();
        if (getConfig().loginedUser == null) {
            r.errCode = FAILED;
        } else {
            users.put(user.id, user);
            getConfig().loginedUser = user;
        }
        listener.onComplete(r);
    }

    public void updateUserProtrait(String icon, Listeners.SimpleFetchListener<PortraitUploadResponse> listener) {
        listener.onStart();
        CommUser me = getConfig().loginedUser;
        if (me != null) me.iconUrl = icon;
        listener.onComplete(answer(new PortraitUploadResponse(), me == null ? null : icon));
    }

    public void fetchUserProfile(String userId, Listeners.FetchListener<ProfileResponse> listener) {
        listener.onStart();
        listener.onComplete(answer(new ProfileResponse(), users.get(userId)));
    }

    public void postFeed(FeedItem feed, Listeners.SimpleFetchListener<FeedItemResponse> listener) {
        listener.onStart();
        feed.id = UUID.randomUUID().toString();
        feeds.put(feed.id, feed);
        listener.onComplete(answer(new FeedItemResponse(), feed));
    }

    public void fetchFeedWithId(String feedId, Listeners.FetchListener<FeedItemResponse> listener) {
        listener.onStart();
        listener.onComplete(answer(new FeedItemResponse(), feeds.get(feedId)));
    }

    public void deleteFeed(String feedId, Listeners.CommListener listener) {
        listener.onStart();
        Response r = new Response();
        if (feeds.remove(feedId) == null) r.errCode = FAILED;
        comments.remove(feedId);
        listener.onComplete(r);
    }

    public void postComment(Comment comment, Listeners.FetchListener<SimpleResponse> listener) {
        listener.onStart();
        comment.creator = getConfig().loginedUser;
        comment.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        List<Comment> list = comments.get(comment.feedId);
        if (list == null) comments.put(comment.feedId, list = new ArrayList<Comment>());
        list.add(comment);
        listener.onComplete(new SimpleResponse());
    }

    public void fetchFeedComments(String feedId, Listeners.SimpleFetchListener<CommentResponse> listener) {
        listener.onStart();
        List<Comment> list = comments.get(feedId);
        listener.onComplete(answer(new CommentResponse(), list == null ? new ArrayList<Comment>() : new ArrayList<Comment>(list)));
    }

    // Every topic id names a topic: it is made on its first fetch and kept.
    public void fetchTopicWithId(String topicId, Listeners.FetchListener<TopicItemResponse> listener) {
        listener.onStart();
        Topic topic = topics.get(topicId);
        if (topic == null && topicId != null && topicId.length() > 0) topics.put(topicId, topic = new Topic(topicId));
        listener.onComplete(answer(new TopicItemResponse(), topic));
    }

    private static <T, R extends AbsResponse<T>> R answer(R r, T result) {
        r.result = result;
        if (result == null) r.errCode = FAILED;
        return r;
    }
}
