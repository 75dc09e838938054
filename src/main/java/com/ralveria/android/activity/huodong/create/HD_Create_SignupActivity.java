/*
 * Builds a list of up to three groups, each a level with a head count, shown as rows in a
 * LinearLayout. Rows come from the tag_limit extra in "level:count,level:count" form, or are added
 * and edited through HD_Create_Signup2Activity under request codes RC_CREATE and RC_MODIFY. The
 * row TextViews are the only store of these values: calcAllGuys, getExistZu and onMenuItemClick
 * parse them back by stripping the suffixes that addZu appends. The menu item joins the rows into
 * the same tag_limit format and returns it together with the total count as tag_limit_total.
 */
package com.ralveria.android.activity.huodong.create;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.util.ToastUtil;

import java.util.ArrayList;

public class HD_Create_SignupActivity extends BaseActivity {

  LayoutInflater inflater;
  LinearLayout container;
  TextView tvAllGuys;

  /**
   * Cached sum of all row counts, refreshed by calcAllGuys after each add, update and delete, and
   * returned as tag_limit_total.
   */
  int allGuys = 0;

  final int RC_CREATE = 100;
  final int RC_MODIFY = 101;

  @Override
  protected void setContentView(Bundle inState) {
    setContentView(R.layout.activity_hd_create_signup);
  }

  @Override
  protected void initViews() {
    inflater = LayoutInflater.from(this);
    container = (LinearLayout) findViewById(R.id.layout_container);
    tvAllGuys = (TextView) findViewById(R.id.text_all_guys);

    Bundle bundle = this.getIntent().getExtras();
    if (bundle != null) {
      String limit = bundle.getString("tag_limit");
      if (limit != null) {
        // Each entry needs a colon, because index 1 of its split is read; for "3:20,5:10" this
        // adds a row for level 3 with 20 and one for level 5 with 10.
        String[] allZu = limit.split(",");
        for (int i = 0; i < allZu.length; i++) {
          addZu(allZu[i].split(":")[0], allZu[i].split(":")[1]);
        }
      }
    }
  }

  /**
   * Inflates a row, labels it with the level plus "级场" and the count plus "人", and tags it with
   * the level so that updataZu can later find it with findViewWithTag.
   */
  private void addZu(final String level, final String guys) {
    final View view = inflater.inflate(R.layout.item_hd_create_signup, container, false);
    TextView tvZuLevel = (TextView) view.findViewById(R.id.text_zu_level);
    TextView tvZuGuys = (TextView) view.findViewById(R.id.text_zu_guys);
    tvZuLevel.setText(level + "级场");
    tvZuGuys.setText(guys + "人");
    view.findViewById(R.id.layout_zu).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("zu_level", level);
        // The count is read from the label at click time rather than taken from guys, because
        // updataZu may have changed it; dropping the last character removes the "人" suffix.
        String curGuys = ((TextView) view.findViewById(R.id.text_zu_guys)).getText().toString().trim();
        bundle.putString("zu_guys", curGuys.substring(0, curGuys.length() - 1));
        // The level doubles as the tag that HD_Create_Signup2Activity sends back unchanged for the
        // update.
        bundle.putString("zu_tag", level);
        bundle.putString("tag_operate", "modify");
        goResult(RC_MODIFY, HD_Create_Signup2Activity.class, bundle);
      }
    });
    view.findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The row removes itself from the container, and the total is then recomputed from the
        // rows that remain.
        container.removeView(view);
        calcAllGuys();
      }
    });
    view.setTag(level);
    container.addView(view);
    calcAllGuys();
  }

  private void updataZu(String guys, String tag) {
    // Finds the row by its level tag; only the count label changes, and the level stays as it was.
    TextView tvZuGuys = (TextView) container.findViewWithTag(tag).findViewById(R.id.text_zu_guys);
    tvZuGuys.setText(guys + "人");
    calcAllGuys();
  }

  private void calcAllGuys() {
    allGuys = 0;
    int zus = container.getChildCount();
    for (int i = 0; i < zus; i++) {
      TextView textView = (TextView) container.getChildAt(i).findViewById(R.id.text_zu_guys);
      String text = textView.getText().toString().trim();
      // Each label ends in the single character "人", so "20人" parses to 20.
      int num = Integer.parseInt(text.substring(0, text.length() - 1));
      allGuys += num;
    }
    tvAllGuys.setText("总共 ： " + allGuys + "人");
  }

  private ArrayList<String> getExistZu() {
    ArrayList<String> list = new ArrayList<>();
    int zus = container.getChildCount();
    for (int i = 0; i < zus; i++) {
      TextView textView = (TextView) container.getChildAt(i).findViewById(R.id.text_zu_level);
      String text = textView.getText().toString().trim();
      // Drops the two-character "级场" suffix, so "3级场" yields "3", the same form
      // HD_Create_Signup2Activity compares against.
      text = text.substring(0, text.length() - 2);
      list.add(text);
    }
    return list;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.text_add_zu:
        if (container.getChildCount() < 3) { // 最多3组
          Bundle bundle = new Bundle();
          // The levels already in use are sent as zu_exist, so the editor can refuse a duplicate
          // level.
          bundle.putStringArrayList("zu_exist", this.getExistZu());
          bundle.putString("tag_operate", "create");
          goResult(RC_CREATE, HD_Create_Signup2Activity.class, bundle);
        } else {
          ToastUtil.showToast("最多添加3组");
        }
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A cancelled result, or one without data, leaves the rows untouched.
    if (resultCode != RESULT_OK || data == null) {
      return;
    } else {
      switch (requestCode) {
        case RC_CREATE:
          String level = data.getStringExtra("zu_level");
          String guys = data.getStringExtra("zu_guys");
          addZu(level, guys);
          break;
        case RC_MODIFY:
          String mGuys = data.getStringExtra("zu_guys");
          String mTag = data.getStringExtra("zu_tag");
          updataZu(mGuys, mTag);
          break;
      }
    }
  }

  @Override
  protected void setToolbar(Toolbar toolbar) {
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  @Override
  protected void setMenuId() {
    menuId = R.menu.menu_hd_create_signup;
  }

  @Override
  protected void onMenuItemClick(MenuItem item) {
    if (container.getChildCount() == 0) {
      ToastUtil.showToast("请添加场次");
    } else {
      String result = "";
      int count = container.getChildCount();
      for (int i = 0; i < count; i++) {
        View view = container.getChildAt(i);
        TextView tvZuLevel = (TextView) view.findViewById(R.id.text_zu_level);
        TextView tvZuGuys = (TextView) view.findViewById(R.id.text_zu_guys);
        String level = tvZuLevel.getText().toString().trim();
        String guys = tvZuGuys.getText().toString().trim();
        level = level.substring(0, level.length() - 2);
        guys = guys.substring(0, guys.length() - 1);
        // Builds "level:count," for each row, for example "3:20,5:10,"; the trailing comma is cut
        // off below, and the non-empty check above guarantees at least one entry, so the substring
        // length is never negative.
        result = result + level + ":" + guys + ",";
      }
      Intent intent = new Intent();
      // allGuys is current here because every change to the rows runs calcAllGuys.
      intent.putExtra("tag_limit_total", allGuys);
      intent.putExtra("tag_limit", result.substring(0, result.length() - 1));
      finishResultAnim(intent);
    }
  }
}
