/*
 * Edits the user's name. The field is prefilled from a "name" extra and an icon clears it. The
 * menu's settings action returns the text as a "name" extra through finishResultAnim and refuses
 * empty input with a toast.
 */
package com.ralveria.android.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.util.ToastUtil;

public class SetNameActivity extends BaseActivity {

    private EditText nameEdit;

    @Override
    protected void setContentView(Bundle inState) {
        setContentView(R.layout.activity_set_name);

    }

    @Override
    protected void initViews() {

        nameEdit = (EditText) findViewById(R.id.et_user_name);

        Bundle bundle = getIntent().getExtras();

        // Launching without extras, or with an empty name, leaves the field blank.
        if (bundle != null) {

            String name = bundle.getString("name");

            if (!TextUtils.isEmpty(name)) {

                nameEdit.setText(name);
            }

        }
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {

        toolbar.setTitle(R.string.personal_edit_name);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // This view id is the only one the handler reacts to.
            case R.id.iv_clear_name:

                nameEdit.setText("");

                break;
        }
    }

    @Override
    protected void setMenuId() {

        // Sets menuId, the menu resource BaseActivity uses for this screen's toolbar actions.
        this.menuId = R.menu.menu_set_name;
    }

    @Override
    protected void onMenuItemClick(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.action_settings:

                String nameStr = nameEdit.getText().toString();

                // An empty string shows a toast and keeps the screen open. Whitespace-only names
                // pass, because the text is not trimmed.
                if (nameStr != null && !nameStr.equals("")) {
                    Intent intent = new Intent();

                    intent.putExtra("name", nameStr);

                    finishResultAnim(intent);

                } else {
                    ToastUtil.showToast(this, "请输入名字");
                }

                break;

        }
    }
}
