/*
 * Edits a single name: initViews pre-fills the text field from the tag_name extra when one is
 * present, and the toolbar menu item checks the trimmed input. Empty input shows a toast;
 * otherwise the name is packed under the same tag_name key into an intent handed to
 * finishResultAnim.
 */
package com.ralveria.android.activity.huodong.create;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.util.ToastUtil;

public class HD_Create_NameActivity extends BaseActivity {

  EditText editText;

  @Override
  protected void setContentView(Bundle inState) {
    setContentView(R.layout.activity_hd_create_name);
  }

  @Override
  protected void initViews() {
    editText = (EditText) findViewById(R.id.edit_text);
    Bundle bundle = this.getIntent().getExtras();
    if (bundle != null) {
      String hdName = bundle.getString("tag_name");
      // Null and empty strings are skipped, so the field keeps the text it has in the layout.
      if (hdName != null && !hdName.isEmpty()) {
        editText.setText(hdName);
      }
    }
  }

  @Override
  public void onClick(View v) {

  }

  @Override
  protected void setToolbar(Toolbar toolbar) {
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  @Override
  protected void setMenuId() {
    menuId = R.menu.menu_hd_create_name;
  }

  @Override
  protected void onMenuItemClick(MenuItem item) {
    // Trimming first means input made only of spaces counts as empty and is rejected.
    String name = editText.getText().toString().trim();
    if (name.isEmpty()) {
      ToastUtil.showToast("请输入活动名称");
    } else {
      Intent intent = new Intent();
      intent.putExtra("tag_name", name);
      finishResultAnim(intent);
    }
  }
}
