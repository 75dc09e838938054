/*
 * Loads a list of FriendEntity records through FriendApi.list and shows them in a ListView sorted
 * by the pinyin initial of each nickname, with a SideBar index beside it. initViews sets up the
 * search box, adds a floating TextView to the window for the SideBar's enlarged letter and sends
 * the request. onApiResult handles the reply for api id 1004 by tagging, sorting and binding the
 * entries. One data list backs both the adapter and the item-click lookup, and onDestroy removes
 * the floating view.
 */
package com.ralveria.android.activity.me;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.activity.common.UserSearchActivity;
import com.ralveria.android.adapter.SideBar2Adapter;
import com.ralveria.android.customView.MySearchView;
import com.ralveria.android.customView.SideBar;
import com.ralveria.android.entity.FriendEntity;
import com.ralveria.android.http.FriendApi;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.PinYinUtil;
import com.ralveria.android.util.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;

public class MyFriendActivity extends BaseActivity {

	LayoutInflater inflater;

	@Override
	protected void setContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_my_friend);
	}

	MySearchView searchView;
	SideBar indexBar;
	TextView mDialogText;// 放大显示的TextView
    WindowManager mWindowManager;
	ListView messagePersonList;
	ArrayList<FriendEntity> data = new ArrayList<>();

	@Override
	protected void initViews() {
		DialogUtil.showProgressDialog(this);
		searchView = (MySearchView) findViewById(R.id.msv_personlist_find);
		searchView.setMode(1);
		// Each submitted query opens UserSearchActivity with type 1 and the query text under the
		// key q.
		searchView.setCallback(new MySearchView.Callback() {
			@Override
			public void search(String q) {
				Bundle bn = new Bundle();
				bn.putInt("type", 1);
				bn.putString("q", q);
				go(UserSearchActivity.class,bn);
			}
		});
		inflater = getLayoutInflater();
		indexBar = (SideBar) findViewById(R.id.sideBar);
		// 自定义文本
        mDialogText = (TextView) LayoutInflater.from(this).inflate(R.layout.list_position, null);
        mDialogText.setVisibility(View.INVISIBLE);
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Not touchable and not focusable, so the overlay letter never takes input from the list
        // beneath it; it starts invisible and the SideBar receives it through setTextView.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // The view is attached straight to the window rather than to the layout, so it must be
        // removed by hand in onDestroy.
        mWindowManager.addView(mDialogText, lp);
        indexBar.setTextView(mDialogText);
        messagePersonList = (ListView) findViewById(R.id.rv_friendlist);
        messagePersonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes data directly, which matches the rows because the adapter
				// is built on this same list after sorting.
				FriendEntity entity = data.get(position);
				Bundle bn = new Bundle();
				bn.putString("userID",entity.getId());
				go(MyInformationActivity.class,bn);
			}
		});

		// 获取好友列表
		FriendApi.list(this);
	}
	
	@Override
	public int onApiResult(int api_id, String result) {
		// Only a 200 code from the base handler leads to processing; the method returns 0 in every
		// case.
		int code = super.onApiResult(api_id, result);
		if (code==200){
			switch (api_id){
				case 1004:
					Log.i("xin",result);
					ArrayList<FriendEntity> friend_entities = JsonUtil.getArr(FriendEntity.class,JsonUtil.getNodeJson(result,"detail"));
					for (FriendEntity entity:friend_entities){
						String word = entity.getFrom_nickname();
						// A non-empty nickname gets the upper-cased first character of its pinyin,
						// so a pinyin starting with z gives Z; a null or empty nickname gets #.
						if (word!=null&&word.length()>0){
							String pinyin = PinYinUtil.getPinyin(word);
							String first = pinyin.substring(0,1).toUpperCase();
							entity.setLetter(first);
						}else {
							entity.setLetter("#");
						}
					}
					// Clearing and refilling keeps the same list object that the item-click
					// listener reads.
					data.clear();
					data.addAll(friend_entities);
					// Sorted with PinyinComparator before the adapter and SideBar are set, so the
					// order they see is final.
					Collections.sort(data,new PinyinComparator());
					messagePersonList.setAdapter(new SideBar2Adapter(this,data));
					indexBar.setListView(messagePersonList);
					break;
			}
		}
		return 0;
	}

	@Override
	protected void setToolbar(Toolbar toolbar) {
		toolbar.setTitle(R.string.me_frend);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onDestroy() {
		// Both are set in initViews; the check covers a destroy that happens before they were
		// assigned.
		if (mWindowManager != null && mDialogText != null) {
			mWindowManager.removeView(mDialogText);
		}
		super.onDestroy();
	}

	@Override
	protected void setMenuId() {
		menuId = R.menu.menu_my_friend;
	}

	@Override
	protected void onMenuItemClick(MenuItem item) {
		// action_settings opens AddFriendActivity; other items are ignored.
		switch (item.getItemId()) {
		case R.id.action_settings:
			go(AddFriendActivity.class);
			break;
		}
	}
}
