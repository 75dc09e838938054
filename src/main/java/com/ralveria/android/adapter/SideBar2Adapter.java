/*
 * Binds a list of FriendEntity items to rows of layout_friend_element for a letter-indexed list.
 * getView fills each row with the avatar, nickname, gender icon and a level with a "级" suffix. It
 * also adds a rank icon picked from getHuizhang(), unless setIsContact(true) was called. A letter
 * header shows only on the first row of each run of equal letters, so the list is expected in
 * letter order. getPositionForSection maps a sidebar character back to the first row of that
 * letter.
 */
package com.ralveria.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.R;
import com.ralveria.android.entity.FriendEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SideBar2Adapter extends BaseAdapter implements SectionIndexer {
    /**
     * Held by reference, not copied. It must be non-null, since getCount and getView dereference
     * it directly.
     */
    private List<FriendEntity> list = null;
    private Context mContext;
    private Bitmap dftAvatar;
    /**
     * When true, getView hides the rank icon on every row. It defaults to false, so rank icons
     * show.
     */
    private boolean isContacts = false;

    public SideBar2Adapter(Context mContext, List<FriendEntity> list) {
        this.mContext = mContext;
        this.list = list;
        dftAvatar = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.placeholder_image);
    }

    /**
     * Only stores the flag, so rows already on screen keep their old rank icons until the owner
     * calls notifyDataSetChanged.
     */
    public void setIsContact(boolean isContact) {
        isContacts = isContact;
    }

    /**
     * Swaps in a new list reference without notifying the view, so the caller must call
     * notifyDataSetChanged for the rows to redraw.
     */
    public void setFriendLis(List<FriendEntity> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final FriendEntity mContent = list.get(position);
        // A fresh row is inflated on every call, so no state carries over from an earlier row.
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_friend_element, null);
        SimpleDraweeView head = (SimpleDraweeView) view.findViewById(R.id.sdv_myfriend_element_head);
        TextView name = (TextView) view.findViewById(R.id.tv_friend_element_name);
        TextView score = (TextView) view.findViewById(R.id.tv_friend_element_score);
        TextView rank = (TextView) view.findViewById(R.id.tv_friend_element_rank);
        ImageView rankIcon = (ImageView) view.findViewById(R.id.iv_friend_name_rank);
        ImageView genderIcon = (ImageView) view.findViewById(R.id.iv_friend_gender);
        TextView tvLetter = (TextView) view.findViewById(R.id.catalog);

        // The header letter appears only where a run of equal letters starts: with letters A, A,
        // B, rows 0 and 2 show A and B and row 1 hides it. This row's getLetter() must be non-null
        // because equals is called on it.
        if (position == 0) {
            tvLetter.setVisibility(View.VISIBLE);
            tvLetter.setText(mContent.getLetter());
        } else {
            String lastCatalog = list.get(position - 1).getLetter();
            if (mContent.getLetter().equals(lastCatalog)) {
                tvLetter.setVisibility(View.GONE);
            } else {
                tvLetter.setVisibility(View.VISIBLE);
                tvLetter.setText(mContent.getLetter());
            }
        }
        // Rank icon choice: getHuizhang() of 5 shows icon_huizhang, 3 shows icon_guanliyuan, 4
        // shows icon_fuhuizhang, and any other value hides the icon. Contacts mode hides it
        // regardless.
        if (isContacts) {
            rankIcon.setVisibility(View.GONE);
        } else {
            if (mContent.getHuizhang() == 5) {
                rankIcon.setVisibility(View.VISIBLE);
                rankIcon.setImageResource(R.drawable.icon_huizhang);
            } else if (mContent.getHuizhang() == 3) {
                rankIcon.setVisibility(View.VISIBLE);
                rankIcon.setImageResource(R.drawable.icon_guanliyuan);
            } else if (mContent.getHuizhang() == 4) {
                rankIcon.setVisibility(View.VISIBLE);
                rankIcon.setImageResource(R.drawable.icon_fuhuizhang);
            } else {
                rankIcon.setVisibility(View.GONE);
            }
        }
        FrescoData.fillDraweeView(head, mContent.getAvatar());
        // Only the exact string "男" selects the male icon and every other value shows the female
        // icon. A null gender throws here.
        genderIcon.setImageResource(mContent.getGender().equals("男")
                ? R.drawable.icon_user_male : R.drawable.icon_user_female);
        name.setText(list.get(position).getFrom_nickname());
        // Shows the level followed by the "级" suffix, so a value of 12 appears as 12级.
        score.setText(mContent.getJineng_shuiping() + "级");
        return view;
    }


    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    // 根据A~Z的首字母的Char asc码，获得在该列表中的位置
    @Override
    public int getPositionForSection(int section) {
        // The '!' section always maps to row 0 without scanning, even when the list is empty.
        if (section == '!') {
            return 0;
        }
        for (int i = 0; i < getCount(); i++) {
            FriendEntity mContent = list.get(i);
            String sortStr = mContent.getLetter();

            // Compares the uppercased first character of each letter, so a letter "b" at row 2
            // matches section 'B' and returns 2. Each letter must be non-empty or charAt(0)
            // throws.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        // -1 tells the caller that no row starts with this section character.
        return -1;
    }
}
