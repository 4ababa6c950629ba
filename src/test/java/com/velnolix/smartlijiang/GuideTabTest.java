/*
 * Tests the identity choice and the Guide tab of MainActivity. The identity is kept in the checked
 * prefs under checkId. Without an identity, the Guide tab sends the user to ChooseStatusActivity,
 * whose confirm button stores one and reopens MainActivity on that tab. A value of "1" shows the
 * citizen section and "0" the tourist section. The switch button flips between them, and each
 * section's lists load from the test server while waitFor runs the main looper.
 */
package com.velnolix.smartlijiang;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.velnolix.smartlijiang.activity.ChooseStatusActivity;
import com.velnolix.smartlijiang.activity.MainActivity;
import com.velnolix.smartlijiang.fragment.GuideFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.Set;

import static com.velnolix.smartlijiang.SearchTest.BASE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The identity choice and the Guide tab's citizen and tourist views. */
public class GuideTabTest extends AppTest {

    private static String checkId() {
        return prefs("checked").getString("checkId", "");
    }

    /**
     * The drawable's source resource id tells which of its two pictures an ImageView is showing.
     */
    private static int picture(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void withoutIdentityTheGuideTabAsksForIt() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.radioButton_scenicspots)).performClick();
        Intent choose = nextStarted();
        assertEquals(ChooseStatusActivity.class.getName(), choose.getComponent().getClassName());
        // Choosing the Guide tab without an identity starts the choice screen and finishes this
        // MainActivity.
        assertTrue(main.isFinishing());

        Activity status = Robolectric.buildActivity(ChooseStatusActivity.class, choose).setup().get();
        CheckBox tourist = status.findViewById(R.id.cb_0);
        CheckBox citizen = status.findViewById(R.id.cb_1);
        ImageView touristPicture = status.findViewById(R.id.iv_1);
        ImageView citizenPicture = status.findViewById(R.id.iv_2);
        // Tapping a picture checks its own box and clears the other one. Each picture then swaps
        // to its other mipmap to match its box's state.
        touristPicture.performClick();
        assertTrue(tourist.isChecked() && !citizen.isChecked());
        assertEquals(R.mipmap.lks, picture(touristPicture));
        assertEquals(R.mipmap.jm, picture(citizenPicture));
        citizen.performClick();
        assertTrue(!tourist.isChecked() && citizen.isChecked());
        assertEquals(R.mipmap.lk, picture(touristPicture));
        assertEquals(R.mipmap.jms, picture(citizenPicture));

        status.findViewById(R.id.login_btn).performClick();
        // With the cb_1 box checked, the stored identity is "1", the value that shows the citizen
        // section.
        assertEquals("1", checkId());
        Intent back = nextStarted();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(status.isFinishing());
        // The intent sent by the choice screen reopens MainActivity with the Guide tab checked.
        Activity again = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        assertTrue(((RadioButton) again.findViewById(R.id.radioButton_scenicspots)).isChecked());
        assertEquals(View.VISIBLE, again.findViewById(R.id.cs_citizen).getVisibility());
    }

    @Test
    public void citizensAndTouristsSeeTheirOwnSectionsAndSwitch() {
        prefs("checked").edit().putString("checkId", "1").commit();
        // Sets the page links behind the section web view and the "more" links, plus the carousel
        // and hot-spot sizes, in the setting prefs.
        prefs("setting").edit()
                .putString("guide-citizenInfo-com", BASE + "citizen-com").putString("guide-spot-list", BASE + "spot-list")
                .putString("guide-info-list", BASE + "info-list").putString("guide-travel-list", BASE + "travel-list")
                .putString("info-carousel-size", "3").putString("spot-hot-size", "4").commit();
        // Records the Timer threads alive before launch, so the later difference holds only
        // threads the activity starts.
        Set<Thread> before = timersSince(Collections.emptySet());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", "0")).setup();
        FragmentActivity activity = controller.get();
        View main = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Keeps the view of the GuideFragment. main stays null if no such fragment is
            // attached.
            main = fragment instanceof GuideFragment ? fragment.getView() : main;
        }
        ViewPager banner = main.findViewById(R.id.carrousel_viewPager);
        RecyclerView topics = main.findViewById(R.id.recycler_view);
        ListView news = main.findViewById(R.id.mListView);
        // The adapters are set only after the server's answers are handled on the main looper.
        waitFor(() -> banner.getAdapter() != null && topics.getAdapter() != null && news.getAdapter() != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.cs_citizen).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.cs_tourist).getVisibility());
        // These counts are the ones expected from the test server's answers for the citizen
        // section.
        assertEquals(4, ((ViewGroup) main.findViewById(R.id.dot_layout)).getChildCount());
        assertEquals(3, topics.getAdapter().getItemCount());
        assertEquals(7, news.getAdapter().getCount());
        assertEquals(BASE + "citizen-com", shadowOf((WebView) main.findViewById(R.id.wv)).getLastLoadedUrl());

        // The switch flips the stored identity to "0" and swaps the visible sections at once.
        main.findViewById(R.id.iv_seitch_sf).performClick();
        assertEquals("0", checkId());
        assertEquals(View.GONE, main.findViewById(R.id.cs_citizen).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.cs_tourist).getVisibility());
        ViewPager banner1 = main.findViewById(R.id.carrousel_viewPager1);
        RecyclerView spots = main.findViewById(R.id.recycler_view2);
        ListView guides = main.findViewById(R.id.mListView1);
        ListView selected = main.findViewById(R.id.mListView2);
        waitFor(() -> banner1.getAdapter() != null && spots.getAdapter() != null && guides.getAdapter() != null && selected.getAdapter() != null);
        assertEquals(4, ((ViewGroup) main.findViewById(R.id.dot_layout1)).getChildCount());
        assertEquals(4, spots.getAdapter().getItemCount());
        assertTrue(guides.getAdapter().getCount() > 0 && selected.getAdapter().getCount() > 0);
        int[] links = {R.id.tv_more_scenic, R.id.tv_more_content, R.id.tv_more_play};
        String[] pages = {"spot-list", "info-list", "travel-list"};
        // Each "more" link starts a page whose url extra is the matching link from the setting
        // prefs.
        for (int i = 0; i < links.length; i++) {
            main.findViewById(links[i]).performClick();
            assertEquals(BASE + pages[i], nextStarted().getStringExtra("url"));
        }

        main.findViewById(R.id.iv_seitch_sf).performClick();
        assertEquals("1", checkId());
        assertEquals(View.VISIBLE, main.findViewById(R.id.cs_citizen).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.cs_tourist).getVisibility());
        // Collects only the timers started during this test. Destroying the activity must end
        // every one of them, and waitEnded also fails if there are none.
        Set<Thread> paging = timersSince(before);
        controller.pause().stop().destroy();
        waitEnded(paging);
    }
}
