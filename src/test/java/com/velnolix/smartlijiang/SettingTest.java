/*
 * Checks the settings screen in three ways. The privacy and version rows must open EventActivity
 * with a title and url, where the privacy url is read from the "setting" preferences. The exit row
 * must clear the stored login, post exactly one LoginEvent and finish the screen. The cache label
 * must show the byte total of an image cache folder built on disk, and tapping it must delete that
 * folder. The test instance itself subscribes to EventBus to count the events.
 */
package com.velnolix.smartlijiang;

import android.content.Intent;
import android.widget.TextView;

import com.velnolix.smartlijiang.activity.EventActivity;
import com.velnolix.smartlijiang.activity.SettingActivity;
import com.velnolix.smartlijiang.bean.LoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class SettingTest extends AppTest {

    /** The folder SettingActivity measures and clears, as it names it (relative to the working folder here). */
    private static final String CACHE = "data/data/com.velnolix.smartlijiang/cache/image_manager_disk_cache";

    public final List<LoginEvent> events = new ArrayList<>();

    /**
     * EventBus calls this for each LoginEvent posted while the instance is registered.
     */
    @Subscribe
    public void on(LoginEvent event) {
        events.add(event);
    }

    /**
     * Joins class name, title and url with spaces so one assertEquals checks all three.
     */
    private static String opens(SettingActivity setting, int id) {
        setting.findViewById(id).performClick();
        Intent next = nextStarted();
        return next.getComponent().getClassName() + " " + next.getStringExtra("title") + " " + next.getStringExtra("url");
    }

    @Test
    public void logoutClearsLoginAndPagesOpen() {
        LoginTest.logIn("13900001301");
        prefs("setting").edit().putString("sys-privacypolicy-url", "http://h/privacy").commit();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        String page = EventActivity.class.getName() + " ";
        assertEquals(page + "隐私政策 http://h/privacy", opens(setting, R.id.rl_privacy));
        // Unlike the privacy page, the version page url is built from the server address, not from
        // preferences.
        assertEquals(page + "版本说明 " + System.getProperty("smartlijiang.server") + "/page/version-android",
                opens(setting, R.id.rl_version));

        // Registration is limited to the tap and undone in finally, so later tests never deliver
        // events to this instance.
        EventBus.getDefault().register(this);
        try {
            setting.findViewById(R.id.rl_exit).performClick();
            // Logout finishes the activity asynchronously, so the test polls for it.
            waitFor(setting::isFinishing);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Token and uuid are reset to empty strings, not removed; a removed key would yield the
        // null default.
        assertEquals("", prefs("login").getString("token", null));
        assertEquals("", prefs("login").getString("uuid", null));
        assertEquals(1, events.size());
    }

    /** FileUtil's size counts the files below the folder, nested ones too; the tap deletes them all. */
    @Test
    public void cacheSizeShownAndClearedOnTap() throws Exception {
        File dir = new File(CACHE);
        File top = new File("data");
        // Remembers whether "data" already existed, so cleanup deletes the whole tree only if the
        // test created it and otherwise just the cache folder.
        boolean had = top.exists();
        new File(dir, "sub").mkdirs();
        try {
            try (FileOutputStream a = new FileOutputStream(new File(dir, "a"));
                 FileOutputStream b = new FileOutputStream(new File(dir, "sub/b"))) {
                // The sizes 1000 and 234 add to 1234, the number the label must show, which proves
                // that the nested file is counted as well.
                a.write(new byte[1000]);
                b.write(new byte[234]);
            }
            SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
            TextView cache = setting.findViewById(R.id.tv_dialog_cache);
            assertEquals("1234M", cache.getText().toString());
            cache.performClick();
            // Clearing completes asynchronously, so the test polls until the label reads 0.
            waitFor(() -> "0M".equals(cache.getText().toString()));
            assertFalse(dir.exists());
        } finally {
            deleteAll(had ? dir : top);
        }
    }

    /**
     * Deletes depth-first because File.delete fails on a non-empty folder; listFiles gives null
     * for a plain file, which ends the recursion.
     */
    private static void deleteAll(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteAll(c);
            }
        }
        f.delete();
    }
}
