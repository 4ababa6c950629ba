/*
 * Drives SearchResultActivity, which shows a keyword's results as a grid of menus and a list of
 * info items, hides sections that come back empty and logs each menu tap. launch seeds the detail
 * page URL and waits for the first answer. search types into the results screen's own box and
 * waits until the menu adapter is replaced. sections reduces the four areas to one string, so each
 * case is a single assertion. Log entries are read with SearchTest.logged and limited to times
 * after each test's start.
 */
package com.velnolix.smartlijiang;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnolix.smartlijiang.activity.EventActivity;
import com.velnolix.smartlijiang.activity.SearchResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.velnolix.smartlijiang.SearchTest.BASE;
import static com.velnolix.smartlijiang.SearchTest.logged;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** SearchResultActivity, its empty sections and the menu log. */
public class SearchResultTest extends AppTest {

    /**
     * Set by launch; every helper reads its views from it, so launch must run first.
     */
    private SearchResultActivity activity;

    private void launch(String keyword) {
        prefs("setting").edit()
                .putString("guide-travel-detail", BASE + "travel-detail").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("keyword", keyword);
        activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        // An adapter on the menu grid marks that the first answer has arrived.
        waitFor(() -> menus().getAdapter() != null);
    }

    /** Searches again from the box and waits for the answer. */
    private void search(String keyword) {
        // Compared by identity: each answer installs a new adapter object, so a different
        // reference shows the reload.
        Object before = menus().getAdapter();
        SearchTest.search(activity.findViewById(R.id.et_search_page), keyword);
        waitFor(() -> menus().getAdapter() != before);
    }

    private GridView menus() {
        return activity.findViewById(R.id.gv_home_top);
    }

    private ListView infos() {
        return activity.findViewById(R.id.mListView1);
    }

    /**
     * Any value other than VISIBLE, INVISIBLE as well as GONE, reads as hidden.
     */
    private String shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE ? "shown" : "hidden";
    }

    /** top, bottom, scroll view and empty view, in that order. */
    private String sections() {
        return shown(R.id.ll_top_area) + " " + shown(R.id.ll_bottom_area) + " " + shown(R.id.scrollView) + " " + shown(R.id.rl_empty);
    }

    @Test
    public void showsMenusAndInfoAndOpensThem() {
        // Taken before launch, so log entries from earlier tests fall before it and are ignored.
        long start = System.currentTimeMillis();
        launch("古城");
        assertEquals("古城", ((TextView) activity.findViewById(R.id.tv_top_title)).getText().toString());
        assertEquals(1, menus().getAdapter().getCount());
        assertEquals("古城导览", ((TextView) menus().getAdapter().getView(0, null, menus()).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(3, infos().getAdapter().getCount());
        // "古城" returns both menus and info, so top, bottom and scroll areas show and the empty
        // view stays hidden.
        assertEquals("shown shown shown hidden", sections());
        waitFor(() -> logged("RecommendSearch", "keyword", "古城", start) != null);

        tap(menus(), 0);
        Intent page = nextStarted();
        assertEquals(EventActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(System.getProperty("smartlijiang.server") + "/page/service?id=103", page.getStringExtra("url"));
        waitFor(() -> logged("menu", "mid", "103", start) != null);

        tap(infos(), 2);
        // Info position 2 opens the travel-detail URL seeded in launch, with its id appended.
        assertEquals(BASE + "travel-detail?id=1006", nextStarted().getStringExtra("url"));

        search("纳西古乐");
        assertEquals("纳西古乐", ((TextView) activity.findViewById(R.id.tv_bottom_title)).getText().toString());
        assertEquals(1, infos().getAdapter().getCount());
        waitFor(() -> logged("RecommendSearch", "keyword", "纳西古乐", start) != null);
    }

    @Test
    public void hidesEmptySectionsAndShowsTheEmptyView() {
        launch("社保查询");
        // Menus with no info hide only the bottom area; info with no menus hides only the top.
        assertEquals("shown hidden shown hidden", sections());
        search("纳西古乐");
        assertEquals("hidden shown shown hidden", sections());
        search("没有这个词");
        // No results hide top, bottom and scroll and show the empty view, and a term of spaces
        // does the same.
        assertEquals("hidden hidden hidden shown", sections());
        search("公交");
        assertEquals("shown shown shown hidden", sections());
        search("   ");
        assertEquals("hidden hidden hidden shown", sections());

        Object before = menus().getAdapter();
        // An empty term stops before any request: a toast shows, the adapter object is unchanged
        // and the title keeps the earlier "   ".
        SearchTest.search(activity.findViewById(R.id.et_search_page), "");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        assertEquals(before, menus().getAdapter());
        assertEquals("   ", ((TextView) activity.findViewById(R.id.tv_top_title)).getText().toString());
    }

    @Test
    public void menuLogMapsTheTypeAndSendsNoneWhenLoggedOut() {
        long start = System.currentTimeMillis();
        launch("导览");
        // menu type -> logged type: 0 -> 1 (103), 1 -> 2 (104), 2 -> 1 (106), 3 -> 2 (111)
        String[][] cases = {{"导览", "103", "1"}, {"公交", "104", "2"}, {"社保", "106", "1"}, {"丽江游", "111", "2"}};
        for (String[] c : cases) {
            // The first case reuses the menus loaded by launch.
            if (!c[0].equals("导览")) {
                search(c[0]);
            }
            tap(menus(), 0);
            // A one-element array lets the lambda keep the entry it finds, since a lambda can
            // capture only effectively final locals.
            Map<String, Object>[] entry = new Map[1];
            waitFor(() -> (entry[0] = logged("menu", "mid", c[1], start)) != null);
            // c[1] is the failure message, so a mismatch names the menu id.
            assertEquals(c[1], c[2], String.valueOf(((Number) entry[0].get("type")).intValue()));
            // With no uuid in the login preferences, the log records "none".
            assertEquals("none", entry[0].get("uuid"));
            Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // the mini program goes to WeChat (not installed here), never to a page of the app
            assertEquals(c[1].equals("111") ? null : EventActivity.class.getName(), page == null ? null : page.getComponent().getClassName());
        }

        // A uuid in the login preferences is enough for the log to carry it; no real login is
        // done.
        prefs("login").edit().putString("uuid", "uuid-menu-test").commit();
        // A new start time, so only entries logged after the uuid was stored can match.
        long loggedIn = System.currentTimeMillis();
        search("公积金");
        tap(menus(), 0);
        Map<String, Object>[] entry = new Map[1];
        waitFor(() -> (entry[0] = logged("menu", "mid", "107", loggedIn)) != null);
        assertEquals("uuid-menu-test", entry[0].get("uuid"));
    }
}
