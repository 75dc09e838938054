/*
 * Lists a club's challenges that are waiting for approval, with buttons to approve or cancel each
 * one. initViews shows a progress dialog and, when extras carry a club id, requests the list.
 * onApiResult handles request 1103 by rebuilding two shared fields: a user map keyed by id and the
 * list of challenges. It then refreshes MyAdapter, which reads both fields to fill each row.
 * Results 1106 and 1108 re-request the list so it reflects the change. The approve and cancel
 * buttons in each row show a progress dialog and call back into this activity.
 */
package com.ralveria.android.activity.qiuhui.member.challenge;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.R;
import com.ralveria.android.entity.TiaoZhanEntity;
import com.ralveria.android.entity.UserInfo;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.http.TiaoZhanApi;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.TimeUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;

public class QH_ChallengeDaipizhunActivity extends BaseActivity {

  RecyclerView recyclerView;
  MyAdapter adapter;

  String qiuhuiID;

  /**
   * Backing list for MyAdapter; cleared and refilled on every 1103 result.
   */
  ArrayList<TiaoZhanEntity> data = new ArrayList<>();
  /**
   * Maps a user id to its UserInfo so rows can resolve the challenger, defender and organizer ids
   * to nickname and avatar.
   */
  HashMap<String, UserInfo> userMap = new HashMap<>();

  @Override
  protected void setContentView(Bundle savedInstanceState) {
    setContentView(R.layout.activity_qh_challenge_daipizhun);
  }

  @Override
  protected void initViews() {
    DialogUtil.showProgressDialog(this);

    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter = new MyAdapter());
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      qiuhuiID = bundle.getString("qiuhuiID");
      // Without extras no request is made and the list stays empty.
      TiaoZhanApi.daipizhun(qiuhuiID, this);
    }
  }

  @Override
  protected void setToolbar(Toolbar toolbar) {
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  @Override
  public void onClick(View v) {

  }

  @Override
  public int onApiResult(int requestCode, String resultData) {
    // Only results the base class reports as 200 are handled; any other status leaves the list as
    // it was.
    if (super.onApiResult(requestCode, resultData) == 200) {
      switch (requestCode) {
        case 1103: {
          // The response nests a "users" array and a "contents" array under "detail".
          String detail = JsonUtil.getNodeJson(resultData, "detail");
          String users = JsonUtil.getNodeJson(detail, "users");
          String contents = JsonUtil.getNodeJson(detail, "contents");
          JsonUtil.getNodeJson(detail, "huodongs");

          ArrayList<UserInfo> arr = JsonUtil.getArr(UserInfo.class, users);
          userMap.clear();
          // Null entries are skipped; if two users share an id, the later one replaces the earlier
          // in the map.
          for (UserInfo userInfo : arr) {
            if (userInfo != null) {
              userMap.put(userInfo.getId(), userInfo);
            }
          }

          data.clear();
          data.addAll(JsonUtil.getArr(TiaoZhanEntity.class, contents));

          // The map is rebuilt before the list is refreshed, so rows bound after this call can
          // resolve the new user ids.
          adapter.notifyDataSetChanged();

          break;
        }
        case 1106: {
          // Any 1106 result reloads the pending list so the row reflects the change.
          TiaoZhanApi.daipizhun(qiuhuiID, this);
          break;
        }
        case 1108: {
          // Same reload for a 1108 result.
          TiaoZhanApi.daipizhun(qiuhuiID, this);
          break;
        }
      }
    }
    return 0;
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    LinearLayout layoutLeft2, layoutRight2;
    SimpleDraweeView ivAvatarLeft1, ivAvatarLeft2, ivAvatarRight1, ivAvatarRight2;
    TextView tvUserLeft1, tvUserLeft2, tvUserRight1, tvUserRight2;
    TextView tvPkType, tvTime, tvAddr, tvZuzhizhe;
    TextView tvPizhun, tvCancel;

    public ViewHolder(View itemView) {
      super(itemView);
      layoutLeft2 = (LinearLayout) itemView.findViewById(R.id.layout_user_left_2);
      layoutRight2 = (LinearLayout) itemView.findViewById(R.id.layout_user_right_2);
      ivAvatarLeft1 = (SimpleDraweeView) itemView.findViewById(R.id.image_avatar_left_1);
      ivAvatarLeft2 = (SimpleDraweeView) itemView.findViewById(R.id.image_avatar_left_2);
      tvUserLeft1 = (TextView) itemView.findViewById(R.id.text_user_left_1);
      tvUserLeft2 = (TextView) itemView.findViewById(R.id.text_user_left_2);
      ivAvatarRight1 = (SimpleDraweeView) itemView.findViewById(R.id.image_avatar_right_1);
      ivAvatarRight2 = (SimpleDraweeView) itemView.findViewById(R.id.image_avatar_right_2);
      tvUserRight1 = (TextView) itemView.findViewById(R.id.text_user_right_1);
      tvUserRight2 = (TextView) itemView.findViewById(R.id.text_user_right_2);

      View msgSheng = itemView.findViewById(R.id.layout_sheng);
      // The layout_sheng view is hidden once per holder, so no row of this list shows it.
      msgSheng.setVisibility(View.GONE);
      tvPkType = (TextView) itemView.findViewById(R.id.text_pk_type);
      tvTime = (TextView) itemView.findViewById(R.id.text_race_time);
      tvAddr = (TextView) itemView.findViewById(R.id.text_race_address);
      tvZuzhizhe = (TextView) itemView.findViewById(R.id.text_race_organizer);
      tvPizhun = (TextView) itemView.findViewById(R.id.text_challenge_pizhun);
      tvCancel = (TextView) itemView.findViewById(R.id.text_challenge_cancel);
    }
  }

  class MyAdapter extends RecyclerView.Adapter<ViewHolder> {

    // 0 for singles, 1 for everything else
    @Override
    public int getItemViewType(int position) {
      TiaoZhanEntity entity = data.get(position);
      if (entity.getType().equals("单打")){
        return 0;
      }else {
        return 1;
      }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_find_challenge_daipizhun, parent, false);
      return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
      TiaoZhanEntity entity = data.get(position);

      // Each of the four player slots follows one rule: an id found in userMap fills the name and
      // avatar; otherwise the text is blanked and the image controller cleared, so a recycled
      // holder shows no stale player. For example, tiaozhan_1 "u1" present in the map with
      // tiaozhan_2 null fills the first left slot and blanks the second.
      if (entity.getTiaozhan_1() != null && userMap.containsKey(entity.getTiaozhan_1())) {
        UserInfo userInfo = userMap.get(entity.getTiaozhan_1());
        holder.tvUserLeft1.setText(userInfo.getNickname());
        FrescoData.fillDraweeView(holder.ivAvatarLeft1, userInfo.getAvatar());
      } else {
        holder.tvUserLeft1.setText("");
        holder.ivAvatarLeft1.setController(null);
      }
      if (entity.getTiaozhan_2() != null && userMap.containsKey(entity.getTiaozhan_2())) {
        UserInfo userInfo = userMap.get(entity.getTiaozhan_2());
        holder.tvUserLeft2.setText(userInfo.getNickname());
        FrescoData.fillDraweeView(holder.ivAvatarLeft2, userInfo.getAvatar());
      } else {
        holder.tvUserLeft2.setText("");
        holder.ivAvatarLeft2.setController(null);
      }
      if (entity.getShoufang_1() != null && userMap.containsKey(entity.getShoufang_1())) {
        UserInfo userInfo = userMap.get(entity.getShoufang_1());
        holder.tvUserRight1.setText(userInfo.getNickname());
        FrescoData.fillDraweeView(holder.ivAvatarRight1, userInfo.getAvatar());
      } else {
        holder.tvUserRight1.setText("");
        holder.ivAvatarRight1.setController(null);
      }
      if (entity.getShoufang_2() != null && userMap.containsKey(entity.getShoufang_2())) {
        UserInfo userInfo = userMap.get(entity.getShoufang_2());
        holder.tvUserRight2.setText(userInfo.getNickname());
        FrescoData.fillDraweeView(holder.ivAvatarRight2, userInfo.getAvatar());
      } else {
        holder.tvUserRight2.setText("");
        holder.ivAvatarRight2.setController(null);
      }

      holder.tvPkType.setText("挑战\n" + entity.getType());
      // The start is formatted by convertDate3 and the end by getHHmm, joined by " -- ".
      holder.tvTime.setText(TimeUtil.convertDate3(entity.getStart_time()) + " -- " + TimeUtil.getHHmm(entity.getEnd_time()));
      holder.tvAddr.setText(entity.getQiuguan_title());
      // The organizer line appears only when the creator id is non-empty and found in userMap;
      // otherwise it is blanked.
      if (entity.getCreater() != null && !entity.getCreater().isEmpty()
          && userMap.get(entity.getCreater())!=null) {
        holder.tvZuzhizhe.setText("组织者 ： " + userMap.get(entity.getCreater()).getNickname());
      } else {
        holder.tvZuzhizhe.setText("");
      }

      // Singles rows hide both second-player layouts; other rows make the second right-hand avatar
      // and name visible.
      if (getItemViewType(position) == 0) {
        holder.layoutLeft2.setVisibility(View.GONE);
        holder.layoutRight2.setVisibility(View.GONE);
      }else {
        holder.ivAvatarRight2.setVisibility(View.VISIBLE);
        holder.tvUserRight2.setVisibility(View.VISIBLE);
      }


      // The id is copied into a final local so the click listeners below can capture it for this
      // row.
      final String tiaozhanID = entity.getId();
      holder.tvPizhun.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          DialogUtil.showProgressDialog(QH_ChallengeDaipizhunActivity.this);
          // Approval is sent right away, without a confirmation step.
          TiaoZhanApi.pizhun(tiaozhanID, QH_ChallengeDaipizhunActivity.this);
        }
      });
      holder.tvCancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Cancelling asks for confirmation first; the request is sent only from the positive
          // button.
          DialogUtil.showConfirmAndCancelDialog(QH_ChallengeDaipizhunActivity.this,
              "确认要取消本次挑战赛？", new DialogUtil.PositiveButtonCallback() {
                @Override
                public void onPositiveButtonClick() {
                  DialogUtil.showProgressDialog(QH_ChallengeDaipizhunActivity.this);
                  TiaoZhanApi.quxiao(tiaozhanID, QH_ChallengeDaipizhunActivity.this);
                }
              });
        }
      });

    }

    @Override
    public int getItemCount() {
      // Size of the shared list, so the row count changes only after onApiResult refills it and
      // notifies the adapter.
      return data.size();
    }
  }
}
