/*
 * Shows a rating screen with four RatingBars, for overall, effect, atmosphere and skill, under a
 * toolbar that uses menu_yuezhan_grade. initViews binds each bar and attaches a change listener to
 * it. setMenuId provides the menu resource through the inherited menuId field, and onMenuItemClick
 * receives the item the user picks.
 */
package com.ralveria.android.activity.faqi;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RatingBar;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;

public class YuezhanGradeActivity extends BaseActivity {
    private RatingBar allRatingBar;
    private RatingBar effectRatingBar;
    private RatingBar atmosphereRatingBar;
    private RatingBar skillRatingBar;


    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yuezhan_grade);
    }

    @Override
    protected void initViews() {
        // Each bar is bound by its own id; if an id were missing from activity_yuezhan_grade,
        // findViewById would return null and the setter below would throw.
        allRatingBar = (RatingBar) findViewById(R.id.rb_grade_all);
        effectRatingBar = (RatingBar) findViewById(R.id.rb_grade_effect);
        atmosphereRatingBar = (RatingBar) findViewById(R.id.rb_grade_atmosphere);
        skillRatingBar = (RatingBar) findViewById(R.id.rb_grade_skill);

        // The listener bodies are empty, so a rating change updates only the bar itself; the
        // current value has to be read back from the bar.
        allRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

            }
        });
        effectRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

            }
        });
        atmosphereRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

            }
        });
        skillRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.title_activity_yuezhan_grade);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Stores the menu resource id in the inherited menuId field, from which the base activity sets
     * up the toolbar menu.
     */
    @Override
    protected void setMenuId() {
        this.menuId = R.menu.menu_yuezhan_grade;
    }

    @Override
    protected void onMenuItemClick(MenuItem item) {
        // The switch has no cases, so no menu item id triggers any action.
        switch (item.getItemId()) {
        }
    }
}
