/*
 * Builds the create-challenge screen in one of two modes chosen by joined. When joined is true,
 * club names become radio buttons in a RadioGroup and the create-challenge menu is loaded. When it
 * is false, a prompt is shown whose last seven characters form a link to FindQiuHuiActivity.
 * joined is set in setContentView and read by both initViews and setMenuId, so it must be assigned
 * before they run.
 */
package com.ralveria.android.activity.faqi;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.activity.find.FindQiuHuiActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建挑战，如果当前用户未曾加入任何球会，提示用户寻找或者创建球会
 *
 * @className CreateChallengeActivity
 */
public class CreateChallengeActivity extends BaseActivity {
    private boolean joined;//是否加入过球会
    private RadioGroup clubButtonGroup;
    private LayoutInflater inflater;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_create_challenge);
        inflater = getLayoutInflater();
        joined = false;//此处作假数据测试
    }

    @Override
    protected void initViews() {
        final List<String> clubName = new ArrayList<>();//此处作假数据测试
        clubName.add("春节运动会");
        clubName.add("国庆运动会");
        clubName.add("中秋运动会");
        clubName.add("清明运动会");
        // The two branches toggle the same pair of containers in opposite ways, so exactly one of
        // the joined and not-joined layouts is visible.
        if (joined) {//加入了球会
            findViewById(R.id.ll_createchallenge_joined).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_not_join).setVisibility(View.GONE);
            clubButtonGroup = (RadioGroup) findViewById(R.id.rg_club_group);
            // Each name gets its own RadioButton added directly to the group, because RadioGroup
            // keeps single selection only among its direct RadioButton children. With four names
            // the group holds four rows, none of them checked.
            for (int i = 0; i < clubName.size(); i++) {
                RadioButton tempButton = new RadioButton(this);
                tempButton.setBackgroundColor(getResources().getColor(R.color.background_white));
                // Padding is in pixels: 20 on the left, 50 above and below, and none on the right.
                // The text size of 16 is in scaled pixels.
                tempButton.setPadding(20, 50, 0, 50);//TODO 修改
                tempButton.setText(clubName.get(i));
                tempButton.setTextColor(getResources().getColor(R.color.text_black));
                tempButton.setTextSize(16);
                tempButton.setChecked(false);
                clubButtonGroup.addView(tempButton, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            }

        } else {
            findViewById(R.id.ll_createchallenge_joined).setVisibility(View.GONE);
            findViewById(R.id.ll_not_join).setVisibility(View.VISIBLE);
            TextView textView = (TextView) findViewById(R.id.tv_not_join_find);//寻找球会的span文本
            SpannableString spannable = new SpannableString(getResources().getString(R.string.not_join_find));
            // The span starts at length minus 7, so the string resource needs at least seven
            // characters or setSpan throws. For a 12-character string, characters 5 through 11
            // become the clickable link.
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    // Calling super first keeps the default link styling, which the next lines
                    // then override with the primary color and no underline.
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.primary_color));
                    ds.setUnderlineText(false);//不显示下划线
                }

                @Override
                public void onClick(View widget) {
                    go(FindQiuHuiActivity.class);
                }
            }, spannable.length() - 7, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//末尾7个字符可点击
            // Zero is a fully transparent color, so tapping the link leaves no highlight box
            // behind it.
            textView.setHighlightColor(0);//清除点击span文本的背景颜色
            textView.setText(spannable);
            // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan,
            // and the link would not respond.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.title_activity_create_challenge);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void setMenuId() {
        // When joined is false menuId keeps its inherited value, so the create-challenge menu
        // appears only for users who belong to a club.
        if (joined) {
            menuId = R.menu.menu_create_challenge;
        }
    }

    @Override
    protected void onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {

        }
    }


    /* **********************辅助类**************************************/
    class ClubListAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

        }

        /**
         * Reports a fixed count of five items, whatever data exists.
         */
        @Override
        public int getItemCount() {
            return 5;
        }
    }

    /**
     * Holds only the item view passed to the RecyclerView base class, with no cached child views.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
