/*
 * Shows the skill-rule layout under a toolbar with a title and an up arrow. It sets up no views
 * and ignores every click.
 */
package com.ralveria.android.activity.me;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;

public class SkillRuleActivity extends BaseActivity {

	@Override
	protected void setContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_skill_rule);
	}

	@Override
	protected void initViews() {
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void setToolbar(Toolbar toolbar) {
		toolbar.setTitle(R.string.personal_setting_skillrule_title);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

}
