/*
 * Builds a horizontal segmented tab strip from a comma-separated title attribute. The constructor
 * reads the style attributes, initDrawables prepares a rounded, bordered container background plus
 * three fill shapes for the selected tab, and initViews adds one equal-width TextView per title
 * with 1dp divider views between them. A tab tap, and a page change once setupWithViewPager has
 * been called, both go through select, which recolors every tab and picks the fill shape by
 * position. Only taps notify the optional Callback.
 */
package com.ralveria.android.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralveria.android.R;
import com.ralveria.android.util.DisplayUtil;

public class MyTabView extends LinearLayout{

    /**
     * Comma-separated titles such as "Day,Week,Month"; select splits it again on every call, so it
     * must match the tabs currently added.
     */
    private String tabTitle;
    private int tabCount;
    private float radius;
    private int backgroundColor;
    private int backgroundBorderColor;
    private int textColorNor;
    private int textColorSel;
    private int tabColorSel;
    private Context context;
    private GradientDrawable background;
    private ShapeDrawable leftBgSel,centerBgSel, rightBgSel;
    private Callback callback;
    private ViewPager viewPager;

    private void initViews() {
        // With null or empty titles no tabs or dividers are added, and the early return also skips
        // setting the container background.
        if(tabTitle == null || tabTitle.isEmpty())
            return;

        // Zero width with weight 1 shares the row width equally among tabs; the same params object
        // is reused by every tab.
        LayoutParams bodyParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        LayoutParams lineParams = new LayoutParams(DisplayUtil.dp2Px(context,1), LayoutParams.MATCH_PARENT);

        // "A,B,C" yields three tabs and two dividers, added in the order tab, line, tab, line,
        // tab.
        String[] bodys = tabTitle.split(",");
        tabCount = bodys.length;
        for(int i = 0; i < tabCount; i++) {
            // A final copy, so each click listener reports its own position rather than the loop's
            // last value.
            final int index = i;
            TextView body = new TextView(context);
            body.setPadding(0, DisplayUtil.dp2Px(context, 10), 0, DisplayUtil.dp2Px(context,10));
            body.setText(bodys[i]);
            body.setTextSize(18);
            body.setGravity(Gravity.CENTER);
            body.setLayoutParams(bodyParams);
            body.setClickable(true);
            // The title text doubles as the tag that select uses to find this tab again.
            body.setTag(bodys[i]);
            // Only the first tab starts selected, always with the left-rounded shape, even when it
            // is the only tab.
            if(i == 0) {
                body.setTextColor(textColorSel);
                setBackground(body, leftBgSel);
            } else {
                body.setTextColor(textColorNor);
            }
            body.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The visuals and any ViewPager are updated before the Callback hears about
                    // the tap.
                    select(index);
                    if(callback != null) callback.onSelect(index);
                }
            });
            addView(body);

            // Dividers go only between tabs, so n tabs get n - 1 lines.
            if(i != tabCount - 1) {
                View line = new View(context);
                line.setBackgroundColor(backgroundBorderColor);
                line.setLayoutParams(lineParams);
                addView(line);
            }
        }

        setBackground(this, background);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private void select(int selectIndex) {
        for (int i = 0; i < tabCount; i++) {
            // Each tab is looked up by its title text, so the split must still give at least
            // tabCount entries.
            TextView item = (TextView) findViewWithTag(tabTitle.split(",")[i]);
            if (i == selectIndex) {
                // Index 0 is tested first, so a lone tab gets the left shape. With several tabs,
                // the last one gets the right shape and the middle ones get the square center
                // shape.
                if (i == 0) {
                    setBackground(item, leftBgSel);
                } else if (i == tabCount - 1) {
                    setBackground(item, rightBgSel);
                } else {
                    setBackground(item, centerBgSel);
                }
                item.setTextColor(textColorSel);
            } else {
                // Clearing the background lets the container's white or configured fill show
                // through the unselected tab.
                setBackground(item, null);
                item.setTextColor(textColorNor);
            }
        }

        // setCurrentItem can fire onPageSelected, which calls select again with the same index and
        // reapplies the same state.
        if (viewPager != null) {
            viewPager.setCurrentItem(selectIndex);
        }
    }

    public MyTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Attributes are read by index in styleable order: title, corner radius (default 12dp),
        // background color, border color, selected tab color, normal text color and selected text
        // color.
        TypedArray items = context.obtainStyledAttributes(attrs, R.styleable.MyTabView);
        tabTitle = items.getString(0);
        radius = items.getDimension(1, DisplayUtil.dp2Px(context, 12));
        backgroundColor = items.getColor(2,
                getResources().getColor(R.color.color_white));
        backgroundBorderColor = items.getColor(3,
                getResources().getColor(R.color.primary_color));
        tabColorSel = items.getColor(4,
                getResources().getColor(R.color.primary_color));
        textColorNor = items.getColor(5,
                getResources().getColor(R.color.primary_color));
        textColorSel = items.getColor(6,
                getResources().getColor(R.color.color_white));
        items.recycle();
        // The drawables must exist before initViews, which hands leftBgSel and background to the
        // views.
        initDrawables();
        initViews();
    }

    private void initDrawables() {
        background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(radius);
        // A 1dp stroke in the border color outlines the strip, in the same color as the dividers.
        background.setStroke(DisplayUtil.dp2Px(getContext(), 1), backgroundBorderColor);
        // RoundRectShape takes x/y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners, so only the left corners are rounded to follow the container's
        // edge.
        Shape leftShape = new RoundRectShape(
                new float[]{radius, radius, 0, 0, 0, 0, radius, radius},
                null, null);
        leftBgSel = new ShapeDrawable(leftShape);
        setDrawable(leftBgSel, tabColorSel, Paint.Style.FILL);

        Shape centerShape = new RectShape();
        centerBgSel = new ShapeDrawable(centerShape);
        setDrawable(centerBgSel, tabColorSel, Paint.Style.FILL);

        Shape rightShape = new RoundRectShape(
                new float[]{0, 0, radius, radius, radius, radius, 0, 0},
                null, null);
        rightBgSel = new ShapeDrawable(rightShape);
        setDrawable(rightBgSel, tabColorSel, Paint.Style.FILL);
    }

    private void setDrawable(ShapeDrawable drawable, int colorRes, Paint.Style style) {
        drawable.getPaint().setAntiAlias(true);
        drawable.getPaint().setColor(colorRes);
        drawable.getPaint().setStrokeWidth(DisplayUtil.dp2Px(getContext(), 1));
        drawable.getPaint().setStyle(style);
    }

    private void setBackground(View view, Drawable background) {
        // Below API 16 only the older setBackgroundDrawable is available.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(background);
        } else {
            view.setBackground(background);
        }
    }


    public void setTitle(String title) {
        this.tabTitle = title;
        // The new titles replace the tabs that the layout or an earlier call built.
        removeAllViews();
        initViews();
    }

    /**
     * Page changes drive select but do not reach the Callback, so the Callback hears only taps.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public int getTabCount() {
        return tabCount;
    }

    public interface Callback {
        void onSelect(int selectIndex);
    }
}
