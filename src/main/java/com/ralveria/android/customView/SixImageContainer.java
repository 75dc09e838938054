/*
 * A ViewGroup that sizes every child to the same square and places the children in rows of three,
 * or in a two-by-two grid when there are exactly four. onMeasure and onLayout each compute the
 * square side from the width, and a 5dp gap separates the squares.
 */
package com.ralveria.android.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ralveria.android.CouheApplication;
import com.ralveria.android.util.DisplayUtil;

public class SixImageContainer extends ViewGroup {

	/**
	 * The square side in px, recomputed in both onMeasure and onLayout from the current width.
	 */
	private int size = 0;
	private int distance = 0;
	private int distanceDp = 5;
	
	public SixImageContainer(Context context) {
		super(context);
		distance = DisplayUtil.dp2Px(CouheApplication.context, distanceDp);
	}

	public SixImageContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		distance = DisplayUtil.dp2Px(CouheApplication.context, distanceDp);
	}
	
	public SixImageContainer(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	    distance = DisplayUtil.dp2Px(CouheApplication.context, distanceDp);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		int measureWidth = measureWidth(widthMeasureSpec);
		int childCount = getChildCount();
		int mHeight = 0;
		
		// Width minus 20dp, divided by three. For example, at 1080px wide with 20dp as 60px, each
		// square is (1080 - 60) / 3 = 340px.
		size = (measureWidth - DisplayUtil.dp2Px(CouheApplication.context, distanceDp * 4))/ 3;		//算出每个imageview的大小
		
		// The loop ends with one (size + distance) per started row of three: 4 children give 2
		// rows, 7 give 3, and no children give a height of 0.
		for (int i = 0; i < childCount; i++) {
			int m = i/3;
			
			if(i > 0 && i % 3 == 0) {
				mHeight += (size + distance);
			} else {
				mHeight = (size + distance) * (m+1);
			}
		}
		
		setMeasuredDimension(measureWidth, mHeight);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		
		int left = 0;
		int top = 0;
		int childCount = getChildCount();
		
		size = (getWidth() - DisplayUtil.dp2Px(CouheApplication.context, distanceDp * 4))/ 3;		//算出每个imageview的高度
		
		for(int i = 0; i < childCount; i++) {
			View childView = getChildAt(i);
			
			// Exactly four children use two columns, which still makes two rows and so matches the
			// height from onMeasure.
			if(childCount == 4){
				top = (size * (i/2)) + (distance * (i/2));	 // 算出top值，实际为每个子view的高度和预留空间
				left = (size * (i%2)) + (distance * (i%2));	 // 算出left值，实际为每个子view的顶点横坐标和预留空间
			} else {
				top = (size * (i/3)) + (distance * (i/3));	 // 算出top值，实际为每个子view的高度和预留空间
				left = (size * (i%3)) + (distance * (i%3));	 // 算出left值，实际为每个子view的顶点横坐标和预留空间
			}
			
			// Each child's params are replaced with the square size before it is placed.
			childView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
			childView.layout(left, top, size + left, size + top);
		}
	}
	
	/**
	 * Takes the spec size for AT_MOST and EXACTLY; UNSPECIFIED leaves the width at 0.
	 */
	private int measureWidth(int widthMeasureSpec) {
		int width = 0;
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		
		switch (widthMode) {
			case MeasureSpec.AT_MOST :
			case MeasureSpec.EXACTLY :
				width = widthSize;
				break;
			default :
				break;
		}
		
		return width;
	}
}
