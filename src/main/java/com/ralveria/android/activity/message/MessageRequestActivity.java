/*
 * Lists incoming requests (friend, club membership, challenge) in pages, and lets the user accept
 * them. loadMore requests the current page and then advances the counter. A scroll listener calls
 * it again once the last row is visible, and onLoading blocks overlapping requests. A successful
 * list result (1001) appends rows, clearing them first when the page just loaded was the first.
 * Any other successful response with id 1003 resets paging and reloads from the first page. Accept
 * buttons call FriendApi.accept, with results reported back through onApiResult.
 */
package com.ralveria.android.activity.message;

import android.content.res.ColorStateList;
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
import com.ralveria.android.customView.RecyclerItemDivider;
import com.ralveria.android.entity.ApplyMsg;
import com.ralveria.android.http.FriendApi;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.LogUtil;
import com.ralveria.android.util.TimeUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * 消息系统 --- 请求
 */
public class MessageRequestActivity extends BaseActivity {

	/**
	 * Kept as a field so the scroll listener can read child counts and the first visible position.
	 */
	LinearLayoutManager layoutManager;
	RecyclerView recyclerViewList;
	MessageRequestAdapter adapter;
	LayoutInflater inflater;
	/**
	 * Starts true so that scrolling cannot fire a load before the first page has answered.
	 */
	boolean onLoading = true;
	/**
	 * Rows collected across all pages loaded so far, and the adapter's only data.
	 */
	ArrayList<ApplyMsg> data = new ArrayList<>();
	/**
	 * The next page number to request, starting at 0.
	 */
	int page = 0;

	@Override
	protected void setContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_message_request);
	}

	@Override
	protected void initViews() {
		DialogUtil.showProgressDialog(this);
		inflater = getLayoutInflater();
		recyclerViewList = (RecyclerView) findViewById(R.id.rv_messagerequest_list);
		recyclerViewList.setHasFixedSize(true);
		layoutManager = new LinearLayoutManager(this);
		recyclerViewList.setLayoutManager(layoutManager);
		recyclerViewList.addItemDecoration(new RecyclerItemDivider(this,
				null));
		recyclerViewList.setAdapter(adapter = new MessageRequestAdapter());
		recyclerViewList.addOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// Example: with 20 items, first visible position 16 and 4 visible rows, 16 + 4 >=
				// 20, so the next page is requested.
				int visibleItemCount = layoutManager.getChildCount();
				int totalItemCount = layoutManager.getItemCount();
				int pastItems = layoutManager.findFirstVisibleItemPosition();
				if (!onLoading) {
					if ((pastItems + visibleItemCount) >= totalItemCount) {
						// Set before loadMore so that later scroll callbacks do not send the same
						// page again while the request is pending.
						onLoading = true;
						loadMore();
					}
				}
			}
		});
		loadMore();
	}

	/**
	 * Sends the request for the current page, then increments page. After the first page is
	 * requested, page reads 1, which onApiResult relies on.
	 */
	private void loadMore() {
		LogUtil.e("page--------> " + page);
		FriendApi.my_invite("", page, this);
		page++;
	}

	@Override
	protected void setToolbar(Toolbar toolbar) {
		toolbar.setTitle(R.string.message_request);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public int onApiResult(int apiWhat, String result) {
		if (super.onApiResult(apiWhat, result) == 200) {
			// Resetting page to 0 and reloading makes the next list result clear data, so accepted
			// items reappear with fresh status.
			if (apiWhat == 1003) {
				page = 0;
				loadMore();
			} else if (apiWhat == 1001) {
				String detail = JsonUtil.getNodeJson(result, "detail");
				String list = JsonUtil.getNodeJson(detail, "list");
				// page has already been advanced, so 1 means the first page was loaded
				if (page == 1)
					data.clear();
				data.addAll(JsonUtil.getArr(ApplyMsg.class, list));
				adapter.notifyDataSetChanged();
				// Allows scrolling to trigger the next page only after this page has been applied.
				onLoading = false;
			}
		}
		return 0;
	}

	class MessageRequestAdapter extends
			RecyclerView.Adapter<ViewHolder> {

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
			View view = inflater.inflate(
					R.layout.layout_messagerequest_element, viewGroup, false);
			return new ViewHolder(view);
		}

		@Override
		public void onBindViewHolder(ViewHolder viewHolder, int i) {

			final ApplyMsg item = data.get(i);
			String title = "";
			String msg = "";
			// Types 0 to 3 choose the title and message, and the club title is used for types 1
			// and 3. Any other type leaves both texts empty.
			switch (item.getType()) {
			case 0:
				title = "加好友申请";
				msg = item.getNickname() + "请求加你为好友";
				break;
			case 1:
				title = "球会成员申请";
				msg = item.getNickname() + "申请加入" + item.getQiuhui_title();
				break;
			case 2:
				title = "挑战赛邀请";
				msg = item.getNickname() + "向你发起挑战邀请";
				break;
			case 3:
				title = "球会成员邀请";
				msg = item.getNickname() + "邀请你加入" + item.getQiuhui_title();
				break;
			default:
				break;
			}
			viewHolder.messagerequestType.setText(title);
			viewHolder.messagerequestTime.setText(TimeUtil.convertDate3(item
					.getTime()) + "  系统");
			viewHolder.messagerequestContent.setText(msg);
			FrescoData.fillDraweeView(viewHolder.head, item.getAvatar());
			// Status 1 restyles the button as accepted and clears the click listener a recycled row
			// may still hold.
			if (item.getStatus() == 1) {
				viewHolder.agreeButton.setOnClickListener(null);
				viewHolder.agreeButton.setBackgroundColor(getResources()
						.getColor(R.color.transparent));
				viewHolder.agreeButton.setTextColor(getResources().getColor(
						R.color.text_grey));
				viewHolder.agreeButton.setText("已同意");
			} else {
				// Restores the button's original look, captured by the ViewHolder, because a
				// recycled holder may still show the accepted style.
				viewHolder.agreeButton.setBackgroundResource(R.color.primary_color);
				viewHolder.agreeButton.setTextColor(viewHolder.agreeTextColors);
				viewHolder.agreeButton.setText(viewHolder.agreeText);
				// A new listener per bind captures this row's item. A tap sends the sender, type
				// and club id to FriendApi.accept, and the response comes back through
				// onApiResult.
				viewHolder.agreeButton.setOnClickListener(new View.OnClickListener() {
										  @Override
										  public void onClick(View v) {
											  DialogUtil.showProgressDialog(MessageRequestActivity.this);
											  FriendApi.accept(item.getFrom(), item.getType(), item.getQiuhui_id(),
													  MessageRequestActivity.this);
										  }
									  }
				);
			}
		}

		@Override
		public int getItemCount() {
			return data.size();
		}
	}

	/**
	 * Static so it holds no reference to the activity, and it caches the row views once per
	 * inflation.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {
		SimpleDraweeView head;
		TextView messagerequestType;
		TextView messagerequestTime;
		TextView messagerequestContent;
		TextView agreeButton;
		ColorStateList agreeTextColors;
		CharSequence agreeText;

		public ViewHolder(View view) {
			super(view);
			this.head = (SimpleDraweeView) view
					.findViewById(R.id.iv_message_head);
			this.messagerequestType = (TextView) view
					.findViewById(R.id.tv_messagerequest_type);
			this.messagerequestTime = (TextView) view
					.findViewById(R.id.tv_messagerequest_time);
			this.messagerequestContent = (TextView) view
					.findViewById(R.id.tv_messagerequest_content);
			this.agreeButton = (TextView) view
					.findViewById(R.id.btn_messagerequest_agree);
			// Captured at construction while the button still has its layout values, so that
			// onBindViewHolder can restore them on pending rows.
			this.agreeTextColors = agreeButton.getTextColors();
			this.agreeText = agreeButton.getText();
		}

	}
}
