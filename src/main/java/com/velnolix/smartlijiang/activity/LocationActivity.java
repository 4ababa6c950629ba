/*
 * Lets the user pick a city and hands it back to the caller through setResult. The city comes from
 * a fixed list of county names, from the city found by AMap location, or from an earlier pick kept
 * in private preferences. onCreate asks for fine-location permission on Android M and up and
 * starts locating from the permission callback; on older versions it starts locating at once, and
 * tv_dw reruns initLocation. Picks from the county grid are stored by saveSearchHistory and read
 * back by GetHistoryData as one comma-joined string. Each pick finishes the activity with
 * RESULT_OK, and the location client is released in onDestroy.
 */
package com.velnolix.smartlijiang.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.velnolix.smartlijiang.R;
import com.velnolix.smartlijiang.adapter.SwitchCityAdapter;
import com.velnolix.smartlijiang.base.BaseActivity;
import com.velnolix.smartlijiang.view.MyGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 定位城市
 */

public class LocationActivity extends BaseActivity {

    @BindView(R.id.tv_location)
    TextView    tv_location;
    @BindView(R.id.tv_back)
    TextView    tv_back;
    @BindView(R.id.gv_city_history)
    MyGridView  gv_city_history;
    @BindView(R.id.gv_city_xz)
    MyGridView  gv_city_xz;
    @BindView(R.id.gv_city_kt)
    MyGridView gv_city_kt;
    @BindView(R.id.gv_city_dw)
    MyGridView gv_city_dw;
    @BindView(R.id.tv_dw)
    TextView    tv_dw;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption       = null;
    /**
     * Used both as the preferences file name and as the single key inside it whose value is the
     * comma-joined history.
     */
    public static final String      SEARCH_HISTORY       = "location_history";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        sp = getSharedPreferences("location", MODE_PRIVATE);
        editor = sp.edit();
        // Runtime permission requests exist only from M onward, so older versions start locating
        // at once; request code 22 is matched in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    22);
        }else{
            initLocation();
        }
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Fixed county names; the same adapter instance feeds gv_city_xz and gv_city_kt, and only
        // gv_city_kt gets an item listener here.
        final List list= new ArrayList();
        list.add("丽江市");
        list.add("古城区");
        list.add("玉龙县");
        list.add("永胜县");
        list.add("华坪县");
        list.add("宁蒗县");
        SwitchCityAdapter switchCityAdapter1 = new SwitchCityAdapter(LocationActivity.this,list);
        gv_city_xz.setAdapter(switchCityAdapter1);
        gv_city_kt.setAdapter(switchCityAdapter1);
        gv_city_kt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saving first means the refreshed history grid already shows the picked name at
                // the front; the grid is rebuilt only when the first stored entry is not empty.
                saveSearchHistory((String) list.get(position));
                if (!"".equals(GetHistoryData().get(0))) {
                    SwitchCityAdapter switchCityAdapter = new SwitchCityAdapter(LocationActivity.this, GetHistoryData());
                    gv_city_history.setAdapter(switchCityAdapter);
                }
                // type "1" marks a pick from a list and is sent with empty coordinates, unlike the
                // "0" result for a located city.
                Intent intent = new Intent();
                intent.putExtra("city",(String) list.get(position));
                intent.putExtra("type","1");
                intent.putExtra("latitude","");
                intent.putExtra("longitude","");

                setResult(RESULT_OK,intent);
                finish();
            }
        });

        tv_dw.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                initLocation();
            }
        });
        // Placeholder; the location callback replaces this listener once a fix arrives.
        tv_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Builds a new client each time it is called, including from the tv_dw click, and destroys the
     * one before it. The history grid is also filled here, so it only appears once locating has
     * been started.
     */
    private void initLocation(){
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(this);
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位间隔,单位毫秒
        locationOption.setInterval(1000);
        //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置是否返回地址信息
        locationOption.setNeedAddress(true);
        //设置定位监听
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(final AMapLocation location) {
                //定位方法回调
                if (location != null) {
                    // One fix is enough, so stopping here keeps the 1000 ms interval from
                    // delivering further updates.
                    locationClient.stopLocation();
                    String address = location.getLongitude()+location.getCity();

                    String latitude = location.getLatitude()+"";
                    String longitude = location.getLongitude()+"";

                    address.toString();
                    tv_location.setText(location.getCity());
                    final String city = location.getCity();
                    // Tapping the located city name returns type "0" with the fix's latitude and
                    // longitude as strings.
                    tv_location.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.putExtra("city",city);
                            intent.putExtra("type","0");
                            intent.putExtra("latitude",location.getLatitude()+"");
                            intent.putExtra("longitude",location.getLongitude()+"");
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                    final List list= new ArrayList();
                    list.add(location.getCity());
                    SwitchCityAdapter switchCityAdapter1 = new SwitchCityAdapter(LocationActivity.this,list);
                    gv_city_dw.setAdapter(switchCityAdapter1);
                    gv_city_dw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            // This grid's result carries only the city, with no type or
                            // coordinates.
                            Intent intent = new Intent();
                            intent.putExtra("city",(String)list.get(position));
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                } else {
                    // A null location restarts the client so that another attempt follows.
                    locationClient.startLocation();
                }
            }
        });
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
        // An empty stored string splits into one empty element, so an empty first element means no
        // history has been saved yet.
        if (!"".equals(GetHistoryData().get(0))) {
            SwitchCityAdapter    switchCityAdapter    = new SwitchCityAdapter(LocationActivity.this, GetHistoryData());
            gv_city_history.setAdapter(switchCityAdapter);
            gv_city_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    Intent intent = new Intent();
                    // The history is read again at click time, so the position indexes the list as
                    // it is stored at that moment.
                    intent.putExtra("city", GetHistoryData().get(position));
                    intent.putExtra("type","1");
                    intent.putExtra("latitude","");
                    intent.putExtra("longitude","");
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    //销毁定位
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is released only if locating was ever started; both fields are then cleared.
        if(locationClient != null){
//最后在关闭页面时销毁定位
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull
    String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 22:
                // Locating starts once for each returned entry that names fine location.
                for (int i = 0; i < permissions.length; i++) {
                    if (permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        initLocation();
                    }
                }
                break;

        }
    }
    /**
     * Moves the keyword, or inserts it, at the front of the stored list and writes the list back
     * with a trailing comma; an empty keyword is ignored, and only the first duplicate is removed.
     * Example: stored "古城区,丽江市," with keyword "丽江市" splits into [古城区, 丽江市], the match at index 1
     * is removed, the keyword goes to index 0, and "丽江市,古城区," is committed.
     */
    private void saveSearchHistory(String keyword) {
        if (keyword.length() < 1)
            return;

        SharedPreferences sp = getSharedPreferences(SEARCH_HISTORY, Context.MODE_PRIVATE);
        String json = sp.getString(SEARCH_HISTORY, "");
        // split drops trailing empty strings, so the final comma adds no blank entry, but an empty
        // stored string still yields one empty element.
        String[] stringArr = json.split(",");
        List<String> searchList = new ArrayList<String>(Arrays.asList(stringArr));
        if (searchList.size() > 0) {
            for (int i = 0; i < searchList.size(); i++) {
                if (keyword.equals(searchList.get(i))) {
                    searchList.remove(i);
                    break;
                }
            }
            searchList.add(0, keyword);
        }
        if (searchList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < searchList.size(); i++) {
                sb.append(searchList.get(i) + ",");
            }
            json = sb.toString();
            sp.edit().putString(SEARCH_HISTORY, json).commit();
        } else {
            sp.edit().putString(SEARCH_HISTORY, keyword + ",").commit();
        }
    }

    /**
     * Returns the stored history split on commas, newest first; when nothing is stored, the list
     * holds one empty string, which callers check at index 0.
     */
    public List<String> GetHistoryData() {
        SharedPreferences sp = getSharedPreferences(SEARCH_HISTORY, Context.MODE_PRIVATE);
        List<String> list = new ArrayList<String>();
        String json = sp.getString(SEARCH_HISTORY, "");
        String[] stringArr = json.split(",");
        for (int i = 0; i < stringArr.length; i++) {
            list.add(stringArr[i]);
        }
        return list;
    }


    /**
     * Clears every key in the history preferences file, not just the history entry, and commits
     * synchronously.
     */
    public void CliearHistory() {
        SharedPreferences.Editor sp = getSharedPreferences(SEARCH_HISTORY, Context.MODE_PRIVATE).edit();
        sp.clear();
        sp.commit();
    }
}
