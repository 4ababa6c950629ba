/*
 * Runs a search screen. A keyword typed and sent with the keyboard's search action, a tapped
 * history entry or a tapped popular keyword each opens SearchResultActivity with the keyword in
 * the "keyword" extra. Search history is kept in the "search_history" preferences file as one
 * comma-joined string: saveSearchHistory writes it, GetHistoryData reads it back as a list and
 * CliearHistory wipes it. saveSearchHistory takes its keyword from the text field, so callers set
 * text first. Two server requests started in onCreate fill the popular-keyword grid and the
 * hot-spot list from their callbacks.
 */
package com.velnolix.smartlijiang.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.velnolix.smartlijiang.R;
import com.velnolix.smartlijiang.adapter.GuideTouristAdapter3;
import com.velnolix.smartlijiang.adapter.SwitchCityAdapter2;
import com.velnolix.smartlijiang.base.BaseActivity;
import com.velnolix.smartlijiang.bean.CommonList;
import com.velnolix.smartlijiang.bean.RiZhiEntity;
import com.velnolix.smartlijiang.bean.SearchPopularEntity;
import com.velnolix.smartlijiang.network.ApiServiceUtil;
import com.velnolix.smartlijiang.network.Subscriber;
import com.velnolix.smartlijiang.view.LineBreakLayout;
import com.velnolix.smartlijiang.view.MyGridView;
import com.velnolix.smartlijiang.view.MyListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SearchActivity extends BaseActivity implements LineBreakLayout.OnPoisionChangedListener {
    private LineBreakLayout lineBreakLayout;
    @BindView(R.id.et_search_page)      EditText et_search_page;
    @BindView(R.id.tv_cancel)           TextView tv_cancel;
    @BindView(R.id.iv_delete2)          ImageView iv_delete2;
    @BindView(R.id.lineBreakLayout2)    LineBreakLayout lineBreakLayout2;
    @BindView(R.id.tv_qingk)            TextView tv_qingk;
    @BindView(R.id.gv_city_ls)          MyGridView gv_city_ls;
    @BindView(R.id.gv_city_dw)          MyGridView gv_city_dw;
    private MyListView mListView1;

    /**
     * Labels read back from lineBreakLayout by initLael.
     */
    private List<String> selectedLables;
    /**
     * History list behind gv_city_ls. It is replaced on every reload, and the click listeners read
     * it when tapped, so positions match the newest adapter.
     */
    private List<String> ls;
    SwitchCityAdapter2 lsAdapter;
    /**
     * Popular keywords that initData's callback appends to. It is created before initData runs.
     */
    List<String> lable;
    private String content;
    /**
     * Keyword that saveSearchHistory stores; it is set just before each call.
     */
    String text;
    private List<CommonList.DataBean> spotHots;
    /**
     * Used both as the preferences file name and as the key of the single entry inside it.
     */
    public final static String SEARCH_HISTORY = "search_history";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.this.finish();
            }
        });

        lable = new ArrayList<String>();
        initData();

        initView();
        initSpotHot();


        tv_qingk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once cleared, the stored string falls back to "", which splits to [""]. The
                // blank first element is therefore removed, so the rebuilt grid shows no entries.
                CliearHistory();
                lineBreakLayout2.removeAllViews();
                ls = GetHistoryData();
                if ("".equals(ls.get(0))) {
                    ls.clear();
                }
                lsAdapter = new SwitchCityAdapter2(SearchActivity.this, ls);
                gv_city_ls.setAdapter(lsAdapter);
                lsAdapter.notifyDataSetChanged();
            }
        });

        //读取搜索历史记录
        ls = GetHistoryData();
        // GetHistoryData returns [""] when nothing is stored, so a blank first element means no
        // history and the grid is left untouched. With "a,b," stored, the list is [a, b] and both
        // entries become grid cells.
        if (!"".equals(ls.get(0))) {
            lineBreakLayout2.setLables(GetHistoryData(), true);
            lsAdapter = new SwitchCityAdapter2(SearchActivity.this, ls);
            gv_city_ls.setAdapter(lsAdapter);
            gv_city_ls.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent = new Intent();
                    intent.putExtra("keyword",ls.get(i));
                    intent.setClass(SearchActivity.this, SearchResultActivity.class);
                    startActivity(intent);
                    // Reports the repeated search to the server, stamped with the current time in
                    // milliseconds.
                    operSearchAgain(ls.get(i), System.currentTimeMillis());
                }
            });
        }

        et_search_page.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any other editor action returns false, so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //点击搜索的时候隐藏软键盘
                    SearchActivity.hidkeybord(et_search_page);
                    content = et_search_page.getText().toString().trim();

                    // The input is trimmed first. Whitespace-only input shows a toast and consumes
                    // the action without searching.
                    if (TextUtils.isEmpty(content)) {
                        Toast.makeText(SearchActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    //保存历史记录
                    text = et_search_page.getText().toString().trim();
                    saveSearchHistory();
                    ls = GetHistoryData();
                    // Rebuilds the history grid straight away so the new keyword shows first. The
                    // click listener set earlier keeps reading ls, which now holds the new order.
                    if (!"".equals(ls.get(0))) {
                        lineBreakLayout2.setLables(ls, true);
                        lsAdapter = new SwitchCityAdapter2(SearchActivity.this, ls);
                        gv_city_ls.setAdapter(lsAdapter);
                    lsAdapter.notifyDataSetChanged();

                    }
                    Intent intent = new Intent();
                    intent.putExtra("keyword",et_search_page.getText().toString().trim());
                    intent.setClass(SearchActivity.this, SearchResultActivity.class);
                    startActivity(intent);

                    return true;
                }
                return false;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        //读取搜索历史记录
        ls = GetHistoryData();
        // Re-reads stored history each time the screen comes back to the foreground, so keywords
        // saved before opening results are shown on return.
        if (!"".equals(ls.get(0))) {
            lineBreakLayout2.setLables(GetHistoryData(), true);
            lsAdapter = new SwitchCityAdapter2(SearchActivity.this, ls);
            gv_city_ls.setAdapter(lsAdapter);
            gv_city_ls.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent = new Intent();
                    intent.putExtra("keyword",ls.get(i));
                    intent.setClass(SearchActivity.this, SearchResultActivity.class);
                    startActivity(intent);
                    operSearchAgain(ls.get(i), System.currentTimeMillis());
                }
            });
        }
    }

    private void initView() {
        // lineBreakLayout is not a bound field, so it is found by id here. initData's callback
        // writes the popular labels into it.
        lineBreakLayout = findViewById(R.id.lineBreakLayout);

    }

    private void initData() {
        ApiServiceUtil.searchPopular(SearchActivity.this).subscribe(new Subscriber<SearchPopularEntity>() {
            @Override
            public void onCompleted(SearchPopularEntity searchPopularEntity) {
                // Only code 0 fills the grid. Any other code, or onError, leaves it empty.
                if (searchPopularEntity.getCode() == 0) {
                    // Each pass appends one keyword and rebinds a new adapter over the growing
                    // list. After the last pass the grid shows every keyword in server order.
                    for (int i = 0; i < searchPopularEntity.getData().size(); i++) {
                        lable.add(searchPopularEntity.getData().get(i).getKeyword());
                        lable.size();
                        lineBreakLayout.setLables(lable, true);
                        final SwitchCityAdapter2 adapter = new SwitchCityAdapter2(SearchActivity.this, lable);
                        gv_city_dw.setAdapter(adapter);
                        gv_city_dw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // A tapped popular keyword is saved into history before results
                                // open.
                                text = lable.get(i);
                                saveSearchHistory();
                                Intent intent = new Intent();
                                intent.putExtra("keyword",lable.get(i));
                                intent.setClass(SearchActivity.this, SearchResultActivity.class);
                                startActivity(intent);
                            }
                        });
                    }
                }
            }
            @Override
            public void onError(String errorCode, String errorMsg) {

            }
        });
    }

    /**
     * 初始化标签
     */
    private void initLael() {
        // Shows two fixed labels and reads back which ones the layout reports as selected.
        List<String> labels = new ArrayList();
        labels.add("经济");
        labels.add("娱乐");
        lineBreakLayout.setLables(labels, true);
        selectedLables = lineBreakLayout.getSelectedLables();
    }

    @Override
    public void finish() {
        super.finish();

    }


    /**
     * 热点景点
     */
    private void initSpotHot() {
        // Page size comes from the "spot-hot-size" setting, default "2". A stored value that is
        // not an integer makes parseInt throw NumberFormatException.
        ApiServiceUtil.spotHot(this,
                Integer.parseInt(
                        getSharedPreferences("setting", MODE_PRIVATE)
                                .getString("spot-hot-size", "2")
                )
        )
                .subscribe(new Subscriber<CommonList>() {
                    @Override
                    public void onCompleted(CommonList commonList) {
                        int code = commonList.getCode();
                        if (code == 0) {
                            spotHots = commonList.getData();
                            // The list is looked up only once a successful response arrives.
                            mListView1 = findViewById(R.id.mListView1);
                            GuideTouristAdapter3 ma = new GuideTouristAdapter3(SearchActivity.this, spotHots);
                            mListView1.setAdapter(ma);
                            mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent();
                                    intent.setClass(SearchActivity.this, EventActivity.class);
                                    // The detail URL is the "guide-travel-detail" setting followed
                                    // by "?id=" and the tapped item's material uid.
                                    intent.putExtra("url",
                                            getSharedPreferences("setting", MODE_PRIVATE)
                                                    .getString("guide-travel-detail", "")
                                            + "?id=" + spotHots.get(position).getMaterial_uid());
                                    startActivity(intent);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {

                    }
                });
    }

    /**
     * LineBreakLayout callback: copies the chosen label into the search box without starting a
     * search.
     */
    public void OnPoisionChangedChanged(String text) {
        et_search_page.setText(text);
    }

    /**
     * 隐藏虚拟键盘
     *
     * @param v
     */
    public static void hidkeybord(View v) {
        // Hides the keyboard using the view's window token, so any view attached to the window can
        // be passed. A null manager is skipped.
        InputMethodManager inputMethodManage
                = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManage != null) {
            inputMethodManage.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }


    /**
     * 保存搜索历史
     */
    private void saveSearchHistory() {
        // An empty keyword is never stored.
        if (text.length() < 1) {
            return;
        }
        SharedPreferences sp = getSharedPreferences(SEARCH_HISTORY, Context.MODE_PRIVATE);
        String longhistory = sp.getString(SEARCH_HISTORY, "");
        // Java's split drops trailing empty parts, so "a,b," gives [a, b], while an empty store
        // gives [""].
        String[] tmpHistory = longhistory.split(",");
        ArrayList<String> history
                = new ArrayList<String>(Arrays.asList(tmpHistory));
        // Moves the keyword to the front without duplicating it. With [a, b] and text "b", b is
        // removed and reinserted at index 0, giving [b, a].
        if (history.size() > 0) {
            int i = 0;
            for (; i < history.size(); i++) {
                if (text.equals(history.get(i))) {
                    history.remove(i);
                    break;
                }
            }
            history.add(0, text);
        }
        if (history.size() > 0) {
            // Every entry gets a trailing comma, which split drops on reading. A keyword that
            // contains a comma reads back as separate entries. commit writes synchronously, so
            // GetHistoryData right after sees the new string.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < history.size(); i++) {
                sb.append(history.get(i) + ",");
            }
            sp.edit().putString(SEARCH_HISTORY, sb.toString()).commit();
        } else {
            String his = text + ",";
            sp.edit().putString(SEARCH_HISTORY, his).commit();
        }
    }

    /**
     * The list always has at least one element, and it is [""] when nothing is stored, which is
     * why callers test get(0) against "".
     */
    public List<String> GetHistoryData() {

        SharedPreferences sp = getSharedPreferences(SEARCH_HISTORY, Context.MODE_PRIVATE);
        List<String> ls = new ArrayList<>();
        String longhistory = sp.getString(SEARCH_HISTORY, "");
        String[] s = longhistory.split(",");
        for (int i = 0; i < s.length; i++) {
            ls.add(s[i]);
        }
        return ls;
    }

    //清空搜索历史
    public void CliearHistory() {
        // clear removes every key in the search_history file. commit applies it before returning.
        SharedPreferences sp = getSharedPreferences(SEARCH_HISTORY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();

    }

    /**
     * 再次搜索传递参数
     * @param keyword
     * @param time
     */
    private void operSearchAgain(String keyword,long time) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("time", time);
        // The uuid comes from the "login" preferences. An empty value is sent as "none", so the
        // server always receives the parameter.
        if ("".equals(getSharedPreferences("login", MODE_PRIVATE).getString("uuid", ""))) {
            //未登录其参数也得上传
            params.put("uuid", "none");
        } else {
            //已登录上传uuid
            params.put("uuid", getSharedPreferences("login", MODE_PRIVATE).getString("uuid", ""));
        }


        ApiServiceUtil.operSearchAgain(this, params).subscribe(new Subscriber<RiZhiEntity>() {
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
