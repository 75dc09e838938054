/*
 * SwipeRefreshLayout whose refresh spinner uses the app's primary color, set once in the
 * XML-inflation constructor.
 */
package com.ralveria.android.customView;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.ralveria.android.R;

/**
 * SwipeRefreshLayout whose spinner takes the app's primary color.
 */
public class MySwipeRefresh extends SwipeRefreshLayout {

    public MySwipeRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeResources(R.color.primary_color);
    }
}
