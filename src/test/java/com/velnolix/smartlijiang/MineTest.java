/*
 * Tests the Mine tab inside a real MainActivity. Rows tapped while logged out open the login
 * screen, a login done through LoginTest.logIn updates the tab already on screen, and rows tapped
 * while logged in open URLs from the "setting" preferences. The controller field keeps the
 * activity each test builds so closeMain can destroy it afterwards. opens clicks a row and turns
 * the started intent into "class url", so one string comparison checks both parts.
 */
package com.velnolix.smartlijiang;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;

import com.velnolix.smartlijiang.activity.EventActivity;
import com.velnolix.smartlijiang.activity.MainActivity;
import com.velnolix.smartlijiang.activity.SettingActivity;
import com.velnolix.smartlijiang.fragment.MineFragment;
import com.velnolix.smartlijiang.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

public class MineTest extends AppTest {

    /**
     * Set by mineTab; it stays null when a test never opens the tab, which closeMain checks.
     */
    private ActivityController<MainActivity> controller;

    /** Destroys the tab, so that its fragment leaves the EventBus. */
    @After
    public void closeMain() {
        if (controller != null) {
            // Runs the activity down in lifecycle order, which takes the fragment through its own
            // teardown.
            controller.pause().stop().destroy();
        }
    }

    /** The Mine tab's view, opened from MainActivity's bottom bar. */
    private View openMine() {
        return mineTab().getView();
    }

    private Fragment mineTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.radioButton_mine).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // isVisible needs the fragment added, not hidden and with a view attached, so a hidden
            // MineFragment is skipped.
            if (f instanceof MineFragment && f.isVisible()) {
                return f;
            }
        }
        throw new AssertionError("the Mine tab is not shown");
    }

    private static String opens(View mine, int id) {
        mine.findViewById(id).performClick();
        Intent next = nextStarted();
        // A missing "url" extra comes back null and is concatenated as "null", which is why the
        // login and settings rows are compared against " null".
        return next.getComponent().getClassName() + " " + next.getStringExtra("url");
    }

    @Test
    public void loggedOutRowsAskForLoginAndLoginEventRefreshes() {
        View mine = openMine();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_head_ulogin).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.iv_head).getVisibility());
        String login = LoginActivity.class.getName() + " null";
        for (int id : new int[]{R.id.rl_my_order, R.id.rl_foucs, R.id.rl_foot_mark, R.id.iv_head_ulogin}) {
            assertEquals(login, opens(mine, id));
        }
        assertEquals(SettingActivity.class.getName() + " null", opens(mine, R.id.iv_setting));

        // The login runs in a separate LoginActivity; the tab built earlier must change with no
        // re-creation.
        LoginTest.logIn("13900001101");
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_head).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.iv_head_ulogin).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.tv_head_ulogin).getVisibility());
    }

    /** A new view of the same fragment, as a detach and attach give it, still follows the login. */
    @Test
    public void aNewViewOfTheTabFollowsLogin() {
        Fragment mine = mineTab();
        FragmentManager manager = mine.getFragmentManager();
        // commitNow runs each transaction synchronously. Detach destroys the fragment's view and
        // attach creates a new one, so getView afterwards returns a different view.
        manager.beginTransaction().detach(mine).commitNow();
        manager.beginTransaction().attach(mine).commitNow();
        assertEquals(View.GONE, mine.getView().findViewById(R.id.iv_head).getVisibility());
        LoginTest.logIn("13900001103");
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.iv_head).getVisibility());
    }

    @Test
    public void loggedInShowsAvatarStoresUuidAndOpensPages() {
        LoginTest.logIn("13900001102");
        // The uuid is saved and then removed, so the later wait proves the tab wrote it back
        // itself.
        String uuid = prefs("login").getString("uuid", "");
        prefs("login").edit().remove("uuid").commit();
        prefs("setting").edit().putString("sys-mybooking-url", "http://h/booking")
                .putString("personal-fav-list", "http://h/fav")
                .putString("personal-histroy-list", "http://h/history").commit();

        View mine = openMine();
        ImageView head = mine.findViewById(R.id.iv_head);
        assertEquals(View.VISIBLE, head.getVisibility());
        // Waits for two things: the uuid restored in preferences, and the avatar image set on the
        // ImageView.
        waitFor(() -> uuid.equals(prefs("login").getString("uuid", "")) && head.getDrawable() != null);
        String page = EventActivity.class.getName() + " http://h/";
        assertEquals(page + "booking", opens(mine, R.id.rl_my_order));
        assertEquals(page + "fav", opens(mine, R.id.rl_foucs));
        assertEquals(page + "history", opens(mine, R.id.rl_foot_mark));
    }
}
