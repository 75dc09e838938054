/*
 * Shows a fixed list of ten rows in the activity_system_message layout, with no data source behind
 * it. initViews builds the RecyclerView and attaches SystemMessageAdapter, which inflates one row
 * per ViewHolder and fills it with the same three texts every time. Only the avatar varies, from
 * the row position. initViews relies on the layout already being set by setContentView, because
 * findViewById looks the list up in it.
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
 * 消息--系统消息
 */
public class MessageAgreementActivity extends BaseActivity {
	/**
	 * Assigned in initViews before the adapter is attached, and read by onCreateViewHolder for
	 * each new row.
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
		// The list's own size does not depend on adapter changes, so RecyclerView can skip
		// re-measuring itself when items change.
		recyclerViewList.setHasFixedSize(true);
		recyclerViewList.setLayoutManager(new LinearLayoutManager(this));
		recyclerViewList.addItemDecoration(new RecyclerItemDivider(this, null));
		recyclerViewList.setAdapter(new SystemMessageAdapter());
	}

	@Override
	protected void setToolbar(Toolbar toolbar) {
		toolbar.setTitle(R.string.message_agreement);
		setSupportActionBar(toolbar);
		// setSupportActionBar must run first, or getSupportActionBar has no bar to return.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public void onClick(View v) {

	}

	private class SystemMessageAdapter extends
			RecyclerView.Adapter<ViewHolder> {

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
			// Passing the parent with false gives the row the parent's layout params without
			// attaching it, since RecyclerView adds the view itself.
			View view = inflater.inflate(
					R.layout.layout_systemmessage_element, viewGroup, false);
			return new ViewHolder(view);
		}

		@Override
		public void onBindViewHolder(ViewHolder viewHolder, int i) {
			// The row position is handed to FrescoData.fillDraweeView, and it is the only input
			// that differs between rows. The three texts below are identical for every position.
			FrescoData.fillDraweeView(viewHolder.head, i);
			viewHolder.systemType.setText("小明赞了你的挑战：");
			viewHolder.systemTime.setText("2015-05-05  14:42:08");
			viewHolder.systemContent.setText("小明 VS  小红；");
		}

		@Override
		public int getItemCount() {
			// A fixed count: RecyclerView binds positions 0 through 9 and no more.
			return 10;
		}
	}

	/**
	 * Looks up the four child views once per inflated row, so binding a recycled row does not
	 * repeat findViewById.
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
