/*
 * Opens MainActivity under Robolectric, switches to the Serve tab and checks its two linked lists:
 * the left ListView of group names and the right RecyclerView of group cards, each card holding a
 * grid of cells. Tapping a left row must move the highlight to that row and scroll the right list
 * until that group's title is fully on screen, whichever way the scroll has to go. Tapping a cell
 * either opens EventActivity on a page of the server or, for the mini program, opens nothing. In
 * both cases the tap must leave an entry in the server's menu log. row and assertTitleShown read
 * the state as drawn, while waitFor, tap, nextStarted and logged drive and poll the app.
 */
package com.velnolix.smartlijiang;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnolix.smartlijiang.activity.EventActivity;
import com.velnolix.smartlijiang.activity.MainActivity;
import com.velnolix.smartlijiang.adapter.ServeAdapterRight;
import com.velnolix.smartlijiang.bean.MenuGroup;
import com.velnolix.smartlijiang.fragment.ServeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static com.velnolix.smartlijiang.SearchTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Serve tab's groups, their grids and the menu log. */
public class ServeTest extends AppTest {

    /** The left row as drawn: its name, "*" when highlighted. */
    private static String row(ListView left, int position) {
        // Passing no view to reuse asks the adapter for a newly built row, so the marker reflects
        // the adapter's current selection rather than an old view.
        View row = left.getAdapter().getView(position, null, left);
        // The highlighted first row reads "文旅服务*"; any other row gives just its name.
        return ((TextView) row.findViewById(R.id.itemName)).getText()
                + (row.findViewById(R.id.iv_biao).getVisibility() == View.VISIBLE ? "*" : "");
    }

    /** Once the scroll has settled, the group's row title lies wholly on screen. */
    private static void assertTitleShown(RecyclerView right, int group) {
        // Advancing the looper's clock by two seconds lets the smooth scroll and its posted steps
        // finish before anything is measured.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // If the group's card isn't laid out, findViewByPosition gives null and the test fails
        // here too.
        View title = right.getLayoutManager().findViewByPosition(group).findViewById(R.id.tv_name);
        Rect shown = new Rect();
        // getGlobalVisibleRect is true when any part shows, so its size must also equal the view's
        // own to prove the title is not clipped.
        assertTrue(group + " " + shown, title.getGlobalVisibleRect(shown)
                && shown.height() == title.getHeight() && shown.width() == title.getWidth());
    }

    @Test
    public void groupsGridsAndCells() {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The loop below keeps the last attached fragment that is a ServeFragment; with none,
        // serve stays null and the next line throws.
        activity.findViewById(R.id.radioButton_strategy).performClick();
        View serve = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            serve = fragment instanceof ServeFragment ? fragment.getView() : serve;
        }
        ListView left = serve.findViewById(R.id.lv_left);
        RecyclerView right = serve.findViewById(R.id.recycler_view);
        // The adapters appear only after the menu groups have been loaded, so they are polled for.
        waitFor(() -> left.getAdapter() != null && right.getAdapter() != null);
        // A short idle lets layout run, so the RecyclerView has child views to read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(4, left.getAdapter().getCount());
        assertEquals("文旅服务* 交通出行 民生服务 政务办事", row(left, 0) + " " + row(left, 1) + " " + row(left, 2) + " " + row(left, 3));
        assertEquals(4, right.getAdapter().getItemCount());
        assertEquals("文旅服务", ((TextView) right.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // The one-slot array lets the lambda store the clicked group, since lambdas capture only
        // effectively final locals.
        MenuGroup.DataBean[] row = new MenuGroup.DataBean[1];
        ((ServeAdapterRight) right.getAdapter()).setOnItemClickListener((view, group) -> row[0] = group);
        right.getChildAt(1).performClick();
        assertEquals("交通出行", row[0].getDecrp());

        // The offset recorded here is compared after the taps end back on group 0.
        int before = right.computeVerticalScrollOffset();
        tap(left, 3);
        assertEquals("文旅服务 交通出行 民生服务 政务办事*", row(left, 0) + " " + row(left, 1) + " " + row(left, 2) + " " + row(left, 3));
        assertTitleShown(right, 3); // after the visible rows
        for (int group : new int[] {1, 2, 0}) { // before and among them
            tap(left, group);
            assertTitleShown(right, group);
        }
        // Returning to group 0 must restore the exact starting offset.
        assertEquals(before, right.computeVerticalScrollOffset());
        // Taken before the cell taps and passed to each logged lookup below.
        long start = System.currentTimeMillis();
        GridView cells = right.getChildAt(0).findViewById(R.id.gv_hot_scenic);
        assertEquals(6, cells.getAdapter().getCount());
        tap(cells, 0);
        Intent page = nextStarted();
        assertEquals(EventActivity.class.getName(), page.getComponent().getClassName());
        // The url is the server's address plus /page/service and the cell's id, 101.
        assertEquals(System.getProperty("smartlijiang.server") + "/page/service?id=101", page.getStringExtra("url"));
        Map<String, Object>[] entry = new Map[1];
        // The log entry arrives asynchronously, so it is polled for; the assignment inside the
        // lambda keeps the entry for the asserts.
        waitFor(() -> (entry[0] = logged("menu", "mid", "101", start)) != null);
        // This page cell logs type 1; the mini-program cell below logs type 2.
        assertEquals(1, ((Number) entry[0].get("type")).intValue());
        assertEquals("none", entry[0].get("uuid"));

        tap(cells, 3); // the mini program: WeChat isn't installed, no page of the app opens
        waitFor(() -> (entry[0] = logged("menu", "mid", "111", start)) != null);
        assertEquals(2, ((Number) entry[0].get("type")).intValue());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
