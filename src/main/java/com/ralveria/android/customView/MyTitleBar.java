/*
 * A title bar whose child views come from the customer_title_bar layout and are filled in from
 * four style attributes: title, left icon, right icon and right text. A non-empty right text wins
 * over the right icon, and only the chosen right view is looked up, made visible and wired, so the
 * other view's field stays null. Both clickable sides forward taps to an optional TitleBarCallback
 * as onLeft and onRight.
 */
package com.ralveria.android.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralveria.android.R;

public class MyTitleBar extends RelativeLayout {
    private TextView mTvTitle, mTvRight;
    private ImageButton mBtnLeftIcon;
    private ImageButton mBtnRightIcon;

    private String title;
    private Drawable leftIcon, rightIcon;
    private String rightStr;

    private TitleBarCallback callback;

    public MyTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating into this view with attachToRoot true has to come first, because setTitleBar
        // finds its children by id.
        LayoutInflater.from(context).inflate(R.layout.customer_title_bar, this, true);
        TypedArray items = context.obtainStyledAttributes(attrs, R.styleable.MyTitleBar);
        initTypes(items);
        // The listeners are already assigned at this point, because field initializers run right
        // after super() and before the rest of the constructor body.
        setTitleBar();
        items.recycle();
    }

    private void initTypes(TypedArray items) {
        // Attributes are read by index in styleable order: title, left icon, right icon and right
        // text.
        title = items.getString(0);
        leftIcon = items.getDrawable(1);
        rightIcon = items.getDrawable(2);
        rightStr = items.getString(3);
    }

    private void setTitleBar() {
        // 设置标题
        mTvTitle = (TextView) findViewById(R.id.text_title);
        mTvTitle.setText(title);

        // 设置左侧按钮
        mBtnLeftIcon = (ImageButton) findViewById(R.id.left_bar_icon);
        // Without a left icon attribute, the button keeps whatever drawable the layout gives it.
        if (leftIcon != null)
            mBtnLeftIcon.setImageDrawable(leftIcon);
        mBtnLeftIcon.setOnClickListener(leftListener);


        if (rightStr != null && !rightStr.isEmpty()) {
            mTvRight = (TextView) findViewById(R.id.right_bar_text);
            mTvRight.setText(rightStr);
            mTvRight.setOnClickListener(rightListener);
            mTvRight.setVisibility(View.VISIBLE);
        } else {// 设置右侧按钮
            // When neither right attribute is set, no right view is made visible and mBtnRightIcon
            // stays null, so getRightIconView then returns null.
            if (rightIcon != null) {
                mBtnRightIcon = (ImageButton) findViewById(R.id.right_bar_icon);
                mBtnRightIcon.setImageDrawable(rightIcon);
                mBtnRightIcon.setOnClickListener(rightListener);
                mBtnRightIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    // 设置左侧按钮图标
    public void setLeftIcon(int iconId) {
        mBtnLeftIcon.setImageResource(iconId);
    }

    public void setLeftIcon(Drawable leftIcon) {
        mBtnLeftIcon.setImageDrawable(leftIcon);
    }

    // 设置右侧按钮图标，需要保证有右侧按钮
    public void setRightIcon(int iconId) {
        mBtnRightIcon.setImageResource(iconId);
    }

    public void setRightIcon(Drawable rightIcon) {
        mBtnRightIcon.setImageDrawable(rightIcon);
    }

    // 设置标题
    public void setTitle(int strId) {
        this.setTitle(getResources().getString(strId));
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    // 设置右侧按钮文字，需要保证有右侧文字按钮
    public void setRightStr(int strId) {
        this.setRightStr(getResources().getString(strId));
    }

    public void setRightStr(String text) {
        mTvRight.setText(text);
    }

    // 隐藏左侧按钮
    public void hideLeftButton() {
        // INVISIBLE hides the button but keeps its space in the layout.
        mBtnLeftIcon.setVisibility(INVISIBLE);
    }

    // 显示左侧按钮
    public void showLeftButton() {
        mBtnLeftIcon.setVisibility(VISIBLE);
    }

    // 隐藏右侧按钮
    public void hideRighftButton() {
        // This makes the same rightStr test as setTitleBar. The text view is removed with GONE,
        // while the icon is only made INVISIBLE and keeps its space.
        if (rightStr != null && !rightStr.isEmpty()) {
            mTvRight.setVisibility(GONE);
        } else {
            mBtnRightIcon.setVisibility(INVISIBLE);
        }
    }

    // 显示右侧按钮，需要保证有右侧按钮
    public void showRightButton() {
        if (rightStr != null && !rightStr.isEmpty()) {
            mTvRight.setVisibility(VISIBLE);
        } else {
            mBtnRightIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * Returns null unless the icon branch of setTitleBar ran.
     */
    public ImageButton getRightIconView() {
        return mBtnRightIcon;
    }

    private OnClickListener leftListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps before setCallback are ignored because of this null check.
            if (callback != null) {
                callback.onLeft();
            }
        }
    };

    private OnClickListener rightListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (callback != null) {
                callback.onRight();
            }
        }
    };

    public void setCallback(TitleBarCallback callback) {
        this.callback = callback;
    }

    public interface TitleBarCallback {
        void onLeft();

        void onRight();
    }
}
