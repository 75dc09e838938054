/*
 * Lets the user choose one of four match types, marking the choice with an icon on the right of
 * its text view. The menu action writes the type into the challenge entity from the launch extras
 * and starts the player-selection screen for a result. When that screen returns OK, this one
 * finishes too, so the flow closes back past it.
 */
package com.ralveria.android.activity.qiuhui.member.challenge;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.entity.TiaoZhanEntity;

public class QH_ChallengeStartActivity extends BaseActivity {
    TextView tvDanda, tvNanshuang, tvNvshuang, tvHunshuang;
    /**
     * Defaults to singles, so the menu action always has a type even if no option was tapped;
     * these strings are the values the detail screen compares against.
     */
    String type="单打";

    @Override
    protected void setContentView(Bundle inState) {
        setContentView(R.layout.activity_qh_challenge_start);
    }

    @Override
    protected void initViews() {
        tvDanda = (TextView) findViewById(R.id.text_danda);
        tvNanshuang = (TextView) findViewById(R.id.text_nanshuang);
        tvNvshuang = (TextView) findViewById(R.id.text_nvshuang);
        tvHunshuang = (TextView) findViewById(R.id.text_hunshuang);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_danda:
                type="单打";
                select(0);
                break;
            case R.id.text_nanshuang:
                type="男双";
                select(1);
                break;
            case R.id.text_nvshuang:
                type="女双";
                select(2);
                break;
            case R.id.text_hunshuang:
                type="混双";
                select(3);
                break;
        }
    }

    /**
     * All four icons are cleared first and then the chosen one is set, so at most one option shows
     * as selected; an index outside 0 to 3 leaves all four unselected.
     */
    private void select(int index) {
        setIcon(tvDanda, R.drawable.pk_type_unselected);
        setIcon(tvNanshuang, R.drawable.pk_type_unselected);
        setIcon(tvNvshuang, R.drawable.pk_type_unselected);
        setIcon(tvHunshuang, R.drawable.pk_type_unselected);

        switch (index) {
            case 0:
                setIcon(tvDanda, R.drawable.pk_type_selected);
                break;
            case 1:
                setIcon(tvNanshuang, R.drawable.pk_type_selected);
                break;
            case 2:
                setIcon(tvNvshuang, R.drawable.pk_type_selected);
                break;
            case 3:
                setIcon(tvHunshuang, R.drawable.pk_type_selected);
                break;
        }
    }

    private void setIcon(TextView view, int resId) {
        Drawable drawable;
        // The one-argument getDrawable is deprecated from Lollipop on, so there the two-argument
        // form is used with a null theme.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            drawable = getResources().getDrawable(resId);
        } else {
            drawable = getResources().getDrawable(resId, null);
        }

        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; without bounds the icon has no size and does not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            view.setCompoundDrawables(null, null, drawable, null);        //只设置右侧图片
        }
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void setMenuId() {
        menuId = R.menu.menu_qh_challenge_start;
    }

    @Override
    protected void onMenuItemClick(MenuItem item) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The entity is expected in the extras; the same bundle is sent on with the type
            // applied to it.
            TiaoZhanEntity entity = bundle.getParcelable("tiaozhan_entity");
            entity.setType(type);                  //set type tag

            bundle.putParcelable("tiaozhan_entity", entity);
            // Request code 55 is the one matched in onActivityResult below.
            goResult(55, QH_ChallengeStartSelectUserActivity.class, bundle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 55) {
            // Finishes with no result data once selection succeeds, so this intermediate screen
            // does not stay behind the flow.
            finishResultAnim(null);
        }
    }
}
