/*
 * Shows a guide screen with two alternative content panels, chosen by the "checkId" value in the
 * "checked" preferences: "1" shows the citizen scroll view, "0" the tourist one, and an empty
 * value opens ChooseStatusActivity and finishes the host activity. Showing a panel starts a Timer
 * that posts to mHandler every 3000 ms, and mHandler advances that panel's ViewPager by one item
 * on the handler's thread. Showing a panel also starts several ApiServiceUtil requests, whose
 * completion callbacks fill the pagers, dot rows and lists. Clicks open EventActivity with a URL
 * read from the "setting" preferences; detail links add "?id=" and the item's material uid. The
 * switch button flips checkId, shows the other panel and cancels the timer of the panel being
 * left.
 */
package com.velnolix.smartlijiang.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnolix.smartlijiang.R;
import com.velnolix.smartlijiang.activity.ChooseStatusActivity;
import com.velnolix.smartlijiang.activity.EventActivity;
import com.velnolix.smartlijiang.activity.SearchActivity;
import com.velnolix.smartlijiang.adapter.BannerAdapter;
import com.velnolix.smartlijiang.adapter.DataSetAdapter;
import com.velnolix.smartlijiang.adapter.GuideCitenAdapter;
import com.velnolix.smartlijiang.adapter.GuideHotListAdapter;
import com.velnolix.smartlijiang.adapter.GuideTouristAdapter1;
import com.velnolix.smartlijiang.adapter.GuideTouristAdapter2;
import com.velnolix.smartlijiang.bean.BannerEntity;
import com.velnolix.smartlijiang.bean.CommonList;
import com.velnolix.smartlijiang.bean.InfoList;
import com.velnolix.smartlijiang.bean.InfoSelected;
import com.velnolix.smartlijiang.bean.InformationEntity;
import com.velnolix.smartlijiang.network.ApiServiceUtil;
import com.velnolix.smartlijiang.network.Subscriber;
import com.velnolix.smartlijiang.view.CustomScrollView;
import com.velnolix.smartlijiang.view.MyGridView;
import com.velnolix.smartlijiang.view.MyListView;
import com.velnolix.smartlijiang.view.VerticalRollingTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GuideFragment extends Fragment {
    /**
     * Host activity captured in onAttach, before onCreateView runs. Every request, preference read
     * and Intent in this fragment uses it as its Context.
     */
    private Activity       mActivity;
    private View           view;
    private WebView        webView;
    /**
     * Handle to the "checked" preferences file, opened in onCreateView. Only the checkId entry is
     * read or written through it and editor.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Citizen-panel pager (mViewPager) and tourist-panel pager (mViewPager1). They are looked up
     * only when showCitizen or showTourist runs, so each stays null until its panel has been shown
     * once.
     */
    private ViewPager      mViewPager;
    private ViewPager      mViewPager1;
    private LinearLayout   mDotLayout;
    private LinearLayout   mDotLayout1;
    /**
     * Set by initHotYi once its request succeeds. initSpotHot uses a local variable of the same
     * name for a different RecyclerView.
     */
    private RecyclerView   recycler_view;
    private MyListView     mListView;
    private MyListView     mListView1;
    private MyListView     mListView2;
    MyGridView gv_hot_scenic;
    MyGridView gv_hot_yi;

    //市民/游客内容切换
    private CustomScrollView cs_citizen;
    private CustomScrollView cs_tourist;
    private ImageView        iv_seitch_sf;

    /**
     * Written by both initHotYi and initSpotHot, so the field holds whichever response arrived
     * last. Each adapter keeps the list it was built with, so overwriting the field does not
     * change what an adapter displays.
     */
    private List<CommonList.DataBean> spotHots;
    private List<InformationEntity.DataBean>listInfo;
    /**
     * Both initBanner and initBanner1 assign this field. Each page-change listener, however, keeps
     * the list it was given, so the dot logic of one pager is not affected by the other's
     * response.
     */
    private List<BannerEntity.DataBean> banners;
    private List<BannerEntity.DataBean> banners1;
    /**
     * Filled by infoSelected. Its mListView2 click handler indexes this list by the clicked row
     * position.
     */
    private List<InfoSelected.DataBean>infoSelecteds;
    /**
     * Records from the citizen news response, indexed by row position when a mListView row is
     * clicked.
     */
    List<InfoList.DataBean.PaginatorBean.RecordsBean> allList;
    /**
     * mTimer1 drives the tourist pager and mTimer2 drives the citizen pager. A new Timer is
     * created each time its panel is shown, so each old timer has to be cancelled to stop its
     * pager from being advanced twice.
     */
    Timer mTimer1;
    Timer mTimer2;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the fragment is attached to an Activity. Everything later relies on
        // mActivity being set at this point.
        mActivity = (Activity) context;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container; the fragment framework adds the returned view
        // itself. Every later findViewById call searches this view.
        view = inflater.inflate(R.layout.fragment_guide, container, false);
        sp = mActivity.getSharedPreferences("checked",mActivity.MODE_PRIVATE);
        editor = sp.edit();

        // The search field acts only as a button that opens SearchActivity.
        View et_home_search = view.findViewById(R.id.et_home_search);
        et_home_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent();
                intent.setClass(mActivity, SearchActivity.class);
                startActivity(intent);
            }
        });

        mDotLayout1 = view.findViewById(R.id.dot_layout1);
        mDotLayout = view.findViewById(R.id.dot_layout);
        cs_citizen = view.findViewById(R.id.cs_citizen);
        cs_tourist = view.findViewById(R.id.cs_tourist);
        iv_seitch_sf = view.findViewById(R.id.iv_seitch_sf);

        //切换市民/游客身份
        iv_seitch_sf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkId is read fresh from preferences rather than from a cached value. If it is
                // neither "1" nor "0", the click does nothing. commit() writes synchronously, so
                // the new identity is already stored when the other panel is built.
                if ("1".equals(getActivity().getSharedPreferences("checked", Context.MODE_PRIVATE).getString("checkId", ""))) {
                    editor.putString("checkId", "0");
                    editor.commit();
                    showTourist();
                    // Stops the citizen pager's timer. Leaving it running would keep advancing a
                    // hidden pager.
                    mTimer2.cancel();
                }
                else if ("0".equals(getActivity().getSharedPreferences("checked", Context.MODE_PRIVATE).getString("checkId", ""))) {
                    editor.putString("checkId", "1");
                    editor.commit();
                    showCitizen();
                    // Stops the tourist pager's timer, which was started in showTourist.
                    mTimer1.cancel();
                }
            }
        });

        // Must run after the scroll views and dot layouts above are looked up, because showCitizen
        // and showTourist use them right away.
        initView();

        return view;
    }


    //根据本地保存的身份标签显示市民或游客内容，未选择时跳转到身份选择界面
    private void initView() {
        // An empty string is the default returned when no identity has been stored yet. Finishing
        // the host activity means the guide screen is not left on the back stack without a choice,
        // and neither panel gets built.
        if ("".equals(getActivity().getSharedPreferences("checked", Context.MODE_PRIVATE).getString("checkId", ""))) {
            Intent intent = new Intent();
            intent.setClass(mActivity, ChooseStatusActivity.class);
            startActivity(intent);
            mActivity.finish();
        }
        else if ("1".equals(getActivity().getSharedPreferences("checked", Context.MODE_PRIVATE).getString("checkId", ""))) {
                showCitizen();

        }
        else if ("0".equals(getActivity().getSharedPreferences("checked", Context.MODE_PRIVATE).getString("checkId", ""))) {
            showTourist();

        }

    }

    /**
     * Receives the page-turn ticks that the timer threads post. The pager index is only ever
     * incremented here; updateIntroAndDot and updateIntroAndDot1 map it back onto a banner with a
     * modulo.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // what 0 comes from mTimer2 (citizen pager) and what 1 from mTimer1 (tourist pager).
            switch (msg.what) {
                case 0:
                    // 让ViewPager 滑动指定的页面,实现轮播图自动播放效果
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                    break;
                case 1:
                    // 让ViewPager 滑动指定的页面,实现轮播图自动播放效果
                    mViewPager1.setCurrentItem(mViewPager1.getCurrentItem() + 1);
                    break;
            }
        }

    };

    private void initBanner() {
        // Requests banners with the argument 10. On success the order matters: the adapter is set
        // first, then the dots are created, then the listener is attached, and finally one dot is
        // enabled. Enabling a dot before initDots has run would find no children to enable.
        ApiServiceUtil.getBanner(mActivity,10).subscribe(new Subscriber<BannerEntity>() {
            @Override
            public void onCompleted(BannerEntity response) {
                String msg = response.getMsg();
                int code = response.getCode();
                banners = response.getData();
                BannerAdapter adapter = new BannerAdapter(banners, mActivity);
                mViewPager.setAdapter(adapter);
                initDots(banners);
                setLinstener(banners);
                updateIntroAndDot(banners);
            }

            // A failed request leaves the citizen pager with no adapter and no dots.
            @Override
            public void onError(String code, String msg) {

            }
        });

    }

    private void initBanner1() {
        // Same sequence as initBanner, but it drives the tourist pager and dot row.
        ApiServiceUtil.getBanner(mActivity,10).subscribe(new Subscriber<BannerEntity>() {
            @Override
            public void onCompleted(BannerEntity response) {
                String msg = response.getMsg();
                int code = response.getCode();
                banners = response.getData();
                BannerAdapter adapter = new BannerAdapter(banners, mActivity);
                mViewPager1.setAdapter(adapter);
                initDots1(banners);
                setLinstener1(banners);
                updateIntroAndDot1(banners);
            }

            @Override
            public void onError(String code, String msg) {

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the paging of whichever sections were shown.
        if (mTimer1 != null) {
            // Timer.cancel stops future runs, so no more page-turn messages are posted after the
            // view is gone.
            mTimer1.cancel();
        }
        if (mTimer2 != null) {
            mTimer2.cancel();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only forwards to the superclass; hiding the fragment does not pause either timer.
        super.onHiddenChanged(hidden);

    }

    //显示游客内容
    private void showTourist() {
        // The two panels are mutually exclusive; exactly one is VISIBLE after this call.
        cs_citizen.setVisibility(View.GONE);
        cs_tourist.setVisibility(View.VISIBLE);
        //设置轮播图倒计时自动播放
        mTimer1 = new Timer();
        // The first run has zero delay and later runs come every 3000 ms. Each run posts what 1,
        // which turns the tourist pager.
        mTimer1.schedule(new TimerTask() {

            @Override
            public void run() {
                // 通过handler在主线程中翻页
                mHandler.sendEmptyMessage(1);
            }
        }, 0, 3000);
        // The pager is looked up after the timer starts. This still works because the handler only
        // processes the first message after this method returns on its thread, and by then
        // mViewPager1 has been assigned.
        mViewPager1 = view.findViewById(R.id.carrousel_viewPager1);
        initBanner1();

        // The three "more" links differ only in the settings key for the list URL. A missing key
        // gives an empty URL extra.
        TextView tv_more_scenic = view.findViewById(R.id.tv_more_scenic);
        tv_more_scenic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent();
                intent.setClass(mActivity, EventActivity.class);
                String url = mActivity.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("guide-spot-list", "");
                intent.putExtra("url",url);
                startActivity(intent);
            }
        });
        //更多资讯列表
        TextView tv_more_info = view.findViewById(R.id.tv_more_content);
        tv_more_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent();
                intent.setClass(mActivity, EventActivity.class);
                String url = mActivity.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("guide-info-list", "");
                intent.putExtra("url",url);
                startActivity(intent);
            }
        });
        TextView tv_more_play = view.findViewById(R.id.tv_more_play);
        tv_more_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent();
                intent.setClass(mActivity, EventActivity.class);
                String url = mActivity.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("guide-travel-list", "");
                intent.putExtra("url",url);
                startActivity(intent);
            }
        });

        // These three requests run independently, and their callbacks may finish in any order.
        // Each one fills only its own view.
        initSpotHot();
        travelguideHot();
        infoSelected();


    }

    private void showCitizen() {
        // Mirror of showTourist: the citizen panel is shown and the tourist panel is hidden.
        cs_citizen.setVisibility(View.VISIBLE);
        cs_tourist.setVisibility(View.GONE);
        //设置轮播图倒计时自动播放
        mTimer2 = new Timer();
        // Posts what 0 immediately and then every 3000 ms to turn the citizen pager. As in
        // showTourist, mViewPager is assigned before the handler can process the first message.
        mTimer2.schedule(new TimerTask() {

            @Override
            public void run() {
                // 通过handler在主线程中翻页
                mHandler.sendEmptyMessage(0);
            }
        }, 0, 3000);

        mViewPager = view.findViewById(R.id.carrousel_viewPager);
        initBanner();

        initHotYi();
        initHotInfo();

        webView = view.findViewById(R.id.wv);
        // Loads the citizen page URL from settings straight into the embedded WebView; the URL is
        // empty if the key is absent.
        String url = mActivity.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("guide-citizenInfo-com", "");
        webView.loadUrl(url);

        view.findViewById(R.id.tv_hot_yi_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mActivity, EventActivity.class);
                String url = mActivity.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("guide-publicHot-list","");
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
        // Opens the citizen news list whose first records initHotInfo shows inline.
        view.findViewById(R.id.tv_xinwen_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mActivity, EventActivity.class);
                String url = mActivity.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("guide-citizenInfo-list", "");
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
    }


    /**
     * 加载城市新闻数据和滑动模块
     */
    private void initScroll() {
        // The carousel size comes from "info-carousel-size" and defaults to 10. Integer.parseInt
        // throws NumberFormatException on a non-numeric stored value before any request is made.
        ApiServiceUtil.infoCarousel(mActivity,Integer.parseInt(mActivity.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("info-carousel-size", "10"))).subscribe(new Subscriber<InformationEntity>() {
            @Override
            public void onCompleted(InformationEntity response) {
                String msg = response.getMsg();
                int code = response.getCode();
                listInfo = response.getData();
                List<String> list = new ArrayList<>();
                // Collects each item's intro in response order; the rolling text shows these
                // strings one after another.
                for (int i=0;i<listInfo.size();i++){
                    list.add(listInfo.get(i).getIntro());
                }
                VerticalRollingTextView mVerticalRollingTextView =  view.findViewById(R.id.mVerticalRollingTextView);
                mVerticalRollingTextView.setDataSetAdapter(new DataSetAdapter<String>(list) {
                    @Override
                    protected String text(String s) {
                        return s;
                    }
                });
                // Starts the rolling only after the adapter is set, so the view has lines to
                // rotate.
                mVerticalRollingTextView.run();
                mVerticalRollingTextView.setOnItemClickListener(new VerticalRollingTextView.OnItemClickListener() {
                    @Override
                    public void onItemClick(VerticalRollingTextView verticalRollingTextView, int position) {
                    }
                });
            }

            @Override
            public void onError(String code, String msg) {

            }
        });

    }

    /**
     * 加载热点模块
     */
    private void initHotYi() {
        // Reads the same "info-carousel-size" key as initScroll, but defaults to 2 when the key is
        // absent. If both key and default are unparseable, this method throws instead of making
        // the request.
        ApiServiceUtil.topicHot(mActivity,Integer.parseInt(mActivity.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("info-carousel-size", "2"))).subscribe(new Subscriber<CommonList>() {
            @Override
            public void onCompleted(CommonList re) {
                int code = re.getCode();
                // Only a response code of 0 fills the view. Any other code, like an error
                // callback, leaves the horizontal list empty.
                if (code==0){
                    spotHots = re.getData();
                    recycler_view = view.findViewById(R.id.recycler_view);
                    LinearLayoutManager manager = new LinearLayoutManager(mActivity);
                    //设置为水平显示
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    //为recyclerview设置管理者
                    recycler_view.setLayoutManager(manager);
                    GuideHotListAdapter adapter = new GuideHotListAdapter(mActivity, spotHots);
                    recycler_view.setAdapter(adapter);
                    //热点事件跳转
                    adapter.setOnItemClickListener(new GuideHotListAdapter.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(View view, CommonList.DataBean data) {
                            Intent intent = new Intent();
                            intent.setClass(mActivity, EventActivity.class);
                            String url = mActivity.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("guide-publicHot-detail", "");
                            // Detail links are built by string concatenation. For example, a
                            // detail URL D and material uid 42 produce "D?id=42".
                            intent.putExtra("url", url+"?id="+data.getMaterial_uid());
                            startActivity(intent);
                        }
                    });
                }

            }
            @Override
            public void onError(String code, String msg) {

            }
        });
    }

    /**
     * 加载市民专区新闻资讯
     */
    public void initHotInfo() {
        // Requests citizen news with the fixed arguments 1 and 7. The rows come from the
        // paginator's records, not from the top-level data.
        ApiServiceUtil.infoCitizen(mActivity,1,7).subscribe(new Subscriber<InfoList>() {
            @Override
            public void onCompleted(InfoList re) {
                int code = re.getCode();
                if (code==0){
                    allList = re.getData().getPaginator().getRecords();
                    mListView = view.findViewById(R.id.mListView);
                    GuideCitenAdapter adapter = new GuideCitenAdapter(mActivity, allList);
                    mListView.setAdapter(adapter);
                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Intent intent = new Intent();
                            intent.setClass(mActivity, EventActivity.class);
                            String url = mActivity.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("guide-citizenInfo-detail", "");
                            // The row position i picks the record, so allList must still be the
                            // list this adapter was built with when the row is clicked.
                            intent.putExtra("url",url+"?id="+allList.get(i).getMaterial_uid());
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void onError(String code, String msg) {

            }
        });
    }

    /**
     * 加载景点内容
     */
    private void initSpotHot() {
        // The item count comes from "spot-hot-size" (default 2). The parsing caveat described for
        // initScroll applies here as well.
        ApiServiceUtil.spotHot(mActivity,Integer.parseInt(mActivity.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("spot-hot-size", "2"))).subscribe(new Subscriber<CommonList>() {
            @Override
            public void onCompleted(CommonList re) {
                int code = re.getCode();
                if (code==0){
                    spotHots = re.getData();
                    // This local variable shadows the recycler_view field, so the field set by
                    // initHotYi keeps pointing at the hot-topic list.
                    RecyclerView recycler_view = view.findViewById(R.id.recycler_view2);
                    LinearLayoutManager manager = new LinearLayoutManager(mActivity);
                    //设置为水平显示
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    //为recyclerview设置管理者
                    recycler_view.setLayoutManager(manager);
                    GuideHotListAdapter adapter = new GuideHotListAdapter(mActivity, spotHots);
                    recycler_view.setAdapter(adapter);
                    //景点事件跳转
                    adapter.setOnItemClickListener(new GuideHotListAdapter.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(View view, CommonList.DataBean data) {
                            Intent intent = new Intent();
                            intent.setClass(mActivity, EventActivity.class);
                            String url = mActivity.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("guide-spot-detail", "");
                            // Same "?id=" construction as the hot-topic links, using the
                            // "guide-spot-detail" base URL.
                            intent.putExtra("url", url+"?id="+data.getMaterial_uid());
                            startActivity(intent);
                        }
                    });
                }

            }

            @Override
            public void onError(String code, String msg) {

            }
        });

    }

    public void travelguideHot() {
        // The item count comes from "travelguide-hot-size" (default 2). Results fill mListView1
        // with GuideTouristAdapter1.
        ApiServiceUtil.travelguideHot(mActivity,Integer.parseInt(mActivity.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("travelguide-hot-size","2"))).subscribe(new Subscriber<InfoSelected>() {
            @Override
            public void onCompleted(InfoSelected re) {
                int code = re.getCode();
                if (code==0) {
                    // This local list shadows the infoSelecteds field, so the field used by
                    // infoSelected() is left untouched.
                    final List<InfoSelected.DataBean> infoSelecteds = re.getData();
                    mListView1 = view.findViewById(R.id.mListView1);
                    GuideTouristAdapter1 adapter = new GuideTouristAdapter1(mActivity, infoSelecteds);
                    mListView1.setAdapter(adapter);
                    mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Intent intent = new Intent();
                            intent.setClass(mActivity, EventActivity.class);
                            String url=mActivity.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("guide-travel-detail","");
                            // The listener captures the final local list, so clicks index the rows
                            // of this response.
                            intent.putExtra("url",url+"?id="+ infoSelecteds.get(i).getMaterial_uid());
                            startActivity(intent);
                        }
                    });
                }
            }
            @Override
            public void onError(String code, String msg) {

            }
        });
    }

    public void infoSelected() {
        // The item count comes from "info-selected-size" (default 2). Results go into the
        // infoSelecteds field and fill mListView2.
        ApiServiceUtil.infoSelected(mActivity,Integer.parseInt(mActivity.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("info-selected-size","2"))).subscribe(new Subscriber<InfoSelected>() {
            @Override
            public void onCompleted(InfoSelected re) {
                int code = re.getCode();
                if (code==0) {
                    infoSelecteds = re.getData();
                    mListView2 = view.findViewById(R.id.mListView2);
                    GuideTouristAdapter2 adapter = new GuideTouristAdapter2(mActivity, infoSelecteds);
                    mListView2.setAdapter(adapter);
                    mListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Intent intent = new Intent();
                            intent.setClass(mActivity, EventActivity.class);
                            String url=mActivity.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("guide-info-detail","");
                            // Here the field is used, so a later infoSelected response would
                            // change which uid a row click sends.
                            intent.putExtra("url",url+"?id="+infoSelecteds.get(i).getMaterial_uid());
                            startActivity(intent);
                        }
                    });
                }
            }
            @Override
            public void onError(String code, String msg) {

            }
        });
    }

    /**
     * 初始化指示器小圆点
     */
    private void initDots1(List<BannerEntity.DataBean> list) {
        // Clearing first means a repeated banner load replaces the dots instead of adding more of
        // them.
        mDotLayout1.removeAllViews();// 清空指示器
        //循环添加指示器
        for (int i = 0; i < list.size(); i++) {
            View view = new View(mActivity);//创建视图对象
            // Each dot is 53 by 18 pixels, because LayoutParams sizes are raw pixel values. The
            // row ends up with one dot per banner.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(53, 18);
            if (i != 0) {
                params.leftMargin = 0;
            }
            view.setLayoutParams(params);
            // The selector drawable shows a dot differently depending on its enabled state, which
            // updateIntroAndDot1 toggles.
            view.setBackgroundResource(R.drawable.selector_dot);//设置背景为选择器
            mDotLayout1.addView(view);
        }
    }


    /**
     * 更新指示器当前选中的位置
     */
    private void updateIntroAndDot1(List<BannerEntity.DataBean> list) {
        // The modulo maps the pager item onto a banner index. For example, item 12 with 10 banners
        // selects dot 2. An empty list has no dots. Only the dot at that index is enabled.
        if (list.size() == 0) {
            return;
        }
        int position = mViewPager1.getCurrentItem() % list.size();
        for (int i = 0; i < mDotLayout1.getChildCount(); i++) {
            mDotLayout1.getChildAt(i).setEnabled(i == position);
        }
    }

    /**
     * 监听页面的滚动
     */
    private void setLinstener1(final List<BannerEntity.DataBean> avdEntitys) {

        // setOnPageChangeListener replaces any earlier listener, so a repeated banner load leaves
        // exactly one listener.
        mViewPager1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // position viewpager的位置
            @Override
            public void onPageScrolled(int position, float v, int i1) {


            }

            @Override
            public void onPageSelected(int i) {
                // The selected index i is ignored. The dot is recomputed from the pager's current
                // item, which gives the same result whether the page was changed by a swipe or by
                // the timer.
                updateIntroAndDot1(avdEntitys);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });

    }

    /**
     * 初始化指示器小圆点
     */
    private void initDots(List<BannerEntity.DataBean> list) {
        // Same rebuild as initDots1, applied to the citizen dot row.
        mDotLayout.removeAllViews();// 清空指示器
        //循环添加指示器
        for (int i = 0; i < list.size(); i++) {
            View view = new View(mActivity);//创建视图对象
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(53, 18);
            // With leftMargin 0 the dots sit edge to edge, and their spacing comes only from the
            // drawable.
            if (i != 0) {
                params.leftMargin = 0;
            }
            view.setLayoutParams(params);
            view.setBackgroundResource(R.drawable.selector_dot);//设置背景为选择器
            mDotLayout.addView(view);
        }
    }


    /**
     * 更新指示器当前选中的位置
     */
    private void updateIntroAndDot(List<BannerEntity.DataBean> list) {
        // Same mapping as the tourist pager: item index modulo banner count.
        if (list.size() == 0) {
            return;
        }
        // For example, item 3 with 10 banners enables dot 3. Item 10 wraps around and enables dot
        // 0.
        int position = mViewPager.getCurrentItem() % list.size();
        for (int i = 0; i < mDotLayout.getChildCount(); i++) {
            mDotLayout.getChildAt(i).setEnabled(i == position);
        }
    }

    /**
     * 监听页面的滚动
     */
    private void setLinstener(final List<BannerEntity.DataBean> avdEntitys) {

        // Citizen counterpart of setLinstener1; it keeps the banner list given by initBanner.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // position viewpager的位置
            @Override
            public void onPageScrolled(int position, float v, int i1) {


            }

            @Override
            public void onPageSelected(int i) {
                // Recomputes the dot from the pager's current item each time a page settles.
                updateIntroAndDot(avdEntitys);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });

    }

    /**
     * Configures the citizen WebView: it applies the settings from wsInitSettings and installs a
     * client that keeps navigation inside the view.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebview() {
        WebSettings ws = webView.getSettings();
        wsInitSettings(ws);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // From API 21 on, the request's URL is loaded into the same WebView. Returning
                // true tells the WebView that this method has handled the navigation, so the link
                // never leaves the WebView.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.loadUrl(request.getUrl().toString());
                }
                else {
                    view.loadUrl(request.toString());
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                int statusCode = errorResponse.getStatusCode();

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops the load of any page that reports a certificate
                // error.
                handler.cancel();
            }
        });

    }

    /**
     * JavaScript and DOM storage are turned on. The app cache and database are off, and
     * LOAD_NO_CACHE means each load goes to the network instead of using cached copies.
     */
    private void wsInitSettings(WebSettings ws) {
        ws.setJavaScriptEnabled(true);//支持js脚本
        ws.setAppCacheEnabled(false);//关闭应用缓存
        ws.setDatabaseEnabled(false);
        ws.setDomStorageEnabled(true);//设置dom存储
        // Overview mode zooms out so that a wide page fits the view's width, and the single-column
        // layout reflows content into the screen width.
        ws.setLoadWithOverviewMode(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }


}
