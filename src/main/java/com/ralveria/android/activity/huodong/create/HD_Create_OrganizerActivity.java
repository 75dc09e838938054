/*
 * Lists members so that one can be picked as organizer. initViews wires a RecyclerView to
 * MyAdapter, which reads the shared data list. When the qiuhuiID extra is non-empty, initViews
 * also shows a progress dialog and calls QiuHuiApi.users with arguments 0 and 50, passing this
 * activity as the callback. onApiResult appends the parsed members to data and refreshes the
 * adapter, and tapping a row hands that HuiYuanEntity, under tag_organizer, to finishResultAnim.
 */
package com.ralveria.android.activity.huodong.create;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.R;
import com.ralveria.android.customView.MySearchView;
import com.ralveria.android.customView.RecyclerItemClickListener;
import com.ralveria.android.entity.HuiYuanEntity;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.http.QiuHuiApi;
import com.ralveria.android.util.DialogUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class HD_Create_OrganizerActivity extends BaseActivity {

  RecyclerView recyclerView;
  MySearchView searchView;

  MyAdapter adapter;

  /**
   * The adapter and the click listener share this list, and positions from both index into it, so
   * every change must be followed by notifyDataSetChanged to keep the row count in step.
   */
  ArrayList<HuiYuanEntity> data = new ArrayList<>();

  @Override
  protected void setContentView(Bundle inState) {
    setContentView(R.layout.activity_hd_create_organizer);
  }

  @Override
  protected void initViews() {
    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter = new MyAdapter());
    recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView,
            new RecyclerItemClickListener.OnItemClickListener() {
              @Override
              public void onItemClick(View view, int position) {
                // The position from the touch listener is used directly as an index into data,
                // matching what getItemCount reports.
                HuiYuanEntity huiyuan = data.get(position);
                Intent intent = new Intent();
                intent.putExtra("tag_organizer", huiyuan);
                finishResultAnim(intent);
              }

              @Override
              public void onItemLongClick(View view, int position) {
              }
            }));

    Bundle bundle = this.getIntent().getExtras();
    if (bundle != null) {
      String qiuhuiID = bundle.getString("qiuhuiID");
      if (qiuhuiID != null && !qiuhuiID.isEmpty()) { // 球会ID非空时，加载社团成员
        DialogUtil.showProgressDialog(this);
        QiuHuiApi.users(qiuhuiID, 0, 50, this);
      }
    }
  }

  @Override
  public void onClick(View v) {
  }

  @Override
  public int onApiResult(int api, String json) {
    // The base class handles the response first and returns a code; only code 200 for api id 304
    // is read as a member list.
    int code = super.onApiResult(api, json);
    if (code == 200 && api == 304) {
      // The member array sits at detail.list in the JSON, so two getNodeJson calls descend to it
      // before getArr maps each element to a HuiYuanEntity.
      ArrayList<HuiYuanEntity> hys = JsonUtil.getArr(HuiYuanEntity.class, JsonUtil.getNodeJson(JsonUtil.getNodeJson(json, "detail"), "list"));
      // Entries are appended to whatever is already there, so a second response adds its members
      // after the first.
      data.addAll(hys);
      adapter.notifyDataSetChanged();
    }
    return 0;
  }

  @Override
  protected void setToolbar(Toolbar toolbar) {
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  class MyAdapter extends RecyclerView.Adapter<ViewHolder> {
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hd_create_organizer, parent, false);
      return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
      HuiYuanEntity huiyuan = data.get(position);
      // A null or empty avatar clears the image with a null URI, so a recycled row does not keep
      // the previous member's picture.
      if (huiyuan.getAvatar() != null && !huiyuan.getAvatar().isEmpty()) {
        FrescoData.fillDraweeView(holder.draweeView, huiyuan.getAvatar());
      } else {
        holder.draweeView.setImageURI((Uri) null);
      }
      holder.tvName.setText(huiyuan.getNickname());
      // The empty-string prefix converts the total into a String for setText.
      holder.tvJifen.setText("" + huiyuan.getZong_jifen());
    }

    @Override
    public int getItemCount() {
      return data.size();
    }
  }

  /**
   * Holds the avatar, name and total views of one row; they are looked up once per inflated row,
   * so binding does not repeat findViewById.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {
    SimpleDraweeView draweeView;
    TextView tvName, tvJifen;

    public ViewHolder(View itemView) {
      super(itemView);
      draweeView = (SimpleDraweeView) itemView.findViewById(R.id.drawee_user_avatar);
      tvName = (TextView) itemView.findViewById(R.id.text_user_name);
      tvJifen = (TextView) itemView.findViewById(R.id.text_user_jifen);
    }
  }
}
