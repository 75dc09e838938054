/*
 * Extends the io.rong.imkit ConversationListFragment with a header of three rows, for system
 * messages, requests and comments, each opening its own activity. onCreateView inflates that
 * header into the kit's header container and loads the last acknowledged request count from
 * preferences. onViewCreated asks FriendApi for invites, and onApiResult compares the returned
 * totalRow with that count to decide whether the request badge shows. Clicking the request row
 * stores the count and hides the badge, so the preference holds the baseline for the next
 * comparison.
 */
package com.ralveria.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ralveria.android.R;
import com.ralveria.android.activity.message.MessageCommentActivity;
import com.ralveria.android.activity.message.MessageRequestActivity;
import com.ralveria.android.activity.message.SystemMessageActivity;
import com.ralveria.android.http.FriendApi;
import com.ralveria.android.http.HttpUtil;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.util.PreferenceUtils;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.widget.AsyncImageView;

public class CustomConverstationListFragment extends ConversationListFragment
        implements View.OnClickListener, HttpUtil.HttpCallback {
    private LinearLayout headerLayout;
    private RelativeLayout layoutSystem, layoutRequest, layoutComment;
    private TextView tvRequestNumber;
    /**
     * Highest request total seen so far; it starts from the stored value and rises only when a
     * response reports more.
     */
    private int requestNumber = 0;
    private PreferenceUtils preferenceUtils;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // R.id.header is looked up in the view built by the kit's fragment, and the header rows
        // are added into it.
        headerLayout = (LinearLayout) view.findViewById(R.id.header);

        View headerView = inflater.inflate(R.layout.layout_message_header, null);

        layoutSystem = (RelativeLayout)headerView.findViewById(R.id.system_message);
        layoutRequest = (RelativeLayout)headerView.findViewById(R.id.request_message);
        layoutComment = (RelativeLayout)headerView.findViewById(R.id.comment_message);

        headerLayout.addView(headerView);
        // initHeader must run before the badge line below, since it is where tvRequestNumber gets
        // assigned.
        initHeader();
        preferenceUtils = new PreferenceUtils(getActivity(), "im_setting");
        requestNumber = preferenceUtils.getInteger("im_request_number", 0);
        // The badge starts hidden until a response reports more requests than the stored count.
        tvRequestNumber.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sends the invite request with "" and 100 as arguments; the reply comes back through
        // onApiResult.
        FriendApi.my_invite("", 100, this);
    }

    private void initHeader() {
        initHeaderItem(layoutSystem, R.string.message_system_message, R.drawable.message_system_icon);
        initHeaderItem(layoutRequest, R.string.message_request, R.drawable.message_request_icon);
        initHeaderItem(layoutComment, R.string.message_comment, R.drawable.message_comment_icon);

        layoutSystem.setOnClickListener(this);
        layoutRequest.setOnClickListener(this);
        layoutComment.setOnClickListener(this);

        tvRequestNumber = (TextView)layoutRequest.findViewById(R.id.tv_unread);
    }

    /**
     * Sets the icon and label of one header row, so each row layout must contain rc_left and
     * tv_message.
     */
    private void initHeaderItem(View layout, int strID, int resID) {
        AsyncImageView iv = (AsyncImageView)layout.findViewById(R.id.rc_left);
        TextView tv = (TextView)layout.findViewById(R.id.tv_message);
        iv.setImageResource(resID);
        tv.setText(strID);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.system_message:
                go(SystemMessageActivity.class);
                break;
            case R.id.request_message:
                go(MessageRequestActivity.class);
                // Saves the current total as acknowledged before hiding the badge, so later
                // responses show it again only for a larger total.
                preferenceUtils.putInteger("im_request_number", requestNumber);
                setRequestNumber(false);
                break;
            case R.id.comment_message:
                go(MessageCommentActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Starts the activity with a push-left transition, which needs getActivity to be non-null, so
     * it works only while the fragment is attached.
     */
    protected void go(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
        getActivity().
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
    }

    @Override
    public int onApiResult(int id, String json) {
        // 1001: my_invite request
        if (id == 1001) {
            String detail = JsonUtil.getNodeJson(json, "detail");
            int totalRow = JsonUtil.getNodeInt(detail, "totalRow");
            // With a stored 3 and a totalRow of 5, requestNumber becomes 5 and the badge shows
            // "5"; a totalRow of 3 or less changes nothing. The new total is persisted only when
            // the request row is clicked, so unacknowledged requests show again the next time the
            // view is created.
            if (totalRow > requestNumber) {
                requestNumber = totalRow;
                setRequestNumber(true);
            }
        }
        return 0;
    }

    @Override
    public void onApiError(int i, VolleyError volleyError) {

    }

    private void setRequestNumber(boolean newRequest) {
        // The text is updated in both branches, even while the badge is hidden.
        if (newRequest) {
            tvRequestNumber.setVisibility(View.VISIBLE);
        } else {
            tvRequestNumber.setVisibility(View.GONE);
        }
        tvRequestNumber.setText("" + requestNumber);
    }
}
