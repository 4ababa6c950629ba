/*
 * Shows search results for a keyword passed in the launching Intent, and lets the user search
 * again from the keyboard's search action. Each search() call sends the trimmed text of the search
 * box to the server. A successful reply fills a grid of menu entries and a list of info entries,
 * and each call also logs the keyword separately. Tapping a menu entry either launches a WeChat
 * mini program described by JSON in its url or opens EventActivity with that url, and then logs
 * the tap through operMenu. Tapping an info entry opens EventActivity on a detail page built from
 * a stored base URL. Both result lists are kept in fields, so the click listeners read whatever
 * the latest successful search stored.
 */
package com.velnolix.smartlijiang.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.velnolix.smartlijiang.R;
import com.velnolix.smartlijiang.adapter.SearchInfoAdapter;
import com.velnolix.smartlijiang.adapter.SearchResultTopAdapter;
import com.velnolix.smartlijiang.base.BaseActivity;
import com.velnolix.smartlijiang.bean.RiZhiEntity;
import com.velnolix.smartlijiang.bean.Search;
import com.velnolix.smartlijiang.bean.SearchPopularEntity;
import com.velnolix.smartlijiang.network.ApiServiceUtil;
import com.velnolix.smartlijiang.network.Subscriber;
import com.velnolix.smartlijiang.view.CustomScrollView;
import com.velnolix.smartlijiang.view.MyGridView;
import com.velnolix.smartlijiang.view.MyListView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    @BindView(R.id.et_search_page)
    EditText et_search_page;

    @BindView(R.id.mListView1)
    MyListView mListView1;

    @BindView(R.id.gv_home_top)
    MyGridView gv_home_top;

    @BindView(R.id.tv_top_title)
    TextView tv_top_title;

    @BindView(R.id.tv_bottom_title)
    TextView tv_bottom_title;

    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    @BindView(R.id.scrollView)
    CustomScrollView scrollView;

    @BindView(R.id.ll_top_area)
    LinearLayout ll_top_area;

    @BindView(R.id.ll_bottom_area)
    LinearLayout ll_bottom_area;

    /**
     * Replaced on every successful search and read by position in the item click listeners, so
     * each must match the list its adapter was built from.
     */
    private List<Search.DataBean.InfolistBean> infolistBeans;
    private List<Search.DataBean.MenulistBean> menulistBeans;
    /**
     * Raw, untrimmed box text, used only to reject an empty search.
     */
    private String content;
    /**
     * Keyword shown in both section titles; it first comes from the "keyword" Intent extra, which
     * may be absent and so null.
     */
    private String keyword;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        keyword = getIntent().getStringExtra("keyword");
        // The box is filled before search() runs because search() reads its query from this
        // EditText, not from the keyword field.
        et_search_page.setText(keyword);
        tv_top_title.setText(keyword);
        tv_bottom_title.setText(keyword);
        tv_cancel.setOnClickListener(this);
        search();
        // Only the IME search action is handled and consumed by returning true; any other action
        // returns false so default handling goes on.
        et_search_page.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hidkeybord(et_search_page);
                    content = et_search_page.getText().toString();
                    // An empty box shows a toast and stops here, so the previous results and
                    // titles stay as they were.
                    if (TextUtils.isEmpty(content)) {
                        Toast.makeText(SearchResultActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    keyword = et_search_page.getText().toString();

                    tv_top_title.setText(keyword);
                    tv_bottom_title.setText(keyword);
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 请求数据
     */
    private void initData() {
        // Requests popular searches; the reply's code is read but nothing on screen changes with
        // it.
        ApiServiceUtil.searchPopular(SearchResultActivity.this).subscribe(new Subscriber<SearchPopularEntity>() {
            @Override
            public void onCompleted(SearchPopularEntity searchPopularEntity) {
                int code = searchPopularEntity.getCode();

            }

            @Override
            public void onError(String errorCode, String errorMsg) {

            }
        });
    }

    private void search() {
        // Shadows the field: the query is the box text with outer spaces trimmed, e.g. "  old town
        // " is sent as "old town", with an empty string as the third argument.
        String keyword = et_search_page.getText().toString().trim();
        ApiServiceUtil.search(SearchResultActivity.this, keyword, "").subscribe(new Subscriber<Search>() {
            @Override
            public void onCompleted(final Search search) {
                int code = search.getCode();
                // Only code 0 updates the screen; any other code, and onError, leave the earlier
                // results showing.
                if (search.getCode() == 0) {
                    menulistBeans = search.getData().getMenulist();
                    SearchResultTopAdapter topAdapter = new SearchResultTopAdapter(SearchResultActivity.this, menulistBeans);
                    gv_home_top.setAdapter(topAdapter);

                    // The listener reads menulistBeans at click time, so after a later search it
                    // sees the newer list.
                    gv_home_top.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Type 3 entries carry a JSON object in url with the keys
                            // androidAppId, userName, path and miniProgramType.
                            if (menulistBeans.get(position).getType() == 3) {
                                String url = menulistBeans.get(position).getUrl();
                                String miniProgramType = "";
                                String appId = "";
                                String userName = "";
                                String path = "";
                                JSONObject json = null;
                                // Keys are read in order, so a JSONException keeps the values
                                // already read and leaves the rest empty; e.g. a missing path key
                                // leaves path and miniProgramType as "", which later selects the
                                // release type.
                                try {
                                    json = new JSONObject(url);
                                    appId = json.getString("androidAppId");
                                    userName = json.getString("userName");
                                    path = json.getString("path");
                                    miniProgramType = json.getString("miniProgramType");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                IWXAPI api = WXAPIFactory.createWXAPI(SearchResultActivity.this, appId);
                                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                req.userName = userName; // 填小程序原始id
                                req.path = path;                  // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                                // miniProgramType is compared with the constant names written out
                                // as text; any other value, including "", falls through to the
                                // release type.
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
                                // Every type other than 3 opens the entry's url directly in
                                // EventActivity.
                                Intent in = new Intent();
                                in.setClass(SearchResultActivity.this, EventActivity.class);
                                String url = menulistBeans.get(position).getUrl();
                                Log.v("menus", url);
                                in.putExtra("url", url);
                                startActivity(in);
                            }

                            // Runs after either branch and logs the tap with its mid, the current
                            // time in milliseconds and its type.
                            operMenu(menulistBeans.get(position).getMid(), System.currentTimeMillis(), menulistBeans.get(position).getType());

                        }
                    });

                    // The grid section is hidden when the reply has no menu entries.
                    if (menulistBeans.size() == 0) {
                        ll_top_area.setVisibility(View.GONE);
                    } else {
                        ll_top_area.setVisibility(View.VISIBLE);
                    }


                    infolistBeans = search.getData().getInfolist();
                    SearchInfoAdapter infoAdapter = new SearchInfoAdapter(SearchResultActivity.this, infolistBeans);
                    mListView1.setAdapter(infoAdapter);
                    mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent in = new Intent();
                            in.setClass(SearchResultActivity.this, EventActivity.class);
                            // The detail URL is the stored "guide-travel-detail" base plus the
                            // item's material uid, e.g. base B and uid 42 give "B?id=42"; an unset
                            // base gives "?id=42".
                            String travel_detail = getSharedPreferences("setting", MODE_PRIVATE).getString("guide-travel-detail", "") + "?id=" + infolistBeans.get(position).getMaterial_uid();
                            in.putExtra("url", travel_detail);
                            startActivity(in);
                        }
                    });

                    if (infolistBeans.size() == 0) {
                        ll_bottom_area.setVisibility(View.GONE);
                    } else {
                        ll_bottom_area.setVisibility(View.VISIBLE);
                    }

                    // Only when both lists are empty is the scroll view swapped for the rl_empty
                    // view.
                    if (menulistBeans.size() == 0 && infolistBeans.size() == 0) {
                        scrollView.setVisibility(View.GONE);
                        rl_empty.setVisibility(View.VISIBLE);
                    } else {
                        scrollView.setVisibility(View.VISIBLE);
                        rl_empty.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onError(String errorCode, String errorMsg) {

            }
        });
        // Called on every search, whatever the reply to the search request turns out to be.
        operRecommendSearch(keyword, System.currentTimeMillis());

    }

    /**
     * 搜索词日志上传
     *
     * @param keyword
     * @param time
     */
    private void operRecommendSearch(String keyword, long time) {
        // Sends keyword, time and uuid; the uuid comes from the "login" preferences and is sent as
        // "none" when it is absent or empty, as after a logout clears it.
        HashMap<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("time", time);
        if ("".equals(getSharedPreferences("login", MODE_PRIVATE).getString("uuid", ""))) {
            map.put("uuid", "none");
        } else {
            map.put("uuid", getSharedPreferences("login", MODE_PRIVATE).getString("uuid", ""));
        }
        // The reply's message and code are read but change nothing.
        ApiServiceUtil.operRecommendSearch(SearchResultActivity.this, map).subscribe(new Subscriber<RiZhiEntity>() {
            @Override
            public void onCompleted(RiZhiEntity riZhiEntity) {
                String msg = riZhiEntity.getMsg();
                int code = riZhiEntity.getCode();

            }

            @Override
            public void onError(String errorCode, String errorMsg) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the cancel view is handled; it closes this screen.
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }


    /*隐藏键盘*/
    public static void hidkeybord(View view1) {
        // Static helper that hides the soft keyboard using the view's window token; it is skipped
        // when no InputMethodManager is returned.
        InputMethodManager mgr = (InputMethodManager) view1.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mgr != null)

            mgr.hideSoftInputFromWindow(view1.getWindowToken(), 0);
    }


    /**
     * Maps the menu type to a log type: 0 and 2 become 1, and 1 and 3 become 2. Any other type
     * sends no "type" key, and the uuid follows the same "none" rule as operRecommendSearch.
     */
    private void operMenu(String mid, long time, int menuType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mid", mid);
        map.put("time", time);
        if (menuType == 0) {
            map.put("type", 1);
        }
        if (menuType == 1) {
            map.put("type", 2);
        }
        if (menuType == 2) {
            map.put("type", 1);
        }
        if (menuType == 3) {
            map.put("type", 2);
        }
        if ("".equals(getSharedPreferences("login", MODE_PRIVATE).getString("uuid", ""))) {
            map.put("uuid", "none");
        } else {
            map.put("uuid", getSharedPreferences("login", MODE_PRIVATE).getString("uuid", ""));
        }
        ApiServiceUtil.operMenu(SearchResultActivity.this, map).subscribe(new Subscriber<RiZhiEntity>() {
            @Override
            public void onCompleted(RiZhiEntity riZhiEntity) {
                String msg = riZhiEntity.getMsg();
                int code = riZhiEntity.getCode();

            }

            @Override
            public void onError(String errorCode, String errorMsg) {

            }
        });
    }


}
