/*
 * A LinearLayout subclass whose constructor only forwards its context and XML attributes to
 * LinearLayout.
 */
package com.ralveria.android.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MySlideTabView extends LinearLayout {

    public MySlideTabView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    private void showPage(int index) {

    }
}
