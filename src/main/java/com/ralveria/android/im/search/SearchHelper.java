/*
 * Keeps a copy of the loaded contacts and a separate result list. startLoadContact stores the
 * contacts and loadContactSucess shows them all. updateSearchContact rebuilds the result from the
 * stored contacts on each call, so getSearchContact always reflects the latest call.
 */
package com.ralveria.android.im.search;

import com.ralveria.android.entity.FriendEntity;
import com.ralveria.android.util.PinYinUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Filters the loaded contacts by a keyword found in the nickname or its pinyin.
 */
public class SearchHelper {
    private List<FriendEntity> contacts = new ArrayList<FriendEntity>();
    private List<FriendEntity> result = new ArrayList<FriendEntity>();

    public void startLoadContact(ArrayList<FriendEntity> list) {
        contacts = new ArrayList<FriendEntity>(list);
    }

    /** Shows every loaded contact. */
    public void loadContactSucess() {
        result = new ArrayList<FriendEntity>(contacts);
    }

    public List<FriendEntity> getSearchContact() {
        return result;
    }

    /** An empty keyword shows everyone. */
    public void updateSearchContact(String keyword) {
        // The keyword is trimmed and lowercased before matching; a null keyword throws here.
        String k = keyword.trim().toLowerCase(Locale.US);
        List<FriendEntity> r = new ArrayList<FriendEntity>();
        for (FriendEntity f : contacts) {
            String name = f.getFrom_nickname() == null ? "" : f.getFrom_nickname();
            if (k.isEmpty() || name.toLowerCase(Locale.US).contains(k)
                    || PinYinUtil.getPinyin(name).replace(" ", "").toLowerCase(Locale.US).contains(k)) {
                r.add(f);
            }
        }
        result = r;
    }
}
