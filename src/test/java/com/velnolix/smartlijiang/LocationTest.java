/*
 * Drives the district picker end to end under Robolectric. The home screen starts the picker for a
 * result, a tapped grid cell finishes it, and that result is handed back to the home screen by
 * hand. A second test picks districts in several fresh pickers to check that the history grid
 * keeps each pick once, newest first, and then reopens that history from the locate row. The
 * helpers read grids through their adapters, not their drawn views.
 */
package com.velnolix.smartlijiang;

import android.app.Activity;
import android.content.Intent;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.velnolix.smartlijiang.activity.LocationActivity;
import com.velnolix.smartlijiang.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LocationTest extends AppTest {

    @Test
    public void pickedDistrictReturnsToHomeWithItsWeatherAndCoordinates() {
        MainActivity main = HomeTest.launchMain();
        // Waits for the first weather load, so the later change to 19°C can only come from the
        // pick.
        waitFor(() -> HomeTest.text(main, R.id.tv_condition).equals("21°C"));
        main.findViewById(R.id.tv_home_search).performClick();
        Intent pick = nextStarted();
        // Builds the picker from the exact intent MainActivity started, so its result answers that
        // same request.
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, pick).setup().get();
        assertEquals(Arrays.asList("丽江市", "古城区", "玉龙县", "永胜县", "华坪县", "宁蒗县"), items(location, R.id.gv_city_kt));
        // Position 2 of the six cells is 玉龙县, whose name, weather and coordinates are checked
        // below.
        tap(location.findViewById(R.id.gv_city_kt), 2);
        assertTrue(location.isFinishing());
        // Robolectric does not route a finished activity's result back by itself, so the picker's
        // code and intent are passed to main for the same request intent.
        shadowOf(main).receiveResult(pick, shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());

        assertEquals("玉龙县", HomeTest.text(main, R.id.tv_home_search));
        assertEquals("玉龙县", HomeTest.text(main, R.id.tv_laji));
        waitFor(() -> HomeTest.text(main, R.id.tv_condition).equals("19°C"));
        assertEquals("多云", HomeTest.text(main, R.id.tv_temp));
        // The coordinates are stored as strings in the "location" preferences, so they must match
        // as exact text.
        assertEquals("26.82111", prefs("location").getString("latitude", null));
        assertEquals("100.23521", prefs("location").getString("longitude", null));
    }

    @Test
    public void historyKeepsPicksNewestFirstWithoutRepeats() {
        // Each pick runs in a new picker, so the grid it returns can only come from kept history.
        // Picking 1, 2 and 4 prepends 古城区, 玉龙县 and 华坪县; picking 2 again moves 玉龙县 to the front
        // instead of adding a copy.
        assertEquals(Arrays.asList("古城区"), pick(1));
        assertEquals(Arrays.asList("玉龙县", "古城区"), pick(2));
        assertEquals(Arrays.asList("华坪县", "玉龙县", "古城区"), pick(4));
        assertEquals(Arrays.asList("玉龙县", "华坪县", "古城区"), pick(2));

        // the locate row starts AMap and shows the kept history, whose tap returns that place
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class).setup().get();
        location.findViewById(R.id.tv_dw).performClick();
        assertEquals(Arrays.asList("玉龙县", "华坪县", "古城区"), items(location, R.id.gv_city_history));
        tap(location.findViewById(R.id.gv_city_history), 1);
        assertEquals(Activity.RESULT_OK, shadowOf(location).getResultCode());
        assertEquals("华坪县", shadowOf(location).getResultIntent().getStringExtra("city"));
        assertEquals("1", shadowOf(location).getResultIntent().getStringExtra("type"));
    }

    /** Picks the district at the position in a new picker; the history grid it then shows. */
    private static List<Object> pick(int position) {
        // No intent is passed, since no caller waits on this picker.
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class).setup().get();
        tap(location.findViewById(R.id.gv_city_kt), position);
        return items(location, R.id.gv_city_history);
    }

    private static List<Object> items(Activity activity, int gridId) {
        // Items are read in adapter order. A grid without an adapter yet gives an empty list, so
        // it fails the comparison instead of throwing.
        Adapter adapter = ((AdapterView<?>) activity.findViewById(gridId)).getAdapter();
        List<Object> items = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i));
        }
        return items;
    }
}
