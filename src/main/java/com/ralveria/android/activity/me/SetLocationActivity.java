/*
 * Three-level picker for province, city and district, in which this same activity is started again
 * for each deeper level. locationFlag from the intent picks the level: NONE lists provinces, 1
 * lists the cities of the province at index, and 2 lists the districts of that province's first
 * city. The parsed location tree sits in a static list that is loaded once in the background and
 * reused by every level. A choice made at a deeper level comes back with result code -1. Each
 * caller relays it through onActivityResult until the province screen finishes with the chosen
 * city or district.
 */
package com.ralveria.android.activity.me;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.entity.plist.PLCity;
import com.ralveria.android.entity.plist.PLDistrict;
import com.ralveria.android.entity.plist.PLProvince;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.PListFileUtil;

import java.util.ArrayList;

public class SetLocationActivity extends BaseActivity {

    /**
     * These level flags are also used as the request codes 1 and 2. In onActivityResult, NONE
     * doubles as the result code that means nothing was chosen.
     */
    public static final int NONE = 0;

    public static final int EDIT_LOCATION_CITY_FLAG = 1;

    public static final int EDIT_LOCATION_DISTRICT_FLAG = 2;

    private ListView locationList;

    private int locationFlag;

    private LayoutInflater inflater;

    private Toolbar toolBar;

    /**
     * Static, so it is shared by the stacked instances of this activity and by later launches in
     * the same process. Null means the data has not been parsed yet.
     */
    private static ArrayList<PLProvince> allDataList;

    /**
     * Position of the province in allDataList for the city and district levels. It stays 0 if the
     * intent has no "index" extra.
     */
    private int index;

    @Override
    protected void setContentView(Bundle inState) {
        setContentView(R.layout.activity_set_location);

    }

    @Override
    protected void initViews() {

        inflater = getLayoutInflater();

        locationList = (ListView) findViewById(R.id.lv_location_set);

        Intent intent = getIntent();

        // The extra key is spelled this way here and in the launching code, so both places must
        // change together. A missing extra gives -1, which matches no case in setLocationData, so
        // the list stays empty.
        locationFlag = intent.getIntExtra("locatioonFlag", -1);

        if (intent.hasExtra("index")) {
            index = intent.getIntExtra("index", -1);
        }

    }

    @Override
    protected void onResume() {

        super.onResume();

        // On first use the file is parsed off the main thread behind a progress dialog.
        // onPostExecute runs on the main thread, so filling the list there is allowed. Later
        // resumes go straight to setLocationData, which rebuilds the adapter each time.
        if (allDataList == null) {

            DialogUtil.showProgressDialog(this, "读取地理位置信息");
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    allDataList = PListFileUtil.parseCityData(SetLocationActivity.this);
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    setLocationData();
                    DialogUtil.hideProgressDialog();
                }
            }.execute();
        } else {
            setLocationData();
        }
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {

        // Kept so setLocationData can retitle the toolbar with the province name at the deeper
        // levels.
        this.toolBar = toolbar;
        this.toolBar.setTitle("地区");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // 0 is also Activity.RESULT_CANCELED, as when the user backs out of the child level
        // without choosing.
        if (resultCode == NONE || data == null) {
            return;
        }
        // Request codes match the flags the child was started with: 1 returns a "city" extra and 2
        // returns a "district" extra. The value is repackaged under the same key with -1
        // (RESULT_OK) and this level finishes. A choice made two levels down therefore travels up
        // one step per finished activity.
        switch (requestCode) {

            case 1:
                PLCity plCity = data.getParcelableExtra("city");

                Intent cityIntent = new Intent();

                cityIntent.putExtra("city", plCity);

                setResult(-1, cityIntent);

                SetLocationActivity.this.finish();

                break;
            case 2:

                PLDistrict plDistrict = data.getParcelableExtra("district");

                Intent districtIntent = new Intent();

                districtIntent.putExtra("district", plDistrict);

                setResult(-1, districtIntent);

                SetLocationActivity.this.finish();

                break;
        }

    }

    /**
     * Needs allDataList to be loaded and locationFlag and index to be read. onResume calls it only
     * once the list is non-null.
     */
    private void setLocationData() {
        switch (locationFlag) {
            case NONE:

                locationList.setAdapter(new ProvinceAdapter(allDataList));

                locationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    // The four province IDs listed skip the city level: they open the district
                    // level with request code 2, which uses that province's first city. Every
                    // other province opens the city level with request code 1. The province's
                    // position is passed as "index".
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {

                        // 直辖市直接选择区县
                        if (allDataList.get(position).getProvinceId()
                                .equals("110000")
                                || allDataList.get(position).getProvinceId()
                                .equals("120000")
                                || allDataList.get(position).getProvinceId()
                                .equals("310000")
                                || allDataList.get(position).getProvinceId()
                                .equals("500000")) {
                            Intent intentCity = new Intent(SetLocationActivity.this, SetLocationActivity.class);
                            intentCity.putExtra("locatioonFlag", EDIT_LOCATION_DISTRICT_FLAG);
                            intentCity.putExtra("index", position);
                            startActivityForResult(intentCity, 2);
                            overridePendingTransition(R.anim.push_left_in,
                                    R.anim.push_left_out);
                        } else {
                            Intent intentDistrict = new Intent(SetLocationActivity.this, SetLocationActivity.class);
                            intentDistrict.putExtra("locatioonFlag", EDIT_LOCATION_CITY_FLAG);
                            intentDistrict.putExtra("index", position);
                            startActivityForResult(intentDistrict, 1);
                            overridePendingTransition(R.anim.push_left_in,
                                    R.anim.push_left_out);
                        }
                    }

                });

                break;
            case EDIT_LOCATION_CITY_FLAG:

                locationList.setAdapter(new CityAdapter(allDataList.get(index)
                        .getListCity()));
                locationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {

                        Intent cityIntent = new Intent();
                        // The chosen PLCity is sent back as a parcelable "city" extra, and
                        // finishAnim ends this level.
                        cityIntent.putExtra("city", allDataList.get(index).getListCity().get(position));
                        SetLocationActivity.this.setResult(-1, cityIntent);
                        SetLocationActivity.this.finishAnim();

                    }

                });

                // The title shows the province whose cities are listed.
                toolBar.setTitle(allDataList.get(index).getProvinceName());

                break;
            case EDIT_LOCATION_DISTRICT_FLAG:

                // The district level always takes the province's first city, which fits the
                // provinces routed here from the province list.
                locationList.setAdapter(new DistrictAdapter(allDataList.get(index).getListCity().get(0).getDistrictList()));
                locationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {

                        Intent cityIntent = new Intent();
                        // The chosen PLDistrict goes back under "district", the key the caller's
                        // onActivityResult reads for request code 2.
                        cityIntent.putExtra("district",
                                allDataList.get(index).getListCity().get(0)
                                        .getDistrictList().get(position));
                        SetLocationActivity.this.setResult(-1, cityIntent);
                        SetLocationActivity.this.finishAnim();

                    }

                });

                toolBar.setTitle(allDataList.get(index).getProvinceName());

                break;
        }
    }

    /**
     * Adapter for province rows. The click handlers index allDataList directly instead of calling
     * getItem or getItemId.
     */
    private class ProvinceAdapter extends BaseAdapter {

        private ArrayList<PLProvince> provincesList;

        public ProvinceAdapter(ArrayList<PLProvince> provinceList) {

            this.provincesList = provinceList;
        }

        @Override
        public int getCount() {

            return this.provincesList.size();
        }

        @Override
        public Object getItem(int position) {

            return null;
        }

        @Override
        public long getItemId(int position) {

            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            // Row recycling: a row is inflated and given a tagged holder only when no view is
            // offered; otherwise the holder stored in the tag is reused.
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.layout_setlocation_element, parent, false);

                viewHolder = new ViewHolder();
                viewHolder.textView = (TextView) convertView
                        .findViewById(R.id.tv_location_text);
                viewHolder.allView = (TextView) convertView
                        .findViewById(R.id.tv_location_all);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Both branches are needed because a recycled row keeps the visibility set for its
            // earlier position. Only the first row shows allView.
            if (position == 0) {
                viewHolder.allView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.allView.setVisibility(View.GONE);
            }

            viewHolder.textView.setText(provincesList.get(position)
                    .getProvinceName());
            return convertView;
        }

    }

    private class CityAdapter extends BaseAdapter {

        private ArrayList<PLCity> citiesList;

        public CityAdapter(ArrayList<PLCity> cityList) {

            this.citiesList = cityList;
        }

        @Override
        public int getCount() {

            return this.citiesList.size();
        }

        @Override
        public Object getItem(int position) {

            return null;
        }

        @Override
        public long getItemId(int position) {

            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.layout_setlocation_element, parent, false);

                viewHolder = new ViewHolder();
                viewHolder.textView = (TextView) convertView
                        .findViewById(R.id.tv_location_text);
                viewHolder.allView = (TextView) convertView
                        .findViewById(R.id.tv_location_all);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.textView.setText(citiesList.get(position).getCityName());

            // Clears any compound drawables the row's text view received from the layout.
            viewHolder.textView.setCompoundDrawables(null, null, null, null);
            return convertView;
        }
    }

    private class DistrictAdapter extends BaseAdapter {

        private ArrayList<PLDistrict> districtsList;

        public DistrictAdapter(ArrayList<PLDistrict> districtList) {

            this.districtsList = districtList;
        }

        @Override
        public int getCount() {

            return this.districtsList.size();
        }

        @Override
        public Object getItem(int position) {

            return null;
        }

        @Override
        public long getItemId(int position) {

            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.layout_setlocation_element, parent, false);

                viewHolder = new ViewHolder();
                viewHolder.textView = (TextView) convertView
                        .findViewById(R.id.tv_location_text);
                viewHolder.allView = (TextView) convertView
                        .findViewById(R.id.tv_location_all);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Same first-row rule as the province list: only position 0 shows allView.
            if (position == 0) {
                viewHolder.allView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.allView.setVisibility(View.GONE);
            }

            viewHolder.textView.setText(districtsList.get(position)
                    .getDistrictName());

            viewHolder.textView.setCompoundDrawables(null, null, null, null);

            return convertView;
        }

    }

    /**
     * Holds the two text views of a location row and is stored as that row's tag.
     */
    private class ViewHolder {

        TextView textView;

        TextView allView;

    }
}
