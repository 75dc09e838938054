/*
 * Shows the message tab: a toolbar whose menu opens the contact list, and an embedded IM
 * conversation list set up from a URI. While the view is built, the fragment also asks FriendApi
 * for the friend list. The answer comes back through onApiResult. There each friend gets an index
 * letter, the list is published to FriendsListProvider, and it is saved to the app database. A 202
 * status instead sends the user to LoginActivity and closes the host activity.
 */
package com.ralveria.android.fragment;

import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.ralveria.android.BaseFragment;
import com.ralveria.android.CouheApplication;
import com.ralveria.android.R;
import com.ralveria.android.activity.message.MessagePersonListActivity;
import com.ralveria.android.activity.user.LoginActivity;
import com.ralveria.android.entity.FriendEntity;
import com.ralveria.android.http.FriendApi;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.im.provider.FriendsListProvider;
import com.ralveria.android.util.PinYinUtil;
import com.lidroid.xutils.exception.DbException;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

public class MessageFragment extends BaseFragment {

    private ConversationListFragment listFragment;

    private Toolbar toolbar;
    /**
     * Builds the fragment with no arguments.
     */
    public static MessageFragment newInstance() {
        MessageFragment fragment = new MessageFragment();
        return fragment;
    }

    @Override
    protected void setFragmentId() {
        fragmentId = R.layout.fragment_message;
    }

    @Override
    protected void initViews(View view) {

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("消息");

        toolbar.inflateMenu(R.menu.menu_main_message);

        // Any item in the toolbar menu opens MessagePersonListActivity; the item is not checked.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                go(MessagePersonListActivity.class);
                return true;
            }
        });

        // The reply arrives through onApiResult below, with this fragment passed as the callback.
        FriendApi.list(this);

        initConversationFragment();
    }

    @Override
    public void onClick(View v) {

    }


    private void initConversationFragment() {
        // The layout must contain the conversationlist fragment, because setUri below is called on
        // the result without a null check.
        listFragment = (ConversationListFragment) getChildFragmentManager().findFragmentById(R.id.conversationlist);

        Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话是否聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "true")//设置群组会话聚合显示
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//设置讨论组会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")//设置系统会话聚合显示
                .build();

        listFragment.setUri(uri);
    }


    @Override
    public int onApiResult(int api, String json) {

        // BaseFragment turns the reply into a status code; the switch handles only 200 and 202.
        int result = super.onApiResult(api, json);
        switch (result){
            case 200:
                // Api 1004 is the friend list reply; other apis with status 200 are ignored.
                if (api == 1004) {
                    Class<FriendEntity> c = FriendEntity.class;
                    String strDetail = JsonUtil.getNodeJson(json, "detail");
                    ArrayList<FriendEntity> friends = JsonUtil.getArr(c, strDetail);
                    // 取昵称拼音首字母作为分组字母
                    for (FriendEntity bean : friends) {
                        // A friend's group letter comes from their nickname.
                        String friend_name = bean.getFrom_nickname();
                        if (friend_name != null && friend_name.length() > 0) {
                            // The first character of the pinyin is upper-cased; if getPinyin
                            // returned "wang", the letter would be "W".
                            String letter = PinYinUtil.getPinyin(friend_name).substring(0, 1).toUpperCase();
                            bean.setLetter(letter);
                        } else {
                            // A null or empty nickname goes under "#".
                            bean.setLetter("#");
                        }
                    }

                    // The provider and the database both get this new list holding the same
                    // FriendEntity objects.
                    ArrayList<FriendEntity> data = new ArrayList<FriendEntity>();
                    data.clear();
                    data.addAll(friends);
                    FriendsListProvider.getInstance().setFriends(data);

                    try {
                        // The provider is set before saving, so a DbException leaves the in-memory
                        // list in place; the error is only printed.
                        CouheApplication.getDbUtils().saveOrUpdateAll(data);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 202:
                // The reply can arrive after the fragment has left its activity, so it navigates
                // and finishes only while attached.
                if(getActivity()!=null){
                    go(LoginActivity.class);
                    getActivity().finish();
                }
                break;
        }
        // Returns 0 for every status.
        return 0;
    }
}
