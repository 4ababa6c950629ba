/*
 * Builds the home screen: a banner pager that advances on its own, with indicator dots, a two-line
 * news flipper, two menu grids, the weekday, and a weather panel for a stored location.
 * onCreateView reads the "location" and "setting" preferences and starts four independent network
 * requests through ApiServiceUtil. Each response callback fills its own views and keeps its list
 * in a field that later click listeners index by grid position. A Timer posts to mHandler to step
 * the pager, and onDestroyView cancels it. Clicks open EventActivity with a URL, launch a WeChat
 * mini program, hand control to the host activity, or start the QR scanner or the location picker,
 * whose results return through onRequestPermissionsResult and onActivityResult, while every menu
 * click is also reported to the server by operMenu.
 */
package com.velnolix.smartlijiang.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.velnolix.smartlijiang.R;
import com.velnolix.smartlijiang.activity.EventActivity;
import com.velnolix.smartlijiang.activity.LocationActivity;
import com.velnolix.smartlijiang.activity.SearchActivity;
import com.velnolix.smartlijiang.adapter.BannerAdapter;
import com.velnolix.smartlijiang.adapter.ThemAdapter;
import com.velnolix.smartlijiang.adapter.ThemTopAdapter;
import com.velnolix.smartlijiang.bean.BannerEntity;
import com.velnolix.smartlijiang.bean.InformationEntity;
import com.velnolix.smartlijiang.bean.MenuCommendEntity;
import com.velnolix.smartlijiang.bean.MenuMajorEntity;
import com.velnolix.smartlijiang.bean.RiZhiEntity;
import com.velnolix.smartlijiang.bean.Wether2Entity;
import com.velnolix.smartlijiang.network.ApiServiceUtil;
import com.velnolix.smartlijiang.network.Subscriber;
import com.velnolix.smartlijiang.util.DateUtils;
import com.velnolix.smartlijiang.view.MyGridView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host activity must implement OnPoisionChangedListener, because onCreateView casts it and the
 * cast throws ClassCastException otherwise. Views and data lists are fields so the asynchronous
 * response callbacks and click listeners can reach them after onCreateView has returned.
 */
public class HomeFragment extends Fragment {
    /**
     * Set in onAttach, which the lifecycle runs before onCreateView, and used there as the Context
     * for preferences, adapters and intents.
     */
    private Activity mActivity;
    private View view;
    ViewFlipper vf;
    private ImageView iv_temp;
    private ImageView iv_temp2;
    private List<BannerEntity.DataBean> banners;
    private List<MenuMajorEntity.DataBean> menus;
    /**
     * Holds the server's list plus one extra "全部" entry appended at its end, and the click
     * listener reads it by grid position, so it must stay in the same order the ThemTopAdapter was
     * given.
     */
    private List<MenuCommendEntity.DataBean> menusCommends;
    private List<InformationEntity.DataBean> listInfo;
    private MyGridView gv_home;
    /**
     * Both point at the "location" preferences file; onCreateView and the picker branch of
     * onActivityResult write through this one editor and end each batch with commit, which writes
     * synchronously.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private LinearLayout mDotLayout;
    private ViewPager mViewPager;
    private TextView tv_condition;
    private TextView tv_temp;
    TextView tv_home_search;
    private TextView tv_chuxing;
    private TextView tv_PM10;
    private TextView tv_laji;
    private TextView tv_shijian;
    private TextView tv_wendu;
    private MyGridView gv_home_top;
    /**
     * These three keep the values read when the view was created; onActivityResult passes the
     * picker's values straight to getWeather and the editor and leaves these fields unchanged.
     */
    private String longitude;
    private String latitude;
    private String city;
    private ImageView iv_s;
    /**
     * A new Timer is made on each onCreateView and cancelled in onDestroyView, so each view
     * lifetime has its own timer.
     */
    private Timer timer;

    /**
     * Filled from the host activity in onCreateView, which overwrites any listener set earlier
     * through the setter; it is told 2 when the appended "全部" entry is tapped.
     */
    private OnPoisionChangedListener onPoisionChangedListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the fragment is attached to an Activity, not to some other Context.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_home, container, false);
        sp = mActivity.getSharedPreferences("location", Context.MODE_PRIVATE);
        editor = sp.edit();
        timer = new Timer();
        // TimerTask.run executes on the Timer's own background thread, so it only sends message 0,
        // and mHandler changes the pager on the thread whose looper it was created with.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(0);
            }
        };
        // This fires once at once and then every 5000 ms, each time asking mHandler to move the
        // banner pager forward by one page, until onDestroyView cancels it.
        timer.schedule(task, 0, 5000);

        // Fails with ClassCastException if the host activity does not implement
        // OnPoisionChangedListener.
        onPoisionChangedListener = (OnPoisionChangedListener) getActivity();
        mDotLayout = view.findViewById(R.id.dot_layout);
        vf = view.findViewById(R.id.vf);
        gv_home = view.findViewById(R.id.gv_home);
        gv_home_top = view.findViewById(R.id.gv_home_top);
        mViewPager = view.findViewById(R.id.carrousel_viewPager);
        tv_condition = view.findViewById(R.id.tv_condition);
        tv_temp = view.findViewById(R.id.tv_temp);
        iv_temp = view.findViewById(R.id.iv_temp);
        tv_home_search = view.findViewById(R.id.tv_home_search);
        tv_laji = view.findViewById(R.id.tv_laji);
        tv_shijian = view.findViewById(R.id.tv_shijian);
        tv_wendu = view.findViewById(R.id.tv_wendu);
        // The saved values are read and written back, so a place that has none stores the
        // Lijiang default.
        longitude = mActivity.getSharedPreferences("location", Context.MODE_PRIVATE).getString("longitude", "100.233026");
        latitude = mActivity.getSharedPreferences("location", Context.MODE_PRIVATE).getString("latitude", "26.872108");
        city = mActivity.getSharedPreferences("location", Context.MODE_PRIVATE).getString("city", "丽江市");
        // Only the picker result in onActivityResult stores other values.
        editor.putString("latitude", latitude);
        editor.putString("longitude", longitude);
        editor.commit();
        tv_home_search.setText(city);
        tv_laji.setText(city);
        // Uses the fragment's own startActivityForResult with request code 1, so the picker's
        // answer returns to this fragment's onActivityResult and is handled in case 1 there.
        tv_home_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mActivity, LocationActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        tv_chuxing = view.findViewById(R.id.tv_chuxing);
        tv_PM10 = view.findViewById(R.id.tv_PM10);

        //系统时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
        Date curDate = new Date(System.currentTimeMillis());
        // Today's date is formatted as yyyy-MM-dd and that string is what DateUtils.getWeek turns
        // into the weekday text shown in tv_shijian.
        String time = sdf.format(Calendar.getInstance().getTime());
        String week = "";
        week = DateUtils.getWeek(time);
        tv_shijian.setText(week);
        // The four loaders are independent and their responses can arrive in any order; each
        // callback touches only its own views. getWeather gets the coordinates read from
        // preferences above.
        initBanner();

        getWeather(latitude, longitude);
        initMenuCommend();
        initInformation();
        initMenuMajor();


        // Only the exact value "0" hides the lower menu grid; a missing key falls back to "1", and
        // any other value shows it.
        String extend = mActivity.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("main-blockconfig-extend", "1");
        if ("0".equals(extend)) {
            gv_home.setVisibility(View.GONE);
        } else {
            gv_home.setVisibility(View.VISIBLE);
        }
        view.findViewById(R.id.rl_zx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mActivity, EventActivity.class);
                // With no stored link, EventActivity receives an empty "url" extra.
                String link = mActivity.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("main-notice-block-link", "");
                intent.putExtra("url", link);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.ll_home_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mActivity, SearchActivity.class);
                startActivity(intent);
            }
        });

        view.findViewById(R.id.iv_s).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From Android 6.0 on, camera access is asked at run time with request code 22,
                // and the scanner is started from onRequestPermissionsResult instead of here;
                // older versions grant the permissions at install, so the scanner opens at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 22);
                } else {
                    Intent intent = new Intent(mActivity, CaptureActivity.class);
                    // No beep, no vibration, QR codes only with barcode decoding off, and a framed
                    // rather than full-screen scan area; onRequestPermissionsResult builds the
                    // same configuration, so the two must be kept alike.
                    ZxingConfig configs = new ZxingConfig();
                    configs.setPlayBeep(false);//是否播放扫描声音
                    configs.setShake(false);//是否震动
                    configs.setDecodeBarCode(false);//是否扫描条形码
                    configs.setFullScreenScan(false);//是否全屏扫描
                    intent.putExtra("zxingConfig", configs);
                    // The scan result comes back to onActivityResult under REQUEST_CODE_SCAN.
                    startActivityForResult(intent, REQUEST_CODE_SCAN);
                }
            }
        });
        return view;
    }

    /**
     * Reads the item count from "info-carousel-size", the same key initInformation uses, with "10"
     * as the default; a stored value that is not a number makes parseInt throw
     * NumberFormatException before any request is sent. Errors are ignored, so on failure the
     * pager simply stays without an adapter.
     */
    private void initBanner() {
        String size = mActivity.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("info-carousel-size", "10");
        int num = Integer.parseInt(size);
        ApiServiceUtil.getBanner(mActivity, num)
                .subscribe(new Subscriber<BannerEntity>() {
                    @Override
                    public void onCompleted(BannerEntity entity) {
                        String msg = entity.getMsg();
                        int code = entity.getCode();
                        banners = entity.getData();
                        BannerAdapter ba = new BannerAdapter(banners, mActivity);
                        mViewPager.setAdapter(ba);
                        // The dots must exist before updateIntroAndDot runs, because it enables
                        // one of mDotLayout's children; setLinstener then keeps them in step on
                        // later page changes.
                        initDots(banners);
                        setLinstener(banners);
                        updateIntroAndDot(banners);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {

                    }
                });

    }

    /**
     * The count comes from "menu-commend-size", default "10". Only a response with code 0 fills
     * the top grid, and any other code or an error leaves the grid as it was.
     */
    private void initMenuCommend() {
        String size = mActivity.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("menu-commend-size", "10");
        int num = Integer.parseInt(size);
        ApiServiceUtil.menuCommend(mActivity, num)
                .subscribe(new Subscriber<MenuCommendEntity>() {
                    @Override
                    public void onCompleted(MenuCommendEntity entity) {
                        String msg = entity.getMsg();
                        int code = entity.getCode();
                        if (entity.getCode() == 0) {
                            menusCommends = entity.getData();
                            // This extra entry is recognised on click only by its img of "0", so
                            // any server item of a type other than 3 whose img is also "0" is
                            // handled the same way and handed to the host activity.
                            MenuCommendEntity.DataBean dataBean = new MenuCommendEntity.DataBean();
                            dataBean.setName("全部");
                            dataBean.setImg("0");
                            menusCommends.add(dataBean);
                            ThemTopAdapter ta = new ThemTopAdapter(mActivity, menusCommends);
                            gv_home_top.setAdapter(ta);
                            gv_home_top.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // For type 3 the url field carries a JSON object with the
                                    // string keys androidAppId, userName, path and
                                    // miniProgramType, used to open a WeChat mini program instead
                                    // of a page.
                                    if (menusCommends.get(position).getType() == 3) {
                                        String url = menusCommends.get(position).getUrl();
                                        String androidAppId = "";
                                        String userName = "";
                                        String path = "";
                                        String miniProgramType = "";
                                        // If parsing stops partway, keys read before the failure
                                        // keep their values and the rest stay empty strings, and
                                        // the request below is still built and sent with them.
                                        try {
                                            JSONObject jsonObject = new JSONObject(url);
                                            androidAppId = jsonObject.getString("androidAppId");
                                            userName = jsonObject.getString("userName");
                                            path = jsonObject.getString("path");
                                            miniProgramType = jsonObject.getString("miniProgramType");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, androidAppId);
                                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                        req.userName = userName;// 填小程序原始id
                                        req.path = path;//拉起小程序页面的可带参路径，不填默认拉起小程序首页
                                        // The server must send the constant's name as text, not a
                                        // number. Any unmatched or empty value falls back to
                                        // release.
                                        if (miniProgramType.equals("WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE")) {
                                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                                        } else if (miniProgramType.equals("WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST")) {
                                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST;// 可选打开 开发版，体验版和正式版
                                        } else if (miniProgramType.equals("WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW")) {
                                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;// 可选打开 开发版，体验版和正式版
                                        } else {
                                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                                        }
                                        api.sendReq(req);
                                    } else {
                                        // Non-mini-program entries either delegate to the host
                                        // activity with 2, for the appended "全部" entry, or open
                                        // the entry's URL in EventActivity.
                                        if ("0".equals(menusCommends.get(position).getImg())) {
                                            onPoisionChangedListener.OnPoisionChangedChanged(2);
                                        } else {
                                            Intent intent = new Intent();
                                            intent.setClass(mActivity, EventActivity.class);
                                            String url = menusCommends.get(position).getUrl();
                                            Log.v("menus", url);
                                            intent.putExtra("url", url);
                                            startActivity(intent);
                                        }

                                    }
                                    // Runs after every branch, so each tap is reported with the
                                    // click time in milliseconds and the entry's raw type, which
                                    // operMenu maps to its own codes.
                                    operMenu(menusCommends.get(position).getMid(), System.currentTimeMillis(), menusCommends.get(position).getType());
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {

                    }
                });
    }

    /**
     * Unlike the top menu, the response code is not checked here; whatever list the entity holds
     * is shown. removeAllViews clears pages from any earlier load so a reload does not stack
     * duplicates.
     */
    private void initInformation() {
        String size = mActivity.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("info-carousel-size", "10");
        int num = Integer.parseInt(size);
        ApiServiceUtil.infoCarousel(mActivity, num)
                .subscribe(new Subscriber<InformationEntity>() {
                    @Override
                    public void onCompleted(InformationEntity entity) {
                        String msg = entity.getMsg();
                        int code = entity.getCode();

                        listInfo = entity.getData();
                        vf.removeAllViews();
                        vf.startFlipping();
                        // Titles are shown two per flipper page, so i steps by 2. Five items give
                        // pages (0,1), (2,3) and (4), whose second line stays empty.
                        for (int i = 0; i < listInfo.size(); i += 2) {
                            View view = View.inflate(mActivity, R.layout.item_vf, null);
                            TextView tv1 = view.findViewById(R.id.tv_1);
                            TextView tv2 = view.findViewById(R.id.tv_2);
                            tv1.setText(listInfo.get(i).getTitle());
                            if (i + 1 < listInfo.size()) {
                                tv2.setText(listInfo.get(i + 1).getTitle());
                            }
                            vf.addView(view);

                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {

                    }
                });

    }

    /**
     * Takes no count and checks no response code. Each tap opens the entry's URL in EventActivity
     * and then reports the tap through operMenu.
     */
    private void initMenuMajor() {
        ApiServiceUtil.menuMajor(mActivity)
                .subscribe(new Subscriber<MenuMajorEntity>() {
                    @Override
                    public void onCompleted(MenuMajorEntity entity) {
                        String msg = entity.getMsg();
                        int code = entity.getCode();
                        menus = entity.getData();
                        ThemAdapter ta = new ThemAdapter(mActivity, menus);
                        gv_home.setAdapter(ta);
                        gv_home.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent();
                                intent.setClass(mActivity, EventActivity.class);
                                String url = menus.get(position).getUrl();
                                Log.v("bottom", url);
                                intent.putExtra("url", url);
                                startActivity(intent);
                                operMenu(menus.get(position).getMid(), System.currentTimeMillis(), menus.get(position).getType());
                            }
                        });
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {

                    }
                });

    }

    /**
     * Arguments are latitude first, then longitude, which is the order onActivityResult also uses.
     * Only a response with code 0 changes the panel, so failures leave the previous values on
     * screen.
     */
    private void getWeather(String lat, String lng) {
        ApiServiceUtil.weatherAll(mActivity, lat, lng)
                .subscribe(new Subscriber<Wether2Entity>() {
                    @Override
                    public void onCompleted(Wether2Entity entity) {
                        if (entity.getCode() == 0) {
                            // tv_condition gets the daytime temperature and tv_temp the daytime
                            // condition text. tv_wendu shows night over day, so a night of 5 and a
                            // day of 18 give "5/18°C".
                            tv_condition.setText(entity.getData().getForecast().getTempday() + "°C");
                            tv_wendu.setText(entity.getData().getForecast().getTempnight() + "/" + entity.getData().getForecast().getTempday() + "°C");
                            tv_temp.setText(entity.getData().getForecast().getConditionday());
                            tv_chuxing.setText("PM2.5 " + entity.getData().getAqi().getPm25());
                            tv_PM10.setText("PM10  " + entity.getData().getAqi().getPm10());
                            // The daytime condition id picks the drawable of the same number: ids
                            // 0 to 31, 53, 301 and 302 each have an image, for example "7" selects
                            // temp7. Any other id leaves the icon that was already shown.
                            if ("0".equals(entity.getData().getForecast().getConditionidday())) {
                                iv_temp.setImageResource(R.mipmap.temp0);
                            } else if ("1".equals(entity.getData().getForecast().getConditionidday())) {
                                iv_temp.setImageResource(R.mipmap.temp1);
                            } else if ("2".equals(entity.getData().getForecast().getConditionidday())) {
                                iv_temp.setImageResource(R.mipmap.temp2);
                            } else if ("3".equals(entity.getData().getForecast().getConditionidday())) {
                                iv_temp.setImageResource(R.mipmap.temp3);
                            } else if ("4".equals(entity.getData().getForecast().getConditionidday())) {
                                iv_temp.setImageResource(R.mipmap.temp4);
                            } else if ("5".equals(entity.getData().getForecast().getConditionidday())) {
                                iv_temp.setImageResource(R.mipmap.temp5);
                            } else if ("6".equals(entity.getData().getForecast().getConditionidday())) {
                                iv_temp.setImageResource(R.mipmap.temp6);
                            } else if ("7".equals(entity.getData().getForecast().getConditionidday())) {
                                iv_temp.setImageResource(R.mipmap.temp7);
                            } else if ("8".equals(entity.getData().getForecast().getConditionidday())) {
                                iv_temp.setImageResource(R.mipmap.temp8);
                            } else if ("9".equals(entity.getData().getForecast().getConditionidday())) {
                                iv_temp.setImageResource(R.mipmap.temp9);
                            } else if ("10".equals(entity.getData().getForecast().getConditionidday())) {
                                iv_temp.setImageResource(R.mipmap.temp10);
                            } else if ("11".equals(entity.getData().getForecast().getConditionidday())) {
                                iv_temp.setImageResource(R.mipmap.temp11);
                            } else if ("12".equals(entity.getData().getForecast().getConditionidday())) {
                                iv_temp.setImageResource(R.mipmap.temp12);
                            } else if ("13".equals(entity.getData().getForecast().getConditionidday())) {
                                iv_temp.setImageResource(R.mipmap.temp13);
                            } else if ("14".equals(entity.getData().getForecast().getConditionidday())) {
                                iv_temp.setImageResource(R.mipmap.temp14);
                            } else if ("15".equals(entity.getData().getForecast().getConditionidday())) {
                                iv_temp.setImageResource(R.mipmap.temp15);
                            } else if ("16".equals(entity.getData().getForecast().getConditionidday())) {
                                iv_temp.setImageResource(R.mipmap.temp16);
                            } else if ("17".equals(entity.getData().getForecast().getConditionidday())) {
                                iv_temp.setImageResource(R.mipmap.temp17);
                            } else if ("18".equals(entity.getData().getForecast().getConditionidday())) {
                                iv_temp.setImageResource(R.mipmap.temp18);
                            } else if ("19".equals(entity.getData().getForecast().getConditionidday())) {
                                iv_temp.setImageResource(R.mipmap.temp19);
                            } else if ("20".equals(entity.getData().getForecast().getConditionidday())) {
                                iv_temp.setImageResource(R.mipmap.temp20);
                            } else if ("21".equals(entity.getData().getForecast().getConditionidday())) {
                                iv_temp.setImageResource(R.mipmap.temp21);
                            } else if ("22".equals(entity.getData().getForecast().getConditionidday())) {
                                iv_temp.setImageResource(R.mipmap.temp22);
                            } else if ("23".equals(entity.getData().getForecast().getConditionidday())) {
                                iv_temp.setImageResource(R.mipmap.temp23);
                            } else if ("24".equals(entity.getData().getForecast().getConditionidday())) {
                                iv_temp.setImageResource(R.mipmap.temp24);
                            } else if ("25".equals(entity.getData().getForecast().getConditionidday())) {
                                iv_temp.setImageResource(R.mipmap.temp25);
                            } else if ("26".equals(entity.getData().getForecast().getConditionidday())) {
                                iv_temp.setImageResource(R.mipmap.temp26);
                            } else if ("27".equals(entity.getData().getForecast().getConditionidday())) {
                                iv_temp.setImageResource(R.mipmap.temp27);
                            } else if ("28".equals(entity.getData().getForecast().getConditionidday())) {
                                iv_temp.setImageResource(R.mipmap.temp28);
                            } else if ("29".equals(entity.getData().getForecast().getConditionidday())) {
                                iv_temp.setImageResource(R.mipmap.temp29);
                            } else if ("30".equals(entity.getData().getForecast().getConditionidday())) {
                                iv_temp.setImageResource(R.mipmap.temp30);
                            } else if ("31".equals(entity.getData().getForecast().getConditionidday())) {
                                iv_temp.setImageResource(R.mipmap.temp31);
                            } else if ("53".equals(entity.getData().getForecast().getConditionidday())) {
                                iv_temp.setImageResource(R.mipmap.temp53);
                            }else if ("301".equals(entity.getData().getForecast().getConditionidday())) {
                                iv_temp.setImageResource(R.mipmap.temp301);
                            }else if ("302".equals(entity.getData().getForecast().getConditionidday())) {
                                iv_temp.setImageResource(R.mipmap.temp302);
                            }
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {

                    }
                });
    }


    /**
     * Declared here but shared by the scan button, the permission callback and onActivityResult,
     * which all have to use this same code for a scan result to be recognised.
     */
    private int REQUEST_CODE_SCAN = 111;
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 22:
                // Permissions and results are parallel arrays, so index pairs each name with its
                // outcome. The scanner opens only when the CAMERA entry was granted; the storage
                // result does not matter, and a refused camera does nothing and shows no message.
                for (int index = 0; index < permissions.length; index++) {
                    if (permissions[index].equals(Manifest.permission.CAMERA) && grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(mActivity, CaptureActivity.class);
                        ZxingConfig configs = new ZxingConfig();
                        configs.setPlayBeep(false);//是否播放扫描声音
                        configs.setShake(false);//是否震动
                        configs.setDecodeBarCode(false);//是否扫描条形码
                        configs.setFullScreenScan(false);//是否全屏扫描
                        intent.putExtra("zxingConfig", configs);
                        startActivityForResult(intent, REQUEST_CODE_SCAN);
                    }
                }
                break;
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan result is handled only when the scanner returned RESULT_OK with data; a cancelled
        // scan does nothing.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String extra = data.getStringExtra("codedContent");
                // The test is a plain substring match anywhere in the scanned text, so a text
                // starting with "https" passes and is opened in EventActivity, while anything
                // without "http" only shows a toast.
                if (extra.contains("http")) {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, EventActivity.class);
                    intent.putExtra("url", extra);
                    startActivity(intent);
                } else {
                    Toast.makeText(mActivity, "您扫的内容暂时无法识别，请稍后重试", Toast.LENGTH_SHORT).show();
                }

            }

        }
        // This second check runs for every successful result, including scans, but a scan's code
        // 111 matches no case and falls through.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case 1:
                    // This local variable shadows the city field, which keeps its startup value
                    // while the preference and both labels get the new name.
                    String city = data.getStringExtra("city");
                    editor.putString("city", city);
                    editor.commit();
                    tv_home_search.setText(city);
                    tv_laji.setText(city);
                    String type = data.getStringExtra("type");
                    // When type is "0", the picker's own latitude and longitude extras are used
                    // for the weather and saved.
                    if ("0".equals(type)) {
                        String lat = data.getStringExtra("latitude");
                        String lng = data.getStringExtra("longitude");
                        getWeather(lat, lng);
                        editor.putString("latitude", lat);
                        editor.putString("longitude", lng);
                        editor.commit();
                    }

                    // A fixed coordinate pair is used for six known place names. For example,
                    // picking "永胜县" with type "0" sends two weather requests, the second with
                    // 26.68432 and 100.75112, and that fixed pair is what stays stored because it
                    // is committed last. A name outside the six with any other type triggers no
                    // weather request and leaves the stored coordinates unchanged.
                    if (city.equals("丽江市")) {
                        getWeather("26.872108", "100.233026");
                        editor.putString("latitude", "26.872108");
                        editor.putString("longitude", "100.233026");
                        editor.commit();
                    } else if (city.equals("古城区")) {
                        getWeather("26.87591", "100.22635");
                        editor.putString("latitude", "26.87591");
                        editor.putString("longitude", "100.22635");
                        editor.commit();
                    } else if (city.equals("玉龙县")) {
                        getWeather("26.82111", "100.23521");
                        editor.putString("latitude", "26.82111");
                        editor.putString("longitude", "100.23521");
                        editor.commit();
                    } else if (city.equals("永胜县")) {
                        getWeather("26.68432", "100.75112");
                        editor.putString("latitude", "26.68432");
                        editor.putString("longitude", "100.75112");
                        editor.commit();
                    } else if (city.equals("华坪县")) {
                        getWeather("26.62883", "101.26585");
                        editor.putString("latitude", "26.62883");
                        editor.putString("longitude", "101.26585");
                        editor.commit();
                    } else if (city.equals("宁蒗县")) {
                        getWeather("27.28213", "100.85213");
                        editor.putString("latitude", "27.28213");
                        editor.putString("longitude", "100.85213");
                        editor.commit();
                    }
                    break;
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the TimerTask so no more page-step messages are posted once the view is gone; the
        // next onCreateView makes a new Timer.
        timer.cancel();
    }

    public OnPoisionChangedListener getOnPoisionChangedListener() {
        return onPoisionChangedListener;
    }

    /**
     * A listener set here is replaced by the host activity the next time onCreateView runs.
     */
    public void setOnPoisionChangedListener(OnPoisionChangedListener onPoisionChangedListener) {
        this.onPoisionChangedListener = onPoisionChangedListener;
    }

    /**
     * The only value this fragment passes is 2, from the appended "全部" entry in the top menu.
     */
    public interface OnPoisionChangedListener {
        public void OnPoisionChangedChanged(int type);
    }

    //更新轮播图dot状态
    private void updateIntroAndDot(List<BannerEntity.DataBean> avdEntitys) {
        //更新dot
        if (avdEntitys.size() == 0) {
            // Returning on an empty list avoids a modulo by zero, which would throw
            // ArithmeticException.
            return;
        }
        int currentPage = mViewPager.getCurrentItem() % avdEntitys.size();
        for (int i = 0; i < mDotLayout.getChildCount(); i++) {
            mDotLayout.getChildAt(i).setEnabled(i == currentPage);
        }
    }

    //初始化dots
    private void initDots(List<BannerEntity.DataBean> avdEntitys) {
        // Clearing first keeps one dot per banner even if the banners are loaded again. Each dot
        // is a 53 by 18 pixel View whose enabled state drives the selector background.
        mDotLayout.removeAllViews();
        for (int i = 0; i < avdEntitys.size(); i++) {
            View view = new View(mActivity);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(53, 18);
            if (i != 0) {
                params.leftMargin = 0;
            }
            view.setLayoutParams(params);
            view.setBackgroundResource(R.drawable.selector_dot);
            mDotLayout.addView(view);
        }
    }

    private void setLinstener(final List<BannerEntity.DataBean> avdEntitys) {
        // setOnPageChangeListener replaces any earlier listener, so only the list from the latest
        // banner response is used. Only onPageSelected reacts, and it recomputes which dot is lit.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                //更新dot
                updateIntroAndDot(avdEntitys);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * Message 0 comes from the TimerTask made in onCreateView, and each one moves the pager one
     * item forward. For example, item 4 becomes 5, and onPageSelected then lights dot 5 modulo the
     * banner count.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            }
        }
    };

    /**
     * Reports a menu tap to the server with the menu id, the click time and the user's uuid. The
     * response is received but not used, and errors are ignored.
     */
    private void operMenu(String mid, long time, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mid", mid);
        map.put("time", time);
        // Raw types 0 and 2 are sent as 1, and 1 and 3 as 2. For example, a mini-program entry of
        // type 3 is logged as 2, while any other type adds no "type" key at all.
        if (type == 0) {
            map.put("type", 1);
        }
        if (type == 1) {
            map.put("type", 2);
        }
        if (type == 2) {
            map.put("type", 1);
        }
        if (type == 3) {
            map.put("type", 2);
        }
        // With no uuid stored under the "login" preferences, the literal "none" is sent instead of
        // an empty value.
        if ("".equals(mActivity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("uuid", ""))) {
            map.put("uuid", "none");
        } else {
            map.put("uuid", mActivity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("uuid", ""));
        }
        ApiServiceUtil.operMenu(mActivity, map)
                .subscribe(new Subscriber<RiZhiEntity>() {
                    @Override
                    public void onCompleted(RiZhiEntity entity) {
                        String msg = entity.getMsg();
                        int code = entity.getCode();

                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {

                    }
                });
    }

}
