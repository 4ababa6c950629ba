/*
 * Tests the Home tab of MainActivity against the test server. launchMain writes the setting prefs
 * and builds the activity. Each test then uses waitFor to run the main looper until the server's
 * answers fill the views. The tests check the weather, weekday, banner paging, news, menus, the
 * place picker and the end of the paging timers. The last test checks DateUtils.getWeek on fixed
 * dates.
 */
package com.velnolix.smartlijiang;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velnolix.smartlijiang.activity.EventActivity;
import com.velnolix.smartlijiang.activity.LocationActivity;
import com.velnolix.smartlijiang.activity.MainActivity;
import com.velnolix.smartlijiang.activity.SearchActivity;
import com.velnolix.smartlijiang.bean.MenuCommendEntity;
import com.velnolix.smartlijiang.util.DateUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.Collections;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    static MainActivity launchMain() {
        // These prefs are committed before the build, so the activity sees the carousel and menu
        // sizes and the notice link opened by rl_zx from its start.
        prefs("setting").edit()
                .putString("info-carousel-size", "6").putString("menu-commend-size", "7")
                .putString("main-notice-block-link", "http://127.0.0.1/page/notice").commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id that the weather icon's drawable was created from.
     */
    static int icon(Activity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.iv_temp)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void homeShowsWeatherWeekdayBannersAndNews() {
        MainActivity main = launchMain();
        // Waits for the temperature to show. The other weather fields checked below are expected
        // to be filled by then.
        waitFor(() -> text(main, R.id.tv_condition).equals("21°C"));
        assertEquals("8/21°C", text(main, R.id.tv_wendu));
        assertEquals("晴", text(main, R.id.tv_temp));
        assertEquals("PM2.5 18", text(main, R.id.tv_chuxing));
        assertEquals("PM10  32", text(main, R.id.tv_PM10));
        assertEquals(R.mipmap.temp0, icon(main));
        assertEquals("丽江市", text(main, R.id.tv_home_search));
        String[] week = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
        // The array runs Monday to Sunday because getDayOfWeek().getValue() is 1 for Monday and 7
        // for Sunday.
        assertEquals(week[LocalDate.now().getDayOfWeek().getValue() - 1], text(main, R.id.tv_shijian));

        ViewGroup dots = main.findViewById(R.id.dot_layout);
        waitFor(() -> dots.getChildCount() == 4);
        // The enabled dot marks the current banner. Once the pager moves to page 1 on its own, the
        // enabled dot moves with it.
        assertTrue(dots.getChildAt(0).isEnabled());
        assertFalse(dots.getChildAt(1).isEnabled());
        ViewPager banners = main.findViewById(R.id.carrousel_viewPager);
        waitFor(() -> banners.getCurrentItem() == 1);
        assertTrue(dots.getChildAt(1).isEnabled());
        assertFalse(dots.getChildAt(0).isEnabled());

        ViewGroup news = main.findViewById(R.id.vf);
        // Each flipper child holds two headlines, in tv_1 and tv_2.
        waitFor(() -> news.getChildCount() == 3);
        assertEquals("古城三眼井保护工程启动", ((TextView) news.getChildAt(0).findViewById(R.id.tv_1)).getText());
        assertEquals("城区新增三条公交线路", ((TextView) news.getChildAt(0).findViewById(R.id.tv_2)).getText());
    }

    @Test
    public void homeMenusRowsAndAllOpenTheirPagesOrTheServeTab() {
        MainActivity main = launchMain();
        // The time is taken before the tap, so the server's menu log can be filtered to entries
        // made by this test.
        long start = System.currentTimeMillis();
        AdapterView<?> major = main.findViewById(R.id.gv_home);
        waitFor(() -> major.getAdapter() != null);
        tap(main.findViewById(R.id.gv_home), 0);
        Intent page = nextStarted();
        assertEquals(EventActivity.class.getName(), page.getComponent().getClassName());
        // The first major menu opens EventActivity on the service page with id 109, and the server
        // logs the tap with mid 109.
        assertTrue(page.getStringExtra("url").endsWith("/page/service?id=109"));
        waitFor(() -> server.getLog("menu").stream().anyMatch(e -> "109".equals(e.get("mid"))
                && ((Number) e.get("time")).longValue() >= start));

        main.findViewById(R.id.rl_zx).performClick();
        assertEquals("http://127.0.0.1/page/notice", nextStarted().getStringExtra("url"));
        main.findViewById(R.id.ll_home_search).performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());

        AdapterView<?> top = main.findViewById(R.id.gv_home_top);
        waitFor(() -> top.getAdapter() != null);
        // The grid shows eight cells for a menu size of seven. Position 7 is the entry named 全部,
        // which switches to the strategy tab instead of starting a page.
        assertEquals(8, top.getCount());
        assertEquals("全部", ((MenuCommendEntity.DataBean) top.getItemAtPosition(7)).getName());
        tap(main.findViewById(R.id.gv_home_top), 7);
        assertEquals(R.id.radioButton_strategy, ((RadioGroup) main.findViewById(R.id.radioGroup_bottom)).getCheckedRadioButtonId());
        MainTabsTest.assertShown(main, 2);
    }

    @Test
    public void weatherIconFollowsTheConditionIdOfThePickedPlace() {
        MainActivity main = launchMain();
        waitFor(() -> text(main, R.id.tv_condition).equals("21°C"));
        // Each pair is a place and the temperature expected for it. icons holds the expected icon
        // at the same index, and the last pick gives the same temperature as the one shown at
        // launch.
        String[][] picks = {{"玉龙县", "19°C"}, {"永胜县", "24°C"}, {"华坪县", "28°C"}, {"宁蒗县", "17°C"}, {"古城区", "21°C"}};
        int[] icons = {R.mipmap.temp1, R.mipmap.temp2, R.mipmap.temp3, R.mipmap.temp7, R.mipmap.temp0};
        for (int i = 0; i < picks.length; i++) {
            main.findViewById(R.id.tv_home_search).performClick();
            Intent pick = nextStarted();
            assertEquals(LocationActivity.class.getName(), pick.getComponent().getClassName());
            // Delivers the place as LocationActivity's OK result, with type 1 and empty
            // coordinates.
            shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("city", picks[i][0])
                    .putExtra("type", "1").putExtra("latitude", "").putExtra("longitude", ""));
            String temp = picks[i][1];
            // temp is copied into a local so the lambda captures an effectively final value.
            waitFor(() -> text(main, R.id.tv_condition).equals(temp));
            // The place name is the failure message, so a wrong icon names the pick that failed.
            assertEquals(picks[i][0], icons[i], icon(main));
        }
    }

    @Test
    public void pickedPlaceIsShownAgainByTheNextHome() {
        MainActivity main = launchMain();
        main.findViewById(R.id.tv_home_search).performClick();
        // This result carries no coordinates at all.
        shadowOf(main).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().putExtra("city", "宁蒗县").putExtra("type", "1"));
        waitFor(() -> text(main, R.id.tv_condition).equals("17°C"));

        MainActivity next = launchMain();
        // A second MainActivity shows the picked place, so the pick is kept between launches. The
        // location prefs must hold this latitude even though the result gave none.
        assertEquals("宁蒗县", text(next, R.id.tv_home_search));
        waitFor(() -> text(next, R.id.tv_condition).equals("17°C"));
        assertEquals("27.28213", prefs("location").getString("latitude", ""));
    }

    /** No banners give no pages and no dots; the paging ends with the Home view. */
    @Test
    public void emptyBannerListAndTheEndOfHome() {
        // A carousel size of 0 must give an empty adapter and no dots.
        prefs("setting").edit().putString("info-carousel-size", "0").commit();
        Set<Thread> before = timersSince(Collections.emptySet());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Collects the Timer threads that the launch started. Destroying the activity must end all
        // of them.
        Set<Thread> paging = timersSince(before);
        ViewPager banners = controller.get().findViewById(R.id.carrousel_viewPager);
        waitFor(() -> banners.getAdapter() != null);
        assertEquals(0, banners.getAdapter().getCount());
        assertEquals(0, ((ViewGroup) controller.get().findViewById(R.id.dot_layout)).getChildCount());

        controller.pause().stop().destroy();
        waitEnded(paging);
    }

    @Test
    public void getWeekNamesTheWeekdayOfADate() {
        // Checks dates across a year end and a leap day, and that text which is not a date gives
        // an empty string.
        assertEquals("星期一", DateUtils.getWeek("2024-01-01"));
        assertEquals("星期日", DateUtils.getWeek("2023-12-31"));
        assertEquals("星期六", DateUtils.getWeek("2024-03-02"));
        assertEquals("星期四", DateUtils.getWeek("2024-02-29"));
        assertEquals("", DateUtils.getWeek("today"));
    }
}
