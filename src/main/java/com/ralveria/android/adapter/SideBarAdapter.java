/*
 * Adapts a FriendEntity list to rows of layout_friend_element, recycling row views through a
 * ViewHolder kept in each view's tag. On every call, getView sets the avatar, letter header, rank
 * icon, gender icon, nickname and level. getPositionForSection finds the first row whose letter
 * starts with a given character, so a sidebar can jump to it. Rows are grouped visually only if
 * the list is already ordered by letter, because a header is drawn wherever a row's letter differs
 * from the previous row's.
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

public class SideBarAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Kept by reference and read directly on every call. It must be non-null and should only
     * change together with a notification to the view.
     */
    private List<FriendEntity> list = null;
    private Context mContext;
    private Bitmap dftAvatar;

    public SideBarAdapter(Context mContext, List<FriendEntity> list) {
        this.mContext = mContext;
        this.list = list;
        dftAvatar = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.placeholder_image);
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
        // A null convertView gets a new row whose child views are looked up once and cached in a
        // ViewHolder set as its tag. A recycled row reads the cached holder back and skips the
        // findViewById calls.
        final ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_friend_element, null);
            viewHolder.head = (SimpleDraweeView) view.findViewById(R.id.sdv_myfriend_element_head);
            viewHolder.name = (TextView) view.findViewById(R.id.tv_friend_element_name);
            viewHolder.score = (TextView) view.findViewById(R.id.tv_friend_element_score);
            viewHolder.rank = (TextView) view.findViewById(R.id.tv_friend_element_rank);
            viewHolder.rankIcon = (ImageView) view.findViewById(R.id.iv_friend_name_rank);
            viewHolder.genderIcon = (ImageView) view.findViewById(R.id.iv_friend_gender);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // A recycled row still holds the last item's avatar, letter and icons. So every field
        // below is rewritten on every call, and each visibility branch sets VISIBLE or GONE
        // explicitly.
        FrescoData.fillDraweeView(viewHolder.head, mContent.getAvatar());
        // Header example: letters C, D, D show C on row 0 and D on row 1, and hide the header on
        // row 2. This row's letter must be non-null.
        if (position == 0) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getLetter());
        } else {
            String lastCatalog = list.get(position - 1).getLetter();
            if (mContent.getLetter().equals(lastCatalog)) {
                viewHolder.tvLetter.setVisibility(View.GONE);
            } else {
                viewHolder.tvLetter.setVisibility(View.VISIBLE);
                viewHolder.tvLetter.setText(mContent.getLetter());
            }
        }

        // getHuizhang() values 5, 3 and 4 select icon_huizhang, icon_guanliyuan and
        // icon_fuhuizhang. Other values hide the icon, so a recycled row cannot keep a stale one.
        if (mContent.getHuizhang() == 5) {
            viewHolder.rankIcon.setVisibility(View.VISIBLE);
            viewHolder.rankIcon.setImageResource(R.drawable.icon_huizhang);
        } else if (mContent.getHuizhang() == 3) {
            viewHolder.rankIcon.setVisibility(View.VISIBLE);
            viewHolder.rankIcon.setImageResource(R.drawable.icon_guanliyuan);
        } else if (mContent.getHuizhang() == 4) {
            viewHolder.rankIcon.setVisibility(View.VISIBLE);
            viewHolder.rankIcon.setImageResource(R.drawable.icon_fuhuizhang);
        } else {
            viewHolder.rankIcon.setVisibility(View.GONE);
        }

        // A gender equal to "男" selects the male icon and anything else the female one. A null
        // gender throws.
        viewHolder.genderIcon.setImageResource(mContent.getGender().equals("男")
                ? R.drawable.icon_user_male : R.drawable.icon_user_female);
        viewHolder.name.setText(list.get(position).getFrom_nickname());
        // The level is shown with the "级" suffix appended, so 7 appears as 7级.
        viewHolder.score.setText(mContent.getJineng_shuiping() + "级");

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
        // '!' short-circuits to row 0 without scanning the list.
        if (section == '!') {
            return 0;
        }
        for (int i = 0; i < getCount(); i++) {
            FriendEntity mContent = list.get(i);
            String sortStr = mContent.getLetter();

            // Upper-casing makes the match ignore the entry's case: with letters a, a, c, section
            // 'C' returns 2. An empty letter string makes charAt(0) throw.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        // No matching row returns -1.
        return -1;
    }

    /**
     * Caches one row's child views. It is created once per inflated row and stored as that row's
     * tag, so it lives as long as the row view.
     */
    class ViewHolder {
        SimpleDraweeView head;
        TextView name;
        TextView score;
        TextView rank;
        TextView tvLetter;
        ImageView rankIcon;
        ImageView genderIcon;
    }
}
