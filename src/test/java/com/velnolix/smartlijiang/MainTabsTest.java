/*
 * Checks MainActivity's bottom bar. A "type" extra of "0" in the launching intent selects the
 * guide tab, and each radio button click must leave exactly one of the four tab fragments added
 * and visible while the others are hidden or absent.
 */
package com.velnolix.smartlijiang;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.velnolix.smartlijiang.activity.MainActivity;
import com.velnolix.smartlijiang.fragment.GuideFragment;
import com.velnolix.smartlijiang.fragment.HomeFragment;
import com.velnolix.smartlijiang.fragment.MineFragment;
import com.velnolix.smartlijiang.fragment.ServeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainTabsTest extends AppTest {

    /**
     * Order must match the radio group's children, because index i here is the fragment expected
     * for child i.
     */
    private static final Class<?>[] TABS = {HomeFragment.class, GuideFragment.class, ServeFragment.class, MineFragment.class};

    @Test
    public void typeZeroOpensTheGuideTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", "0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(R.id.radioButton_scenicspots, ((RadioGroup) main.findViewById(R.id.radioGroup_bottom)).getCheckedRadioButtonId());
        assertShown(main, 1);
    }

    @Test
    public void eachCheckedButtonShowsItsFragmentAndHidesTheOthers() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RadioGroup group = main.findViewById(R.id.radioGroup_bottom);
        assertShown(main, 0);
        // The order revisits tabs 2 and 0, so a fragment that was hidden earlier must be shown
        // again, not only added the first time.
        for (int tab : new int[]{2, 3, 0, 1, 2}) {
            group.getChildAt(tab).performClick();
            assertShown(main, tab);
        }
    }

    /** The tab's fragment is added and visible; every other one is hidden or not added. */
    static void assertShown(MainActivity main, int tab) {
        int shown = 0;
        // Fragments outside TABS are ignored. Counting the shown ones and expecting 1 catches both
        // no tab visible and two tabs visible.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (Arrays.asList(TABS).contains(f.getClass()) && f.isAdded() && !f.isHidden()) {
                shown++;
                assertEquals(TABS[tab], f.getClass());
                // isShown also requires every ancestor to be visible, so a hidden container fails
                // too.
                assertTrue(f.getView().isShown());
            }
        }
        assertEquals(1, shown);
    }
}
