/*
 * Lets the user pick one of two gender rows and returns the choice to the caller. initViews loads
 * two radio-style icons and marks neither row, then marks the row matching the "gender" extra, if
 * the caller passed one of the two recognised values. A tap on either row goes through onClick to
 * setSelect. setSelect swaps the icons, puts the matching value into a result Intent under the
 * same "gender" key and closes the screen through finishResultAnim.
 */
package com.ralveria.android.activity.me;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;

public class SetSexActivity extends BaseActivity{
	private TextView maleTextView;
	private TextView femaleTextView;
	private Drawable selectedIcon;
	private Drawable notIcon;

	@Override
	protected void setContentView(Bundle inState) {
		setContentView(R.layout.activity_set_sex);
	}

	@Override
	protected void initViews() {
		maleTextView = (TextView)findViewById(R.id.tv_sex_male);
		femaleTextView = (TextView)findViewById(R.id.tv_sex_female);
		selectedIcon = getResources().getDrawable(R.drawable.radio_sel);
		notIcon = getResources().getDrawable(R.drawable.radio_nor);
		// setCompoundDrawables draws a drawable only within bounds already set on it, so both
		// icons get explicit bounds. The unselected icon reuses the selected icon's minimum size,
		// so the rows line up whichever one is marked.
		selectedIcon.setBounds(0, 0, selectedIcon.getMinimumWidth(), selectedIcon.getMinimumHeight());
		notIcon.setBounds(0, 0, selectedIcon.getMinimumWidth(), selectedIcon.getMinimumHeight());
		maleTextView.setCompoundDrawables(null, null, notIcon, null);
		femaleTextView.setCompoundDrawables(null, null, notIcon, null);	
		
		// Missing extras, an empty value or any value other than the two recognised ones leaves
		// both rows unmarked.
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			String gender = bundle.getString("gender");
			if(!TextUtils.isEmpty(gender)){
				if(gender.equals("男")){
					maleTextView.setCompoundDrawables(null, null, selectedIcon, null);
					femaleTextView.setCompoundDrawables(null, null, notIcon, null);
				}
				if(gender.equals("女")){
					femaleTextView.setCompoundDrawables(null, null, selectedIcon, null);
					maleTextView.setCompoundDrawables(null, null, notIcon, null);
				}
			}
		}	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_sex_male:
			setSelect(0);
			break;
			
		case R.id.tv_sex_female:
			setSelect(1);
			break;

		default:
			break;
		}		
	}

	@Override
	protected void setToolbar(Toolbar toolbar) {
		toolbar.setTitle(R.string.edit_sex);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);	
	}
	
	/**
	 * Index 0 is the male row and 1 the female row, as onClick passes them; any other index adds
	 * no extra but still finishes the screen.
	 */
	private void setSelect(int index){
		Intent intent = new Intent();
		if(index==0){
			maleTextView.setCompoundDrawables(null, null, selectedIcon, null);
			femaleTextView.setCompoundDrawables(null, null, notIcon, null);
			intent.putExtra("gender", "男");
		}
		else if(index==1){
			femaleTextView.setCompoundDrawables(null, null, selectedIcon, null);
			maleTextView.setCompoundDrawables(null, null, notIcon, null);	
			intent.putExtra("gender", "女");
		}
		finishResultAnim(intent);
		
	}

}
