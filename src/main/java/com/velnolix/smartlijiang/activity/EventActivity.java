/*
 * Shows a web page in a WebView, taking the page URL and the title from the launching intent and
 * appending the stored userid and token from the "login" preferences as query parameters. Links
 * with certain app schemes, and links to other hosts, are handed to outside apps. Same-host pages
 * load in place, and once each finishes, writeData puts location, token and userid into
 * localStorage. Page script can call back through the "android" interface to open a URL, or to
 * start LoginActivity when no token is stored. A result code of 2 rebuilds the URL with the new
 * credentials and runs initView again.
 */
package com.velnolix.smartlijiang.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.velnolix.smartlijiang.R;
import com.velnolix.smartlijiang.base.BaseActivity;
import com.velnolix.smartlijiang.bean.LoginEvent;
import com.velnolix.smartlijiang.login.LoginActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.title_name)
    TextView title_name;
    private WebView mWebView;
    private String  title;
    public Handler handler=new Handler();
    private SharedPreferences sp;
    String baseUrl;
    private String url;
    private IntentFilter intentFilter;
    /**
     * Request code for the LoginActivity launch; onActivityResult matches on it.
     */
    private static final int REQUESTCODE=1;
    /**
     * initData must run before initView, because it builds the url that initView loads.
     */
    public void onCreate(Bundle bundle){
        super.onCreate(bundle);
        setContentView(R.layout.activity_aboutus);
        initData();
        initView();
    }
    private void initData(){
        // The "url" extra must be present, since baseUrl.contains is called on it with no null
        // check.
        title = getIntent().getStringExtra("title");
        title_name.setText(title);
        baseUrl=getIntent().getStringExtra("url");
        if(baseUrl.contains("?")){
            url=baseUrl+"&userid=" + getSharedPreferences("login", MODE_PRIVATE).getString("uuid", "") + "&token=" + getSharedPreferences("login", MODE_PRIVATE).getString("token", "");
        }else{
            url=baseUrl+"?userid=" + getSharedPreferences("login", MODE_PRIVATE).getString("uuid", "") + "&token=" + getSharedPreferences("login", MODE_PRIVATE).getString("token", "");
        }
    }

    /**
     * Runs from onCreate and again after a successful login; each run reapplies the listeners and
     * settings and loads the current url.
     */
    private void initView() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_back).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_guanbi).setOnClickListener(this);
        TextView tv_title = findViewById(R.id.title_name);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(title);
        // Type "0" hides the right-hand button. Any other value, including a missing extra, shows
        // it and routes its taps to onClick.
        if("0".equals(getIntent().getStringExtra("type"))){
            findViewById(R.id.rl_right).setVisibility(View.GONE);
        }else{
            findViewById(R.id.rl_right).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_right).setOnClickListener(this);
        }



        mWebView = findViewById(R.id.wv_aboutus);
        mWebView.getSettings().setAppCacheEnabled(false);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setGeolocationEnabled(true);

        mWebView.getSettings().setSupportMultipleWindows(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebView.addJavascriptInterface(this, "android");
        // 设置Application Caches 缓存大小
        mWebView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        //指定应用缓存路径
        String appCacheDir = this.getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCacheDir);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // This script runs before loadUrl. writeData later sets the stored values after each
        // same-host page finishes.
        String js = "window.localStorage.setItem('latitude','" + "26.872108" + "');";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript(js, null);
        }



        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 捕获支付别的支付链接
                if (url == null)
                    return false;
                try {
                    // These schemes go to whichever app handles them. If none does, startActivity
                    // throws, and the catch returns false so the WebView tries the URL.
                    if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("mailto:") || url.startsWith("tel:")
                            || url.startsWith("tbopen://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
                // 其他网站的链接交给浏览器打开，不在带有用户信息和android接口的本页面中加载
                if (!isOwnHost(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                //处理http和https开头的url
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
                }
                // The same-host URL is loaded explicitly; returning true tells the WebView not to
                // load it again.
                view.loadUrl(url);

                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // cancel() aborts the load on any certificate error.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only pages on the same host as baseUrl get the credentials written, judged by
                // the finished URL.
                if (isOwnHost(url)) {
                    writeData();
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }
        mWebView.loadUrl(url);
    }
    @Override
    public void onClick(View view) {
        // Back steps through the WebView history first and closes the screen only when there is
        // none left; the close icon always finishes.
        switch (view.getId()) {
            case R.id.rl_back:
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.iv_guanbi:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        intentFilter=new IntentFilter("login");
        intentFilter.setPriority(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @JavascriptInterface
    public void ToDownload(String url){
        Intent intent=new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url =Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }
    @JavascriptInterface
    public void JsToAndroid(){
        Intent intent=new Intent();
        if("".equals(getSharedPreferences("login",MODE_PRIVATE).getString("token",""))){
            intent.setClass(this,LoginActivity.class);
            startActivityForResult(intent, REQUESTCODE);
        }
    }
    /**
     * 页面是否与传入的url在同一主机上；只有这样的页面才在本页面中加载并写入位置、token和userid
     */
    private boolean isOwnHost(String url) {
        String host = Uri.parse(baseUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * Both paths write the same four keys. Location falls back to the given defaults when the
     * "location" preferences lack it; the credentials fall back to empty strings.
     */
    public void writeData() {

        String latitude=getSharedPreferences("location",MODE_PRIVATE).getString("latitude","26.872108" );
        String longitude=getSharedPreferences("location",MODE_PRIVATE).getString("longitude", "100.233026");
        String token=getSharedPreferences("login",MODE_PRIVATE).getString("token","");
        String userid=getSharedPreferences("login",MODE_PRIVATE).getString("uuid","");
        // evaluateJavascript is available from KitKat; older versions run the same statements as
        // javascript: URLs through loadUrl.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String js="window.localStorage.setItem('latitude','" + latitude + "');";
            String js1="window.localStorage.setItem('longitude','" + longitude + "');";
            String js2="window.localStorage.setItem('token','" + token + "');";
            String js3="window.localStorage.setItem('userid','" + userid + "');";
            mWebView.evaluateJavascript(js, null);
            mWebView.evaluateJavascript(js1, null);
            mWebView.evaluateJavascript(js2, null);
            mWebView.evaluateJavascript(js3, null);
        } else {
            String js="javascript:localStorage.setItem('latitude','" + latitude+ "');";
            String js1="javascript:localStorage.setItem('longitude','" + longitude+ "');";
            String js2="javascript:localStorage.setItem('token','" + token + "');";
            String js3="javascript:localStorage.setItem('userid','" + userid + "');";

            mWebView.loadUrl(js);
            mWebView.loadUrl(js1);
            mWebView.loadUrl(js2);
            mWebView.loadUrl(js3);
        }
    }

    private void syncCookie(String url) {
            // CookieSyncManager.getInstance requires createInstance to have been called first, so
            // the order here matters.
            CookieSyncManager.createInstance(this);
            CookieManager.getInstance().setAcceptCookie(true);
            CookieSyncManager.getInstance().sync();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rebuilds url from baseUrl with the newly stored credentials, by the same rule as
        // initData, and reruns initView, which reloads the page. Any other result leaves the page
        // as it is.
        if(resultCode==2&&requestCode==REQUESTCODE){
            if(baseUrl.contains("?")){
                url=baseUrl+"&userid=" + getSharedPreferences("login", MODE_PRIVATE).getString("uuid", "") + "&token=" + getSharedPreferences("login", MODE_PRIVATE).getString("token", "");
            }else{
                url=baseUrl+"?userid=" + getSharedPreferences("login", MODE_PRIVATE).getString("uuid", "") + "&token=" + getSharedPreferences("login", MODE_PRIVATE).getString("token", "");
            }
            initView();

        }
    }
    /**
     * Keeps a Context and offers getUserKey to script, which only logs the key it receives.
     */
    public class HybridInterface {
        Context context;

        HybridInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void getUserKey(String userKey) {
            Log.v("WebViewFragment", "读取到userKey : " + userKey);
        }

    }
    /**
     * EventBus delivers each LoginEvent here on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginEvent loginEvent){

    }
}
