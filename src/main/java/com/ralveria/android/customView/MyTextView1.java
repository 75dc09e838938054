/*
 * Lays out a single row holding a title label, a value label that takes the remaining width and a
 * right-hand icon, all configured from style attributes in the constructor. Each child gets a
 * fixed string tag, and the setters and getters find their child again through findViewWithTag
 * instead of keeping fields.
 */
package com.ralveria.android.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralveria.android.R;
import com.ralveria.android.util.DisplayUtil;

public class MyTextView1 extends LinearLayout {
    private final String tagTitle = "tag_title";
    private final String tagValue = "tag_value";
    private final String tagIconRight = "tag_icon_right";

    public MyTextView1(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Indices follow styleable order: title, value, title color (default black), value color
        // (default grey), title size, value size, right icon at 6 and gravity at 7.
        TypedArray useAttrs = context.obtainStyledAttributes(attrs, R.styleable.MyTextView1);
        String title = useAttrs.getString(0);
        String value = useAttrs.getString(1);
        int colorTitle = useAttrs.getColor(2,
                context.getResources().getColor(R.color.color_black));
        int colorValue = useAttrs.getColor(3,
                context.getResources().getColor(R.color.color_grey));
        // 14sp converted to pixels, because both sizes below are read and applied in px.
        int defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics());
        // getDimensionPixelSize already converts to pixels, so setTextSize with COMPLEX_UNIT_PX
        // applies the value without scaling it a second time.
        float sizeTitle = useAttrs.getDimensionPixelSize(4, defaultSize);
        float sizeValue = useAttrs.getDimensionPixelSize(5, defaultSize);
        int gravity = useAttrs.getInteger(7, 0);
        Drawable iconRight = useAttrs.getDrawable(6);
        useAttrs.recycle();

        setGravity(Gravity.CENTER);
        LayoutParams paramIcon = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Zero width with weight 1 makes whichever view uses these params absorb the row's spare
        // width.
        LayoutParams paramTitle = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        LayoutParams paramValue = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        paramValue.leftMargin = DisplayUtil.dp2Px(context, 15);
        paramTitle.leftMargin = DisplayUtil.dp2Px(context, 15);


        TextView mTvTitle;
        mTvTitle = new TextView(context);
        // The title wraps its text with paramIcon. The value view uses paramTitle and so stretches
        // with a 15dp left margin, and the icon uses paramValue, which also has a 15dp left
        // margin.
        mTvTitle.setLayoutParams(paramIcon);
        mTvTitle.setTextColor(colorTitle);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeTitle);
        mTvTitle.setText(title);
        mTvTitle.setTag(tagTitle);

        TextView mTvValue = new TextView(context);
        mTvValue.setLayoutParams(paramTitle);
        mTvValue.setTextColor(colorValue);
        mTvValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeValue);
        mTvValue.setText(value);
        // Attribute value 0 gives LEFT, 1 gives RIGHT and any other number gives CENTER; an unset
        // attribute counts as 0.
        mTvValue.setGravity(gravity == 0 ? Gravity.LEFT : (gravity == 1 ? Gravity.RIGHT : Gravity.CENTER));
        mTvValue.setTag(tagValue);


        ImageView mIvIcon = new ImageView(context);
        mIvIcon.setLayoutParams(paramValue);
        mIvIcon.setTag(tagIconRight);
        mIvIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mIvIcon.setImageDrawable(iconRight);

        // The order of addView fixes the row order: title, value, then icon.
        addView(mTvTitle);
        addView(mTvValue);
        addView(mIvIcon);
    }

    public void setTitle(String title) {
        // The lookup relies on the tag set in the constructor; it finds the first descendant
        // carrying that string.
        TextView tvTitle = (TextView) findViewWithTag(tagTitle);
        tvTitle.setText(title);
    }

    public void setValue(String value) {
        TextView tvValue = (TextView) findViewWithTag(tagValue);
        tvValue.setText(value);
    }

    public void setIconRight(int iconResId) {
        ImageView ivIconRight = (ImageView) findViewWithTag(tagIconRight);
        ivIconRight.setImageResource(iconResId);
    }

    public void setIconRight(Drawable iconDrawable) {
        ImageView ivIconRight = (ImageView) findViewWithTag(tagIconRight);
        ivIconRight.setImageDrawable(iconDrawable);
    }

    public String getTitle() {
        TextView tvTitle = (TextView) findViewWithTag(tagTitle);
        // The text is trimmed, so surrounding whitespace passed to setTitle is not returned.
        return tvTitle.getText().toString().trim();
    }

    public String getValue() {
        TextView tvValue = (TextView) findViewWithTag(tagValue);
        return tvValue.getText().toString().trim();
    }
}
