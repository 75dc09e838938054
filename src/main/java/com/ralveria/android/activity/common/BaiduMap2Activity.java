/*
 * Centers the map on a point passed in as the string extras "lat" and "lng" at zoom 18. The
 * MapView's onResume, onPause and onDestroy are forwarded from this activity's lifecycle.
 */
package com.ralveria.android.activity.common;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;

/**
 * Shows the point of the extras "lat" and "lng" (strings) on the map.
 */
public class BaiduMap2Activity extends BaseActivity {

    private MapView mapView;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_baidu_map2);
    }

    @Override
    protected void initViews() {
        mapView = (MapView) findViewById(R.id.map_view);
        // Both extras must be present and numeric, since Double.parseDouble throws on null or
        // unparsable text.
        LatLng latLng = new LatLng(Double.parseDouble(getIntent().getStringExtra("lat")),
                Double.parseDouble(getIntent().getStringExtra("lng")));
        // The last argument sets the animation duration to 0, so the map jumps to the point.
        mapView.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().target(latLng).zoom(18).build()), 0);
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle("球馆位置");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map view is paused before super.onPause runs, mirroring onResume, where it resumes
        // after super.onResume.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before the activity finishes its own teardown.
        mapView.onDestroy();
        super.onDestroy();
    }
}
