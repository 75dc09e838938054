/*
 * Home screen fragment that shows a city-aware feed in two switchable lists under a banner pager,
 * with a toolbar city picker and four shortcut buttons. Each onResume sends two FriendApi
 * requests, and onApiResult fills the lists from the replies by api code: 1005 fills the feed list
 * and user lookup, 1006 fills the activity list and the banners. Picking a city goes through
 * onActivityResult, then UserApi.city, then the 602 reply, which refreshes the toolbar title and
 * asks for recommendations again. The adapters hold the same list and map instances as the fields,
 * so replies change those in place and then notify.
 */
package com.ralveria.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ralveria.android.BaseFragment;
import com.ralveria.android.Config.Config;
import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.CouheApplication;
import com.ralveria.android.R;
import com.ralveria.android.activity.common.SelectCity2Activity;
import com.ralveria.android.activity.common.WebViewActivity;
import com.ralveria.android.activity.find.FindHuoDongActivity;
import com.ralveria.android.activity.find.FindQiuGuanActivity;
import com.ralveria.android.activity.find.FindQiuHuiActivity;
import com.ralveria.android.activity.find.FindQiuYouActivity;
import com.ralveria.android.activity.huodong.browse.BrowseHuoDongActivity;
import com.ralveria.android.activity.me.MyInformationActivity;
import com.ralveria.android.activity.qiuhui.member.challenge.QH_ChallengeDetailActivity;
import com.ralveria.android.activity.user.LoginActivity;
import com.ralveria.android.adapter.Index1Adapter;
import com.ralveria.android.adapter.Index2Adapter;
import com.ralveria.android.adapter.MyPageAdapter;
import com.ralveria.android.customView.MyTabView;
import com.ralveria.android.customView.RecyclerItemClickListener;
import com.ralveria.android.entity.BannerEntity;
import com.ralveria.android.entity.HuoDongEntity;
import com.ralveria.android.entity.IndexEntity;
import com.ralveria.android.entity.UserInfo;
import com.ralveria.android.entity.plist.PLCity;
import com.ralveria.android.http.FriendApi;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.http.UserApi;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.DisplayUtil;
import com.ralveria.android.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 首页
 */
public class IndexFragment extends BaseFragment {

    Toolbar toolbar;
    RecyclerView recyclerView1;
    RecyclerView recyclerView2;
    MyTabView tabView;

    /**
     * Backing list for adapter2, which holds this same instance, so it is cleared and refilled in
     * place rather than reassigned.
     */
    ArrayList<IndexEntity> data = new ArrayList<IndexEntity>();
    /**
     * Users from the last 1005 reply, reassigned on each reply and passed whole to the challenge
     * detail screen for type 3 items.
     */
    ArrayList<UserInfo> allUser = new ArrayList<UserInfo>();
    /**
     * Lookup by user id that adapter2 holds a reference to; 1005 replies put into it without
     * clearing it, so ids from earlier replies remain.
     */
    HashMap<String, UserInfo> userMap = new HashMap<String, UserInfo>();
    Index1Adapter adapter1;
    Index2Adapter adapter2;

    //Banner相关控件
    ViewPager viewPager;
    LinearLayout layoutIndicator;
    /**
     * Backing list for adapter1, refilled in place on each 1006 reply.
     */
    ArrayList<HuoDongEntity> huodongList = new ArrayList<>();
    /**
     * Filled only while empty, so the banner pager is built at most once per fragment instance.
     */
    ArrayList<BannerEntity> banners = new ArrayList<>();

    @Override
    protected void setFragmentId() {
        fragmentId = R.layout.fragment_index;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so returning to this screen refetches both
        // lists.
        getData();
    }

    private void getData() {
        // The recommend call needs the city name with the 市 suffix; for example "成都" becomes
        // "成都市", while "成都市" is left unchanged.
        FriendApi.recommend(Config.curCity.endsWith("市") ? Config.curCity : Config.curCity + "市", this);
        FriendApi.home(0, this);
    }

    @Override
    protected void initViews(View view) {
        initToolbar(view);
        initRecyclerView1(view);
        initRecyclerView2(view);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        layoutIndicator = (LinearLayout) view.findViewById(R.id.layout_indicator);

        tabView = (MyTabView) view.findViewById(R.id.tab_view);
        // Only one list is visible at a time: tab 0 shows the activity list, and any other index
        // shows the feed list.
        tabView.setCallback(new MyTabView.Callback() {
            @Override
            public void onSelect(int index) {
                if (index == 0) {
                    recyclerView1.setVisibility(View.VISIBLE);
                    recyclerView2.setVisibility(View.GONE);
                } else {
                    recyclerView1.setVisibility(View.GONE);
                    recyclerView2.setVisibility(View.VISIBLE);
                }
            }
        });
        //绑定监听
        view.findViewById(R.id.btn_huodong).setOnClickListener(onClickListener);
        view.findViewById(R.id.btn_qiuhui).setOnClickListener(onClickListener);
        view.findViewById(R.id.btn_qiuguan).setOnClickListener(onClickListener);
        view.findViewById(R.id.btn_qiuyou).setOnClickListener(onClickListener);
        DialogUtil.showProgressDialog(getActivity());
    }

    private void initToolbar(View view) {
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("首页");
        toolbar.inflateMenu(R.menu.menu_main_find);
        toolbar.getMenu().findItem(R.id.action_select_city).setTitle(Config.curCity);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_select_city) {
                    // Request code 100 is matched in onActivityResult, which reads the chosen city
                    // from the result.
                    goResult(100, SelectCity2Activity.class, null);
                }
                // Returning false leaves the event unconsumed for other menu handlers.
                return false;
            }
        });
    }

    private void initViewPager() {
        // Nothing is built when there are no banners, so the pager and indicator row keep their
        // layout defaults.
        if (banners == null || banners.size() == 0) return;
        Shape shape = new OvalShape();
        // Unselected dots use the page_nor resource, and the selected dot is a filled,
        // anti-aliased white oval.
        final Drawable pageNor = getActivity().getResources().getDrawable(R.drawable.page_nor);
        final ShapeDrawable pageSel = new ShapeDrawable(shape);
        pageSel.getPaint().setColor(0xffffffff);
        pageSel.getPaint().setStyle(Paint.Style.FILL);
        pageSel.getPaint().setAntiAlias(true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dp2Px(getActivity(), 8), DisplayUtil.dp2Px(getActivity(), 8));
        // Banner height is the screen width times 17/64, using integer division; for example, a
        // width of 1080 gives 18360/64 = 286 px.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(CouheApplication.scrW, CouheApplication.scrW * 17 / 64);
        FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(CouheApplication.scrW, CouheApplication.scrW * 17 / 64);
        viewPager.setLayoutParams(params3);

        final int count = banners.size();
        ArrayList<View> views = new ArrayList<View>();
        // Clears old dots so a rebuild does not leave extra indicators.
        layoutIndicator.removeAllViews();
        for (int i = 0; i < count; i++) {
            final BannerEntity banner = banners.get(i);
            SimpleDraweeView draweeView = new SimpleDraweeView(getActivity());
            draweeView.setLayoutParams(params2);
            FrescoData.fillDraweeView(draweeView, banner.getImg_src());
            views.add(draweeView);
            draweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", banner.getHtml_src());
                    bundle.putString("title", banner.getContent());
                    go(WebViewActivity.class, bundle);
                }
            });
            View indicator = new View(getActivity());
            // The tag lets onPageSelected find each dot again by index without keeping a list of
            // the views.
            indicator.setTag("#indicator#" + i);
            // The first dot starts as selected because the pager opens on page 0.
            setBackground(indicator, i == 0 ? pageSel : pageNor);
            // One params object is shared by all dots, so each is 8dp square with a 6dp left
            // margin.
            params.leftMargin = DisplayUtil.dp2Px(getActivity(), 6);
            indicator.setLayoutParams(params);
            layoutIndicator.addView(indicator);
        }
        viewPager.setAdapter(new MyPageAdapter(views));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Repaints every dot, so only the one at the selected position shows the white
                // oval.
                for (int i = 0; i < count; i++) {
                    View indicator = layoutIndicator.findViewWithTag("#indicator#" + i);
                    setBackground(indicator, i == position ? pageSel : pageNor);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initRecyclerView1(View view) {
        recyclerView1 = (RecyclerView) view.findViewById(R.id.recycler_view1);
        recyclerView1.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView1.setAdapter(adapter1 = new Index1Adapter(getActivity(), huodongList));
        recyclerView1.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView1,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The position indexes huodongList directly, which works because adapter1
                        // renders that same list.
                        HuoDongEntity item = huodongList.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("huodongID", item.getId());
                        go(BrowseHuoDongActivity.class, bundle);
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                }));
    }

    private void initRecyclerView2(View view) {
        recyclerView2 = (RecyclerView) view.findViewById(R.id.recycler_view2);
        recyclerView2.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView2.setAdapter(adapter2 = new Index2Adapter(getActivity(), data, userMap));
        recyclerView2.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView2,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        IndexEntity entity = data.get(position);
                        Bundle bundle = new Bundle();
                        // Only types 1, 2 and 3 open a screen; an item of any other type does
                        // nothing on tap.
                        switch (entity.getType()) {
                            case 1: {
                                bundle.putString("userID", entity.getUser_userid());
                                go(MyInformationActivity.class, bundle);
                            }
                            break;
                            case 2: {
                                bundle.putString("huodongID", entity.getHuodong().getId());
                                go(BrowseHuoDongActivity.class, bundle);
                            }
                            break;
                            case 3: {
                                bundle.putString("tiaozhanID", entity.getTiaozhan().getId());
                                // Passes the user list from the last 1005 reply so the detail
                                // screen can show users without another lookup.
                                bundle.putParcelableArrayList("users", allUser);
                                go(QH_ChallengeDetailActivity.class, bundle);
                            }
                            break;
                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                }));
    }

    private void setBackground(View view, Drawable drawable) {
        // setBackground only exists from API 16, so older devices fall back to the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16) {
            view.setBackgroundDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    @Override
    public int onApiResult(int api, String json) {
        // The base class turns the reply into a result code; 200 and 202 are handled here, and
        // every other code falls through with no action.
        int resultCode = super.onApiResult(api, json);
        switch (resultCode) {
            case 200: {
                if (api == 1005) {
                    String detail = JsonUtil.getNodeJson(json, "detail");
                    // The feed is read from detail.home.list, and the users from detail.users.
                    String list = JsonUtil.getNodeJson(JsonUtil.getNodeJson(detail, "home"), "list");
                    String users = JsonUtil.getNodeJson(detail, "users");
                    data.clear();
                    data.addAll(JsonUtil.getArr(IndexEntity.class, list));
                    // The loop below indexes users by id so adapter2 can resolve a feed item's
                    // user through userMap.
                    allUser = JsonUtil.getArr(UserInfo.class, users);
                    for (UserInfo user : allUser) {
                        userMap.put(user.getId(), user);
                    }
                    adapter2.notifyDataSetChanged();
                }

                if (api == 1006) {
                    String detail = JsonUtil.getNodeJson(json, "detail");
                    String huodong = JsonUtil.getNodeJson(detail, "huodong");
                    String banner = JsonUtil.getNodeJson(detail, "banner");
                    huodongList.clear();
                    huodongList.addAll(JsonUtil.getArr(HuoDongEntity.class, huodong));
                    adapter1.notifyDataSetChanged();

                    // Later 1006 replies refresh the activity list but leave the pager alone,
                    // which also avoids stacking a second page-change listener.
                    if (banners.size() == 0) {
                        banners.addAll(JsonUtil.getArr(BannerEntity.class, banner));
                        initViewPager();
                    }

                }

                if (api == 602) {
                    ToastUtil.showToast("设置城市成功");
                    // Config.curCity was already set in onActivityResult, so the title and the new
                    // recommend request both use the newly picked city.
                    toolbar.getMenu().findItem(R.id.action_select_city).setTitle(Config.curCity);
                    String curCity = Config.curCity;
                    if (curCity.endsWith("市") == false) {
                        curCity = curCity + "市";
                    }
                    FriendApi.recommend(curCity, this);
                }
            }
            break;
            case 202: {
                // getActivity() is null once the fragment is detached, so the redirect to login
                // and the finish are skipped in that case.
                if (getActivity() != null) {
                    go(LoginActivity.class);
                    getActivity().finish();
                }
            }
            break;
        }
        // Always returns 0, whatever code was handled.
        return 0;
    }

    static String city = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed pick that carries an intent is handled; a cancel or a null intent
        // leaves the current city as it was.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 100: {
                    PLCity plCity = data.getParcelableExtra("city");
                    String id = plCity.getCityId();
                    // The global city is changed before the server confirms it, so other readers
                    // of Config.curCity see the new value right away.
                    Config.curCity = plCity.getCityName();
                    DialogUtil.showProgressDialog(getActivity());
                    // The city id is sent as an int, so a non-numeric id makes Integer.parseInt
                    // throw NumberFormatException.
                    UserApi.city(Integer.parseInt(plCity.getCityId()), plCity.getCityName(), this);
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each of the four shortcut buttons bound in initViews opens its matching find screen, and
        // any other view id is ignored.
        switch (v.getId()) {
            case R.id.btn_huodong:
                go(FindHuoDongActivity.class);
                break;
            case R.id.btn_qiuhui:
                go(FindQiuHuiActivity.class);
                break;
            case R.id.btn_qiuguan:
                go(FindQiuGuanActivity.class);
                break;
            case R.id.btn_qiuyou:
                go(FindQiuYouActivity.class);
                break;
        }
    }
}
