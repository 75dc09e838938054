/*
 * Shows the comment messages screen with the same list structure as MessageAgreementActivity and a
 * different toolbar title and texts. initViews sets up the RecyclerView with a divider and
 * SystemMessageAdapter, whose rows are inflated once and re-bound on recycling. Binding uses fixed
 * text, with a longer content string at one position. The adapter reports zero items, so the list
 * is empty.
 */
package com.ralveria.android.activity.message;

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
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 系统 消息 --- 评论
 */
public class MessageCommentActivity extends BaseActivity {
	/**
	 * Set in initViews before setAdapter, so onCreateViewHolder always has an inflater to use.
	 */
	private LayoutInflater inflater;
	private RecyclerView recyclerViewList;

	@Override
	protected void setContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_system_message);
	}

	@Override
	protected void initViews() {
		inflater = getLayoutInflater();
		recyclerViewList = (RecyclerView) findViewById(R.id.rv_systemmessage_list);
		recyclerViewList.setHasFixedSize(true);
		recyclerViewList.setLayoutManager(new LinearLayoutManager(this));
		recyclerViewList.addItemDecoration(new RecyclerItemDivider(this, null));
		// The adapter is attached last, after the layout manager and divider are in place.
		recyclerViewList.setAdapter(new SystemMessageAdapter());
	}

	@Override
	protected void setToolbar(Toolbar toolbar) {
		toolbar.setTitle(R.string.message_comment);
		setSupportActionBar(toolbar);
		// Valid only after setSupportActionBar has installed the toolbar.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public void onClick(View v) {

	}

	private class SystemMessageAdapter extends
			RecyclerView.Adapter<ViewHolder> {

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
			// The row takes the parent's layout params but is not attached here, because
			// RecyclerView attaches it.
			View view = inflater.inflate(
					R.layout.layout_systemmessage_element, viewGroup, false);
			return new ViewHolder(view);
		}

		@Override
		public void onBindViewHolder(ViewHolder viewHolder, int i) {
			// The avatar depends on position i, while the type and time texts are the same for
			// every row.
			FrescoData.fillDraweeView(viewHolder.head, i);
			viewHolder.systemType.setText("小明评论了你的留言");
			viewHolder.systemTime.setText("2015-05-05  14:42:08");
			// Position 3 gets the long text and every other position gets the short one. The else
			// branch is needed because a holder that showed the long text can be recycled to
			// another position.
			if (i == 3)
				viewHolder.systemContent.setText("我要参加我要参加我要参加我要参加我要参加我要参加我要参加我要参加我要参加我要参加我要参加我要参加我要参加我要参加我要参加我要参加"
						+ "我要参加");
			else
				viewHolder.systemContent.setText("我要参加");
		}

		@Override
		public int getItemCount() {
			// With a count of 0, RecyclerView creates and binds no rows, so neither method above
			// runs.
			return 0;
		}
	}

	/**
	 * Holds the row's avatar and three text views, found once when the row is inflated.
	 */
	private class ViewHolder extends RecyclerView.ViewHolder {
		public SimpleDraweeView head;
		public TextView systemType;
		public TextView systemTime;
		public TextView systemContent;

		public ViewHolder(View view) {
			super(view);
			this.head = (SimpleDraweeView) view.findViewById(R.id.iv_message_head);
			this.systemType = (TextView) view.findViewById(R.id.tv_systemmessage_type);
			this.systemTime = (TextView) view.findViewById(R.id.tv_systemmessage_time);
			this.systemContent = (TextView) view.findViewById(R.id.tv_systemmessage_content);
		}

	}
}
