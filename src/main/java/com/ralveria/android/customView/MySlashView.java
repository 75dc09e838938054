/*
 * A view that fills its bounds with one color and draws a single diagonal line in another. The two
 * colors and the direction are read from MySlashView attributes at indices 0, 1 and 2.
 */
package com.ralveria.android.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ralveria.android.R;

public class MySlashView extends View {
    private int backColor;
    private int lineColor;
    private int direction;
    private Paint mPaint;

    public MySlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MySlashView);
        // The color defaults are the primary_color and color_white resources.
        backColor = typedArray.getColor(0
                , getResources().getColor(R.color.primary_color));
        lineColor = typedArray.getColor(1
                , getResources().getColor(R.color.color_white));
        // Direction 0, the default, draws from top-left to bottom-right; any other value draws
        // from bottom-left to top-right.
        direction = typedArray.getInt(2, 0);
        typedArray.recycle();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(backColor);
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), mPaint);
        // One Paint is reused for both shapes, so its color is set right before each draw call,
        // and its default stroke width draws a hairline.
        mPaint.setColor(lineColor);
        if (direction == 0) {
            canvas.drawLine(0, 0, getMeasuredWidth(), getMeasuredHeight(), mPaint);
        } else {
            canvas.drawLine(0, getMeasuredHeight(), getMeasuredWidth(), 0, mPaint);
        }

    }
}
