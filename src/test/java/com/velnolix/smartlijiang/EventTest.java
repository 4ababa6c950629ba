/*
 * Robolectric tests of EventActivity. Each test opens the activity with url and title extras, then
 * uses ShadowWebView to check three things: which url is loaded, with the user from the login
 * prefs added; which script runs when a page finishes; and how the WebViewClient and the
 * JavaScript bridge named android route links.
 */
package com.velnolix.smartlijiang;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.velnolix.smartlijiang.activity.EventActivity;
import com.velnolix.smartlijiang.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EventTest extends AppTest {

    private static EventActivity open(String url, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventActivity.class)
                .putExtra("url", url).putExtra("title", title);
        return Robolectric.buildActivity(EventActivity.class, intent).setup().get();
    }

    private static ShadowWebView web(EventActivity event) {
        return shadowOf((WebView) event.findViewById(R.id.wv_aboutus));
    }

    @Test
    public void loadsPageWithUserWritesStorageAndCloses() {
        // commit() writes at once, so the activity reads this token and uuid when it is created.
        prefs("login").edit().putString("token", "tk14").putString("uuid", "u14").commit();
        String url = System.getProperty("smartlijiang.server") + "/page/notice";
        EventActivity event = open(url, "通知公告");
        assertEquals("通知公告", ((TextView) event.findViewById(R.id.title_name)).getText().toString());
        // The url has no query, so the user values are appended after a ? as userid, then token.
        assertEquals(url + "?userid=u14&token=tk14", web(event).getLastLoadedUrl());

        WebView view = event.findViewById(R.id.wv_aboutus);
        // The shadow WebView loads nothing, so the end of the page is signalled by calling the
        // client directly.
        web(event).getWebViewClient().onPageFinished(view, web(event).getLastLoadedUrl());
        assertEquals("window.localStorage.setItem('userid','u14');", web(event).getLastEvaluatedJavascript());

        event.findViewById(R.id.iv_guanbi).performClick();
        assertTrue(event.isFinishing());
    }

    /** Links to other sites and to the phone open outside; a page of another site is given no user. */
    @Test
    public void otherSitesAndPhoneLinksOpenOutside() {
        prefs("login").edit().putString("token", "tk16").putString("uuid", "u16").commit();
        EventActivity event = open(System.getProperty("smartlijiang.server") + "/page/notice", "通知公告");
        WebView view = event.findViewById(R.id.wv_aboutus);
        WebViewClient client = web(event).getWebViewClient();
        String loaded = web(event).getLastLoadedUrl();
        // A link to another host and a tel: link are both intercepted. Each starts an ACTION_VIEW
        // with the unchanged link, while the WebView keeps its current page.
        for (String link : new String[] {"http://other.example/page", "tel:08885123456"}) {
            assertTrue(client.shouldOverrideUrlLoading(view, link));
            Intent outside = nextStarted();
            assertEquals(Intent.ACTION_VIEW, outside.getAction());
            assertEquals(link, outside.getDataString());
            assertEquals(loaded, web(event).getLastLoadedUrl());
        }
        client.onPageFinished(view, "http://other.example/page");
        // After a page of another host finishes, the last evaluated script must not contain the
        // user id.
        assertFalse(web(event).getLastEvaluatedJavascript().contains("u16"));

        String own = System.getProperty("smartlijiang.server") + "/page/info-detail?id=7";
        // A link to the server's own host loads in the same WebView exactly as given, with no user
        // values added.
        assertTrue(client.shouldOverrideUrlLoading(view, own));
        assertEquals(own, web(event).getLastLoadedUrl());
    }

    /** The bridge's download link and login; the url keeps its own query before and after the login. */
    @Test
    public void bridgeDownloadsAndLogsInThenReloads() {
        String url = System.getProperty("smartlijiang.server") + "/page/info-detail?id=7";
        EventActivity event = open(url, "资讯详情");
        // No login prefs are written in this test, so both values are empty. The url already has a
        // query, so they are appended with &.
        assertEquals(url + "&userid=&token=", web(event).getLastLoadedUrl());
        // The bridge object registered under the name android is the activity itself.
        EventActivity bridge = (EventActivity) web(event).getJavascriptInterface("android");

        bridge.ToDownload("http://h/app.apk");
        Intent download = nextStarted();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://h/app.apk", download.getDataString());

        bridge.JsToAndroid();
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity done = LoginTest.logIn(login, "13900001401");
        // Delivers the finished login's result code and intent as the system would on return. This
        // makes the page reload with the uuid and token that the login stored.
        shadowOf(event).receiveResult(login, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        assertEquals(url + "&userid=" + prefs("login").getString("uuid", "") + "&token="
                + prefs("login").getString("token", ""), web(event).getLastLoadedUrl());
    }
}
