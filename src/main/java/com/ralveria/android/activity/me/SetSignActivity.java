/*
 * Edits the signature text. initViews fills the field from the "signature" extra when extras
 * exist, and the menu's action_settings item hands the field's text back as a result under the
 * same key before closing.
 */
package com.ralveria.android.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;

/**
 * Edits the signature: the current one comes in as "signature", the typed one goes back under
 * the same key.
 */
public class SetSignActivity extends BaseActivity {

    private EditText signEdit;

    @Override
    protected void setContentView(Bundle inState) {
        setContentView(R.layout.activity_set_sign);
    }

    @Override
    protected void initViews() {
        signEdit = (EditText) findViewById(R.id.et_sign);
        Bundle bundle = getIntent().getExtras();
        // With no extras the field stays empty.
        if (bundle != null) signEdit.setText(bundle.getString("signature"));
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle("个性签名");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void setMenuId() {
        // The menu resource is shared with the name editor; its action_settings item acts as the
        // save button here.
        this.menuId = R.menu.menu_set_name;
    }

    @Override
    protected void onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            Intent intent = new Intent();
            // The text goes back exactly as typed, untrimmed, and may be empty.
            intent.putExtra("signature", signEdit.getText().toString());
            finishResultAnim(intent);
        }
    }
}
