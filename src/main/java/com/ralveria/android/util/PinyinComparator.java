package com.ralveria.android.util;

import com.ralveria.android.entity.FriendEntity;

import java.util.Comparator;

/** Orders friends by index letter A to Z; "#" and any other letter come last. */
public class PinyinComparator implements Comparator<FriendEntity> {

    private static String key(FriendEntity f) {
        String l = f.getLetter();
        return l.matches("[A-Z]") ? l : "{";
    }

    @Override
    public int compare(FriendEntity a, FriendEntity b) {
        return key(a).compareTo(key(b));
    }
}
