/*
 * Single shared in-memory store of friends that also serves as the chat library's user-info
 * source. setFriends replaces the whole list, addFriendEntity replaces any entry with the same id,
 * and getUserInfo looks a friend up by id and converts it to the chat library's own UserInfo type.
 */
package com.ralveria.android.im.provider;

import android.net.Uri;

import com.ralveria.android.entity.FriendEntity;
import com.ralveria.android.entity.UserInfo;

import io.rong.imkit.RongIM;

import java.util.ArrayList;

/**
 * In-memory friends list, filled from the friend-list reply; also answers chat user info.
 */
public class FriendsListProvider implements RongIM.UserInfoProvider {
    private static final FriendsListProvider INSTANCE = new FriendsListProvider();
    /**
     * Searched in a single linear pass by id on every lookup.
     */
    private final ArrayList<FriendEntity> friends = new ArrayList<FriendEntity>();

    public static FriendsListProvider getInstance() {
        return INSTANCE;
    }

    public void setFriends(ArrayList<FriendEntity> list) {
        friends.clear();
        // Entries are copied into the kept list, so later changes to the passed list do not reach
        // it.
        friends.addAll(list);
    }

    /** Returns null when userId is not a friend. */
    public FriendEntity getFriendEntity(String userId) {
        for (FriendEntity f : friends) {
            if (f.getId() != null && f.getId().equals(userId)) return f;
        }
        return null;
    }

    public void addFriendEntity(UserInfo user) {
        if (user == null) return;
        // Dropping any entry with this id first means adding a known friend replaces it rather
        // than duplicating it.
        removeFriendEntity(user.getId());
        FriendEntity f = new FriendEntity();
        f.setId(user.getId());
        f.setFrom_nickname(user.getNickname());
        f.setAvatar(user.getAvatar());
        f.setGender(user.getGender());
        f.setHuizhang(user.getHuizhang());
        friends.add(f);
    }

    public void removeFriendEntity(String userId) {
        FriendEntity f = getFriendEntity(userId);
        if (f != null) friends.remove(f);
    }

    @Override
    public io.rong.imlib.model.UserInfo getUserInfo(String userId) {
        FriendEntity f = getFriendEntity(userId);
        // Null for an unknown id; a null avatar is turned into an empty string before parsing.
        return f == null ? null : new io.rong.imlib.model.UserInfo(f.getId(), f.getFrom_nickname(),
                Uri.parse(f.getAvatar() == null ? "" : f.getAvatar()));
    }
}
