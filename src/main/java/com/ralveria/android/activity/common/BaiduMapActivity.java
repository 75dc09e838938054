/*
 * Lets the user pick a place on a Baidu map, either the map center or a point of interest from the
 * list below it. Each time the map settles, the center is reverse-geocoded and the returned points
 * of interest replace the list, unless the move came from tapping a row. The menu action sets
 * operateType to 0 and reverse-geocodes the chosen point or the center. The geocoder listener then
 * ends the activity, either through the RongIM location callback when isFromIM is set or with an
 * intent result. The listeners share operateType, isSearch, page, mResultAddress and the data
 * list.
 */
package com.ralveria.android.activity.common;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.util.SortedList;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.util.SortedListAdapterCallback;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.ralveria.android.BaseActivity;
import com.ralveria.android.CouheApplication;
import com.ralveria.android.R;
import com.ralveria.android.customView.RecyclerItemClickListener;
import com.ralveria.android.im.RongIMEvent;
import com.ralveria.android.util.DisplayUtil;
import com.ralveria.android.util.LogUtil;
import com.ralveria.android.util.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.message.LocationMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BaiduMapActivity extends BaseActivity {
    ImageView imagePoi;
    MapView mapView;
    private GeoCoder mGeoCoder = null;
    private PoiSearch mPoiSearch = null;
    private BaiduMap mBaiduMap = null;
    /**
     * An item tap clears this so the camera move it starts does not trigger a new reverse geocode;
     * the next finished map move sets it back to true.
     */
    private boolean isSearch = true;
    /**
     * Results replace the list only while this is 0; the map listener resets it to 0 before each
     * new geocode.
     */
    private int page = 0;

    RecyclerView recyclerView;
    MyAdapter adapter;
    SortedList<MyPoiInfo> data;

    /**
     * 1 means reverse-geocode results refill the list. 0, set by the menu action, means the next
     * result ends the activity. A reply that cannot end the activity sets it back to 1.
     */
    private int operateType = 1;

    /**
     * Address of the row that was chosen when the menu action ran; when non-empty it is returned
     * as "addr" in place of the street built from the geocoder reply.
     */
    private String mResultAddress = null;

    /**
     * Read from the starting intent's extras; true sends the picked place to the instant-messaging
     * location callback instead of returning an intent result.
     */
    private boolean isFromIM = false;

    @Override
    protected void setContentView(Bundle inState) {
        setContentView(R.layout.activity_baidu_map);
    }

    @Override
    protected void initViews() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            isFromIM = bundle.getBoolean("isFromIM",false);
        }

        Drawable draw = getResources().getDrawable(R.drawable.icon_poi);
        int height = draw.getIntrinsicHeight() ;
        // The pin view is twice the icon's intrinsic height minus 7dp, centered in the parent; for
        // a 40px icon where 7dp is 14px, that gives a 66px tall view.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT ,height*2 - DisplayUtil.dp2Px(this, 7));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        imagePoi = (ImageView) findViewById(R.id.image_poi);
        imagePoi.setLayoutParams(params);

        adapter = new MyAdapter();
        // Changes to this list, including the batched clear and add below, are reported straight
        // to the adapter through the SortedListAdapterCallback.
        data = new SortedList<>(MyPoiInfo.class, new SortedListAdapterCallback<MyPoiInfo>(adapter) {
            @Override
            public int compare(MyPoiInfo o1, MyPoiInfo o2) {
                return 0;
            }

            @Override
            public boolean areContentsTheSame(MyPoiInfo oldItem, MyPoiInfo newItem) {
                return false;
            }

            @Override
            public boolean areItemsTheSame(MyPoiInfo item1, MyPoiInfo item2) {
                return false;
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Taps go to listener3, which keeps at most one row chosen.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, listener3));

        mapView = (MapView) findViewById(R.id.map_view);
        mapView.showZoomControls(false);
        // The search and geocoder objects reply asynchronously to listener1 and listener4; reverse
        // geocode replies drive both the list refresh and the activity result.
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(listener1);

        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(listener4);

        mBaiduMap = mapView.getMap();
        mBaiduMap.setOnMapStatusChangeListener(listener2);

        // Centers on the application's stored coordinates at zoom 18, but only when both values
        // are positive.
        if (CouheApplication.latitude > 0 && CouheApplication.longitude > 0) {
            showPoiInMap(CouheApplication.latitude, CouheApplication.longitude);
        }

        // Fills the list on open with points of interest around the map's current center.
        getMapStatus();

    }

    /**
     * Starts an asynchronous reverse geocode of the current map center; the reply arrives in
     * listener4 and, while operateType is 1, refills the list.
     */
    private void getMapStatus() {
        MapStatus mapStatus = mBaiduMap.getMapStatus();
        LatLng latLng = mapStatus.target;
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    /**
     * Animates the map over 800 ms to the given point at zoom 18; callers that must keep the list
     * clear isSearch before calling.
     */
    private void showPoiInMap(double latitude, double longitude) {
        LatLng latlng = new LatLng(latitude, longitude);
        MapStatus mapStatus = new MapStatus.Builder()
                .target(latlng)
                .zoom(18)
                .build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        mBaiduMap.animateMapStatus(mapStatusUpdate, 800);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void setMenuId() {
        menuId = R.menu.menu_baidu_map;
    }

    /**
     * Uses the first chosen row's location and address, or the map center when no row is chosen,
     * and reverse-geocodes it with operateType 0 so that listener4 finishes the activity with that
     * place.
     */
    @Override
    protected void onMenuItemClick(MenuItem item) {
        operateType = 0;

        int size = data.size();
        PoiInfo poiInfo = null;
        for (int i = 0; i < size; i++) {
            MyPoiInfo myPoiInfo = data.get(i);
            if (myPoiInfo.isChose()) {
                poiInfo = myPoiInfo.getPoiInfo();
                break;
            }
        }

        LatLng latLng;
        if (poiInfo != null) {
            double lon = poiInfo.location.longitude;
            double lat = poiInfo.location.latitude;
            latLng = new LatLng(lat, lon);
            mResultAddress = poiInfo.address;
        } else {
            MapStatus mapStatus = mBaiduMap.getMapStatus();
            latLng = mapStatus.target;
        }

        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    @Override
    protected void onDestroy() {
        // The geocoder, search object and map view are released before the base class runs its own
        // teardown.
        mGeoCoder.destroy();
        mPoiSearch.destroy();
        mapView.onDestroy();
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The map view is told of each resume and pause of the activity.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Row state: a point of interest and whether the user has chosen it. New rows start unchosen,
     * and listener3 keeps at most one row chosen.
     */
    class MyPoiInfo {
        boolean isChose;

        PoiInfo poiInfo;

        public PoiInfo getPoiInfo() {
            return poiInfo;
        }

        public void setPoiInfo(PoiInfo poiInfo) {
            this.poiInfo = poiInfo;
        }

        public boolean isChose() {
            return isChose;
        }

        public void setIsChose(boolean isChose) {
            this.isChose = isChose;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv01, tv02;
        ImageView ivChose;

        public ViewHolder(View itemView) {
            super(itemView);
            tv01 = (TextView) itemView.findViewById(R.id.item_text_01);
            tv02 = (TextView) itemView.findViewById(R.id.item_text_02);
            ivChose = (ImageView) itemView.findViewById(R.id.image_select);
        }
    }

    class MyAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_test01, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            PoiInfo item = data.get(position).getPoiInfo();
            holder.tv01.setText(item.name);
            holder.tv02.setText(item.address);

            // INVISIBLE rather than GONE keeps every row the same width whether chosen or not.
            holder.ivChose.setVisibility(data.get(position).isChose ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    /**
     * Handles point-of-interest search replies. A successful result replaces the list when page is
     * 0, a not-found or null result shows a toast, and any other error is only logged.
     */
    private OnGetPoiSearchResultListener listener1 = new OnGetPoiSearchResultListener() {
                @Override
                public void onGetPoiResult(PoiResult result) {

                    LogUtil.e("Result : " + result.getTotalPageNum());

                    if (result != null && result.error != SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                            // Removes map overlays before the list is refilled.
                            mBaiduMap.clear();
                            List<PoiInfo> pois = result.getAllPoi();
                            List<MyPoiInfo> myPois = new ArrayList<>();
                            for (PoiInfo pi : pois) {
                                MyPoiInfo myPi = new MyPoiInfo();
                                myPi.setPoiInfo(pi);
                                myPi.setIsChose(false);
                                myPois.add(myPi);
                            }
                            if (pois != null) {
                                LogUtil.e("结果 :" + pois.size());
                                if (page == 0) {
                                    data.beginBatchedUpdates();
                                    data.clear();
                                    data.addAll(myPois);
                                    data.endBatchedUpdates();
                                }
                            } else {
                                LogUtil.e("结果 :" + null);
                            }
                        } else {
                            LogUtil.e("unknown");
                        }
                    } else {
                        ToastUtil.showToast("未找到结果");
                    }

                }

                @Override
                public void onGetPoiDetailResult(PoiDetailResult result) {
                    LogUtil.e("detail Result : " + result.getAddress());
                }
            };

    private BaiduMap.OnMapStatusChangeListener listener2 = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // Only the finish callback acts. After a drag or zoom it resets page and
            // reverse-geocodes the new center. After a move started by an item tap, isSearch is
            // false, so the geocode is skipped once and the flag is restored.
            if (isSearch) {
                page = 0;
                getMapStatus();
            }
            isSearch = true;
        }
    };

    private RecyclerItemClickListener.OnItemClickListener listener3 = new RecyclerItemClickListener.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            MyPoiInfo item = data.get(position);
            // Tapping a chosen row unchooses it and leaves the map where it is. Tapping any other
            // row makes it the only chosen one and moves the map to it with isSearch cleared, so
            // the list stays.
            if (item.isChose()) {
                item.setIsChose(false);
                LogUtil.e("pos : " + position);
            } else {
                for (int i = 0; i < data.size(); i++) {
                    MyPoiInfo myPoiInfo = data.get(i);
                    myPoiInfo.setIsChose(position == i);
                }
                isSearch = false;
                showPoiInMap(item.getPoiInfo().location.latitude, item.getPoiInfo().location.longitude);
            }
            // Redraws every row so the check icons match the new flags.
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onItemLongClick(View view, int position) {

        }
    };

    private OnGetGeoCoderResultListener listener4 = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // With operateType 0 the reply ends the activity; otherwise its points of interest
            // replace the list.
            if (operateType == 0) {
                if(isFromIM){
                    RongIM.LocationProvider.LocationCallback locationCallback = RongIMEvent.getInstance().getLocationCallback();
                    // If the callback is missing or the geocoder returns no points of interest,
                    // the activity stays open and goes back to refilling the list. The name comes from the first
                    // point of interest, the coordinates from the geocoder result.
                    if(locationCallback != null && reverseGeoCodeResult.getPoiList() != null && reverseGeoCodeResult.getPoiList().size() > 0){
                        PoiInfo poiInfo = reverseGeoCodeResult.getPoiList().get(0);
                        double lan = reverseGeoCodeResult.getLocation().latitude;
                        double lon = reverseGeoCodeResult.getLocation().longitude;
                        // Locale.US makes %f always use a dot as the decimal separator; latitude
                        // 31.2 is written as 31.200000 in the static map image link passed with
                        // the message.
                        LocationMessage locationMessage = LocationMessage.obtain(lan,lon,poiInfo.name,
                                Uri.parse(String.format(Locale.US, "http://api.map.baidu.com/staticimage/v2?ak=YOUR_BAIDU_AK&mcode=YOUR_MCODE;com.ralveria.android&center=%f,%f&width=300&height=200&zoom=11",lan,lon)));
                        locationCallback.onSuccess(locationMessage);
                        RongIMEvent.getInstance().setOnMessageCallBack(null);
                        finish();
                    } else {
                        operateType = 1;
                    }
                }else{
                    // Both the location and the address detail are read below, so if either is
                    // null the activity stays open, operateType goes back to 1 and a toast is
                    // shown.
                    if (reverseGeoCodeResult.getLocation() == null || reverseGeoCodeResult.getAddressDetail() == null) {
                        operateType = 1;
                        ToastUtil.showToast("未找到结果");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("lat", reverseGeoCodeResult.getLocation().latitude);
                    intent.putExtra("lng", reverseGeoCodeResult.getLocation().longitude);
                    intent.putExtra("province", reverseGeoCodeResult.getAddressDetail().province);
                    intent.putExtra("city", reverseGeoCodeResult.getAddressDetail().city);
                    intent.putExtra("district", reverseGeoCodeResult.getAddressDetail().district);
                    // Uses the chosen row's address if it is non-empty; otherwise street and
                    // street number are joined with no space, so street "A" and number "12" give
                    // "A12".
                    intent.putExtra("addr", ((mResultAddress != null && !mResultAddress.isEmpty()) ? mResultAddress : (reverseGeoCodeResult.getAddressDetail().street + reverseGeoCodeResult.getAddressDetail().streetNumber)));

                    // The result intent carries lat, lng, province, city, district and addr.
                    finishResultAnim(intent);
                }
            } else {
                List<PoiInfo> pois = reverseGeoCodeResult.getPoiList();
                // An empty reply leaves the current list as it is and only shows a toast.
                if (pois == null || pois.size() == 0) {
                    ToastUtil.showToast("未找到结果");
                } else {
                    mBaiduMap.clear();
                    List<MyPoiInfo> myPois = new ArrayList<>();
                    for (PoiInfo pi : pois) {
                        MyPoiInfo myPi = new MyPoiInfo();
                        myPi.setPoiInfo(pi);
                        myPi.setIsChose(false);
                        myPois.add(myPi);
                    }
                    if (pois != null) {
                        LogUtil.e("结果 :" + pois.size());
                        if (page == 0) {
                            data.beginBatchedUpdates();
                            data.clear();
                            data.addAll(myPois);
                            data.endBatchedUpdates();
                        }
                    } else {
                        LogUtil.e("结果 :" + null);
                    }
                }
            }
        }
    };

}
