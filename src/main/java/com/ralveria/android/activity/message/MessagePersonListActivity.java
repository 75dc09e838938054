/*
 * Lets the user pick a friend and open a private chat with them. initViews requests the friend
 * list through FriendApi.list. onApiResult tags each friend with an index letter, sorts the list,
 * loads it into SearchHelper, and builds the adapter over the helper's search contacts. The search
 * callback filters through the same helper. A tapped row is resolved through the helper's current
 * results and opens a RongIM chat. A floating letter view is added straight to the WindowManager
 * for the side index bar and removed again in onDestroy.
 */
package com.ralveria.android.activity.message;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.adapter.SideBar2Adapter;
import com.ralveria.android.customView.MySearchView;
import com.ralveria.android.customView.SideBar;
import com.ralveria.android.entity.FriendEntity;
import com.ralveria.android.http.FriendApi;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.im.provider.FriendsListProvider;
import com.ralveria.android.im.search.SearchHelper;
import com.ralveria.android.util.PinYinUtil;
import com.ralveria.android.util.PinyinComparator;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 消息好友列表 Activity, 直接聊天
 * 
 */
public class MessagePersonListActivity extends BaseActivity implements
		MySearchView.Callback {
	private LayoutInflater inflater;
	/**
	 * Null until the first friend list result arrives, so search ignores input until then.
	 */
	private SideBar2Adapter mAdapter;
	/**
	 * The full friend list, sorted by pinyin, which replaces its contents on each result.
	 */
	private ArrayList<FriendEntity> data = new ArrayList<>();
	private ArrayList<FriendEntity> searchData = new ArrayList<>();
	private ListView messagePersonList;
	private SideBar indexBar;
	private WindowManager mWindowManager;
	private TextView mDialogText;
	private MySearchView searchView;
	/**
	 * Holds the loaded contacts and the current filtered subset. The list adapter and the click
	 * handler both read that subset.
	 */
	private SearchHelper mHelper;

	@Override
	protected void setContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_message_person_list);
	}

	@Override
	protected void initViews() {
		inflater = getLayoutInflater();
		indexBar = (SideBar) findViewById(R.id.sideBar);
		searchView = (MySearchView) findViewById(R.id.msv_personlist_find);

		// Floating letter overlay shown while dragging the side index bar
		mDialogText = (TextView) LayoutInflater.from(this).inflate(
				R.layout.list_position, null);
		mDialogText.setVisibility(View.INVISIBLE);
		mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// A wrap-content application window that takes no touches or key focus, so input passes to
		// the activity below. TRANSLUCENT allows the overlay to be drawn with transparency.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		// Because this view sits in the window manager and not in the layout, onDestroy has to
		// remove it to avoid leaking the window.
		mWindowManager.addView(mDialogText, lp);
		indexBar.setTextView(mDialogText);

		messagePersonList = (ListView) findViewById(R.id.rv_message_friendlist);
		messagePersonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int pos, long id) {
				// pos indexes mHelper.getSearchContact(), the same list the adapter shows, so a
				// tap on a filtered result picks the right friend. The activity closes only if a
				// chat was actually started.
				if (startPrivateChat(mHelper.getSearchContact().get(pos))) {
					finish();
				}
			}
		});
		searchView.setCallback(this);
		// Created before the list request goes out, so it exists when onApiResult loads data into
		// it.
		mHelper = new SearchHelper();
		FriendApi.list(this);
	}

	@Override
	public int onApiResult(int apiWhat, String result) {
		// Handles only the friend list call, and only when the base class reports status 200.
		// Every call returns 0.
		if (super.onApiResult(apiWhat, result) == 200 && apiWhat == 1004) {
			String strDetail = JsonUtil.getNodeJson(result, "detail");
			ArrayList<FriendEntity> friends = JsonUtil.getArr(FriendEntity.class, strDetail);
			for (FriendEntity friend : friends) {
				String friend_name = friend.getFrom_nickname();
				if (null != friend_name && friend_name.length() > 0) {
					// The first pinyin character, upper-cased, becomes the index letter, for
					// example a nickname whose pinyin begins "li" gets "L". A null or empty
					// nickname gets "#" instead.
					String letter = PinYinUtil.getPinyin(friend_name).substring(0, 1).toUpperCase();
					friend.setLetter(letter);
				} else {
					friend.setLetter("#");
				}
			}
			// Clearing before adding means a repeated result replaces the list rather than
			// appending duplicates.
			data.clear();
			data.addAll(friends);
			Collections.sort(data, new PinyinComparator());
			// The helper gets the sorted list before the adapter is built from its search
			// contacts.
			mHelper.startLoadContact(data);
			mHelper.loadContactSucess();
			mAdapter = new SideBar2Adapter(this, mHelper.getSearchContact());
			mAdapter.setIsContact(true);
			messagePersonList.setAdapter(mAdapter);
			// The side bar is linked to the list only once an adapter with data exists.
			indexBar.setListView(messagePersonList);
			// Shares the same sorted list with the FriendsListProvider singleton.
			FriendsListProvider.getInstance().setFriends(data);
		}
		return 0;
	}

	@Override
	protected void setToolbar(Toolbar toolbar) {
		toolbar.setTitle(R.string.select_message_person);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void search(String str) {
		// The helper filters by str, and the adapter is pointed at the new subset and redrawn.
		if (mAdapter != null) {
			mHelper.updateSearchContact(str);
			mAdapter.setFriendLis(mHelper.getSearchContact());
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onDestroy() {
		// Both fields are checked so that teardown does not try to remove an overlay that was
		// never created.
		if (mWindowManager != null && mDialogText != null) {
			mWindowManager.removeView(mDialogText);
		}
		super.onDestroy();
	}

	/**
	 * Returns true only when a RongIM instance exists and the friend has a non-empty id. The chat
	 * uses the inherited context and the friend's nickname as its title.
	 */
	private boolean startPrivateChat(FriendEntity entity) {
		String userID = entity.getId();
		if (RongIM.getInstance() != null&& !TextUtils.isEmpty(userID)) {
				RongIM.getInstance().startPrivateChat(context, userID,
						entity.getFrom_nickname());
				return true;
			} else {
				return false;
			}
	}
}
