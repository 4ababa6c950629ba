/*
 * Tests the search screen: popular keyword labels and hot spots loaded on launch, a search history
 * kept in its own preferences, and the label layout's selection. launch seeds the detail page URL
 * and a hot spot size of 3, then waits until the popular labels and the spot list both have data.
 * search presses the keyboard's search action on any EditText, and logged finds a server log entry
 * by kind, field value and time; SearchResultTest uses both. texts and items read labels and grid
 * cells as their displayed strings.
 */
package com.velnolix.smartlijiang;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnolix.smartlijiang.activity.EventActivity;
import com.velnolix.smartlijiang.activity.SearchActivity;
import com.velnolix.smartlijiang.activity.SearchResultActivity;
import com.velnolix.smartlijiang.view.LineBreakLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SearchActivity, its local history and its labels (LineBreakLayout). */
public class SearchTest extends AppTest {

    /**
     * Read once when the class loads, so the smartlijiang.server property must be set by then.
     */
    static final String BASE = System.getProperty("smartlijiang.server") + "/page/";

    /**
     * Kept so the history test can pause and resume the same activity.
     */
    private ActivityController<SearchActivity> controller;

    private SearchActivity launch() {
        prefs("setting").edit()
                .putString("guide-travel-detail", BASE + "travel-detail").putString("spot-hot-size", "3").commit();
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity activity = controller.get();
        LineBreakLayout popular = activity.findViewById(R.id.lineBreakLayout);
        ListView spots = activity.findViewById(R.id.mListView1);
        waitFor(() -> popular.getChildCount() > 0 && spots.getAdapter() != null);
        return activity;
    }

    /** Types the term and presses the keyboard's search key. */
    static void search(EditText box, String term) {
        box.setText(term);
        // onEditorAction runs the box's editor-action handling as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static List<String> texts(LineBreakLayout labels) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < labels.getChildCount(); i++) {
            texts.add(((TextView) labels.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    private static List<String> items(GridView grid) {
        List<String> items = new ArrayList<>();
        // A grid with no adapter gives an empty list instead of throwing.
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            // getView with no recycled view inflates a fresh cell, whose tv_name holds the shown
            // text.
            items.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.tv_name)).getText().toString());
        }
        return items;
    }

    @Test
    public void showsKeywordsAndHotSpotsAndSearches() {
        SearchActivity activity = launch();
        assertEquals("玉龙雪山", texts(activity.findViewById(R.id.lineBreakLayout)).get(0));
        assertEquals("玉龙雪山", items(activity.findViewById(R.id.gv_city_dw)).get(0));

        ListView spots = activity.findViewById(R.id.mListView1);
        assertEquals(3, spots.getAdapter().getCount());
        // Spot position 1 opens the detail page for id 2002.
        tap(spots, 1);
        Intent detail = nextStarted();
        assertEquals(EventActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(BASE + "travel-detail?id=2002", detail.getStringExtra("url"));

        EditText box = activity.findViewById(R.id.et_search_page);
        // A term of only spaces is rejected with a toast, and no activity is started.
        search(box, "   ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The term is trimmed before it is searched and saved: " 古城 " is sent and stored as "古城".
        search(box, " 古城 ");
        Intent results = nextStarted();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("古城", results.getStringExtra("keyword"));
        assertEquals(Arrays.asList("古城"), items(activity.findViewById(R.id.gv_city_ls)));
    }

    @Test
    public void historyMovesARepeatToTheFrontAndClears() {
        SearchActivity activity = launch();
        EditText box = activity.findViewById(R.id.et_search_page);
        // The third search repeats the first. History keeps one copy and moves it to the front, so
        // 甲, 乙, 甲 leaves [甲, 乙].
        for (String term : new String[]{"历史甲", "历史乙", "历史甲"}) {
            search(box, term);
            assertEquals(term, nextStarted().getStringExtra("keyword"));
            // Pause then resume gives the screen the onResume it gets when the user comes back.
            controller.pause().resume(); // back from the results
        }
        GridView history = activity.findViewById(R.id.gv_city_ls);
        assertEquals(Arrays.asList("历史甲", "历史乙"), items(history));
        // The history grid and the second label layout show the same list in the same order.
        assertEquals(Arrays.asList("历史甲", "历史乙"), texts(activity.findViewById(R.id.lineBreakLayout2)));

        long start = System.currentTimeMillis();
        // Tapping history cell 1 searches 历史乙 again and logs that as SearchAgain.
        tap(history, 1);
        Intent again = nextStarted();
        assertEquals(SearchResultActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("历史乙", again.getStringExtra("keyword"));
        Map<String, Object>[] logged = new Map[1];
        waitFor(() -> (logged[0] = logged("SearchAgain", "keyword", "历史乙", start)) != null);
        assertEquals("none", logged[0].get("uuid"));

        // Clearing empties both history views at once. After another resume they stay empty, and
        // the preference key itself is removed, not just emptied.
        activity.findViewById(R.id.tv_qingk).performClick();
        assertEquals(0, history.getAdapter().getCount());
        assertEquals(0, ((LineBreakLayout) activity.findViewById(R.id.lineBreakLayout2)).getChildCount());
        controller.pause().resume();
        assertEquals(0, history.getAdapter().getCount());
        assertFalse(prefs(SearchActivity.SEARCH_HISTORY)
                .contains(SearchActivity.SEARCH_HISTORY));
    }

    @Test
    public void labelTapFillsTheBoxAndTogglesTheLabel() {
        // Seeds one history entry before launch, so lineBreakLayout2 has a label to tap.
        prefs(SearchActivity.SEARCH_HISTORY)
                .edit().putString(SearchActivity.SEARCH_HISTORY, "标签乙,").commit();
        SearchActivity activity = launch();
        EditText box = activity.findViewById(R.id.et_search_page);
        LineBreakLayout popular = activity.findViewById(R.id.lineBreakLayout);
        // The first popular label is 玉龙雪山, as the first test shows.
        View label = popular.getChildAt(0);

        label.performClick();
        assertEquals("玉龙雪山", box.getText().toString());
        assertTrue(label.isSelected());
        assertEquals(Arrays.asList("玉龙雪山"), popular.getSelectedLables());

        ((LineBreakLayout) activity.findViewById(R.id.lineBreakLayout2)).getChildAt(0).performClick();
        assertEquals("标签乙", box.getText().toString());

        // A second tap on the same label deselects it and empties the selected list, while the box
        // keeps its text.
        label.performClick();
        assertEquals("玉龙雪山", box.getText().toString());
        assertFalse(label.isSelected());
        assertTrue(popular.getSelectedLables().isEmpty());
    }

    /** The stand-in's first entry of that kind whose field holds the value, logged since start. */
    static Map<String, Object> logged(String kind, String field, String value, long start) {
        // Entries are checked in the order getLog returns them, and the first match wins. The
        // field goes through String.valueOf, so a numeric id matches its text form, and "time"
        // must be a Number.
        for (Map<String, Object> entry : server.getLog(kind)) {
            if (value.equals(String.valueOf(entry.get(field))) && ((Number) entry.get("time")).longValue() >= start) {
                return entry;
            }
        }
        return null;
    }
}
