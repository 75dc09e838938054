/*
 * Edits one group entry made of a level and a head count. initViews reads tag_operate: for modify
 * it locks the level picker, greys the level title and pre-fills the level, the count and zu_tag;
 * otherwise it keeps the zu_exist list of levels already in use. The picker's selection sets
 * playSkill, which onClick uses to position the picker. onMenuItemClick validates the entry before
 * handing zu_level, zu_guys and, when modifying, zu_tag to finishResultAnim.
 */
package com.ralveria.android.activity.huodong.create;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class HD_Create_Signup2Activity extends BaseActivity {

  TextView tvZuLevelTitle, tvZuLevel;
  EditText editText;

  final String[] data = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};

  private OptionsPickerView<String> pickerView;
  String operate, zuTag;
  /**
   * False while modifying, so the level of an existing group, which the caller also uses as the
   * row's tag, cannot change.
   */
  boolean canChoseLevel = true;
  /**
   * The chosen level, counted from 1; 0 means nothing has been chosen yet, and onMenuItemClick
   * refuses to save in that case.
   */
  private int playSkill = 0;

  ArrayList<String> list;

  @Override
  protected void setContentView(Bundle inState) {
    setContentView(R.layout.activity_hd_create_signup2);
  }

  @Override
  protected void initViews() {
    tvZuLevelTitle = (TextView) findViewById(R.id.text_zu_level_title);
    tvZuLevel = (TextView) findViewById(R.id.text_zu_level);
    editText = (EditText) findViewById(R.id.edit_guys);

    Bundle bundle = this.getIntent().getExtras();
    if (bundle != null) {
      operate = bundle.getString("tag_operate");
      if (operate.equals("modify")) {
        canChoseLevel = false;
        tvZuLevelTitle.setTextColor(getResources().getColor(R.color.color_grey));
        String level = bundle.getString("zu_level");
        String guys = bundle.getString("zu_guys");
        zuTag = bundle.getString("zu_tag");
        tvZuLevel.setText(level);
        // The level arrives as plain digits such as "3", so it parses straight into playSkill.
        playSkill = Integer.parseInt(level);
        editText.setText(guys);
      } else {
        list = bundle.getStringArrayList("zu_exist");
      }
    }

    pickerView = new OptionsPickerView<>(this);
    // 选项1
    ArrayList<String> level = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.qiuji_level)));
    // 选项2
    ArrayList<String> levelContent = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.qiuji_level_content)));

    pickerView.setPicker(level, levelContent);
    pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
      @Override
      public void onOptionsSelect(int options1, int option2, int options3) {
        // Picker indexes start at 0, so option 0 becomes level 1; choosing the third row gives
        // playSkill 3 and the label "3级".
        HD_Create_Signup2Activity.this.playSkill = options1 + 1;
        tvZuLevel.setText(HD_Create_Signup2Activity.this.playSkill + "级");
      }
    });
    pickerView.setCyclic(false);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tr_level:
        if (canChoseLevel) {
          // Converts back to a 0-based index; with nothing chosen, playSkill is 0 and the index is
          // -1, so the picker opens on the first row.
          int index = playSkill - 1;
          if (index >= 0) {
            pickerView.setSelectOptions(index);
          } else {
            pickerView.setSelectOptions(0);
          }
          pickerView.show();
        }
        break;
    }
  }

  @Override
  protected void setToolbar(Toolbar toolbar) {
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  @Override
  protected void setMenuId() {
    menuId = R.menu.menu_hd_create_signup2;
  }

  @Override
  protected void onMenuItemClick(MenuItem item) {
    String level = "";
    // A zero level stays as the empty string, so the first check below catches a missing level.
    if (playSkill != 0) {
      level = playSkill + "";
    }
    String guys = editText.getText().toString().trim();
    // 去掉0
    while (guys.startsWith("0")) {
      guys = guys.substring(1, guys.length());
    }

    if (level.isEmpty()) {
      ToastUtil.showToast("请选择等级");
    } else if (guys.isEmpty()) {
      ToastUtil.showToast("请输入人数");
    } else if (list != null && list.size() > 0 && list.contains(level)) {
      ToastUtil.showToast("已存在的等级");
    } else {
      Intent intent = new Intent();
      intent.putExtra("zu_level", level);
      intent.putExtra("zu_guys", guys);
      // zu_tag is returned only when modifying, so the caller can find the row to update.
      if (operate.equals("modify")) {
        intent.putExtra("zu_tag", zuTag);
      }
      finishResultAnim(intent);
    }
  }
}
