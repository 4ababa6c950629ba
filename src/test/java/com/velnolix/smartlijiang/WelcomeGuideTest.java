/*
 * Tests the splash and guide screens. The splash fetches settings from the server and stores
 * exactly the named keys in the "setting" preferences. It then waits, and opens the guide or
 * MainActivity depending on startState in the "start" preferences. It still moves on when the
 * server is down and nothing is stored. The guide turns its three pages on its own, and its enter
 * button records that the guide was seen. Thread sets are taken before and after each activity is
 * built, and waitEnded is given the new ones after the activity is destroyed.
 */
package com.velnolix.smartlijiang;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.velnolix.smartlijiang.activity.GuideActivity;
import com.velnolix.smartlijiang.activity.MainActivity;
import com.velnolix.smartlijiang.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WelcomeGuideTest extends AppTest {

    @Test
    public void splashStoresOnlyTheNamedSettingsAndOpensTheGuideOnFirstLaunch() {
        // The baseline is taken before the splash exists, so the later call picks out the threads
        // the splash starts.
        Set<Thread> before = timersSince(Collections.emptySet());
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity welcome = controller.get();
        SharedPreferences setting = prefs("setting");
        // The settings are saved asynchronously; this key's presence marks that they have arrived.
        waitFor(() -> setting.contains("menu-commend-size"));
        long answered = System.currentTimeMillis();
        Intent next = nextStarted();
        // The next screen must come over 1.5 seconds after the settings were stored, so the splash
        // delays rather than moving on at once.
        assertTrue(System.currentTimeMillis() - answered > 1500);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        Set<Thread> delay = timersSince(before);
        // Destroying the splash first lets its delay thread end before waitEnded checks.
        controller.pause().stop().destroy();
        waitEnded(delay);

        // the server also sends "sys-android-version", which the app doesn't name
        assertEquals(new HashSet<>(Arrays.asList("main-blockconfig-extend", "main-blockconfig-extend-link",
                "main-blockconfig-scenario", "main-notice-block-link", "guide-travel-list", "guide-spot-list",
                "guide-info-list", "guide-travel-detail", "guide-spot-detail", "guide-info-detail",
                "guide-publicHot-list", "guide-publicHot-detail", "guide-citizenInfo-list", "guide-citizenInfo-com",
                "guide-citizenInfo-detail", "personal-fav-list", "personal-histroy-list", "sys-mybooking-url",
                "sys-privacypolicy-url", "info-carousel-size", "info-selected-size", "travelguide-hot-size",
                "spot-hot-size", "search-commend-size", "menu-commend-size")), setting.getAll().keySet());
        assertEquals("7", setting.getString("menu-commend-size", null));
        // The host part depends on the server's port, so only the suffix is checked.
        assertTrue(setting.getString("main-notice-block-link", "").endsWith("/page/notice"));
    }

    @Test
    public void splashMovesOnWhenTheSettingsCantBeHad() {
        // With the server stopped the settings request fails, which is the case this test covers.
        server.stop();
        server = null; // the next test starts it again
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitFor(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)); // the delay runs on the looper's clock
            return (next[0] = shadowOf(welcome).getNextStartedActivity()) != null;
        });
        assertEquals(GuideActivity.class.getName(), next[0].getComponent().getClassName());
        // A failed fetch leaves the "setting" preferences empty.
        assertTrue(prefs("setting").getAll().isEmpty());
    }

    @Test
    public void splashOpensMainOnceTheGuideWasSeen() {
        // startState false means the guide was already seen, so the splash goes straight to
        // MainActivity.
        prefs("start")
                .edit().putBoolean("startState", false).commit();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void guidePagesEveryTwoSecondsAndItsLastPageEntersMain() {
        Set<Thread> before = timersSince(Collections.emptySet());
        ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class).setup();
        GuideActivity guide = controller.get();
        // These are the threads the guide's setup started, among them its paging timer.
        Set<Thread> paging = timersSince(before);
        ViewPager pager = guide.findViewById(R.id.viewPager);
        RadioGroup dots = guide.findViewById(R.id.guide_radioGroup);
        assertEquals(3, pager.getAdapter().getCount());
        // The pager advances by itself over real time, and the radio dot for each page is checked
        // as it becomes current.
        waitFor(() -> pager.getCurrentItem() == 1);
        assertEquals(R.id.radioButton1, dots.getCheckedRadioButtonId());
        waitFor(() -> pager.getCurrentItem() == 2);
        assertEquals(R.id.radioButton2, dots.getCheckedRadioButtonId());

        guide.findViewById(R.id.btn_enter).performClick();
        // The default of true shows that the tap really wrote false, the same value that sends the
        // splash to MainActivity in the test above.
        assertFalse(prefs("start").getBoolean("startState", true));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // The guide is destroyed before waiting, so its paging threads can stop and cannot turn a
        // pager during later tests.
        controller.pause().stop().destroy();
        waitEnded(paging);
    }
}
