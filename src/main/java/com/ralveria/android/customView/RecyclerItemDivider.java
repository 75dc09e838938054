/*
 * Item decoration that reserves a strip below every child of a RecyclerView and paints a divider
 * drawable into it. The constructor picks the drawable and fixes the strip height once.
 * getItemOffsets asks for that height as bottom space and onDraw fills the same strip, so both
 * rely on the one height field.
 */
package com.ralveria.android.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider under each row of a vertical list. A null drawable means the theme's
 * android:listDivider.
 */
public class RecyclerItemDivider extends RecyclerView.ItemDecoration {
    /**
     * Null when neither the argument nor the theme gives a drawable; onDraw then paints nothing
     * and height stays 0, so no space is reserved.
     */
    private Drawable divider;
    private int height;

    public RecyclerItemDivider(Context context, Drawable drawable) {
        if (drawable == null) {
            TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
            drawable = a.getDrawable(0);
            a.recycle();
        }
        divider = drawable;
        // Kept at 1 pixel or more because a color drawable reports an intrinsic height of -1; e.g.
        // -1 or 0 becomes 1, while a 2-pixel image keeps 2.
        if (drawable != null) height = Math.max(1, drawable.getIntrinsicHeight());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) return;
        int left = parent.getPaddingLeft(), right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom margin is added because the reserved strip lies beyond the child's
            // margin, not right at its edge.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            divider.setBounds(left, top, right, top + height);
            divider.draw(c);
        }
    }
}
