package com.velnolix.smartlijiang;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnolix.smartlijiang.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on these machines (README): the backend stand-in on 18090, then the launcher
 * activity under Robolectric with the main looper run in real time. Each activity that the app
 * starts is opened in turn; each screen's name and visible texts are printed, and its picture
 * saved under target/screens, when the next one comes or when none has come for 5 s.
 * Not part of the test run (surefire's default includes don't match it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        BackendServer server = BackendServer.start(18090);
        File dir = new File("target/screens");
        dir.mkdirs();
        try {
            Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            int count = 1;
            long last = System.currentTimeMillis();
            while (System.currentTimeMillis() - last < 5000) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
                frame(screen);
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next == null) {
                    continue;
                }
                if (next.getComponent() == null) {
                    System.out.println("(leaves the app: " + next + ")");
                    continue;
                }
                show(screen, count++, dir);
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                last = System.currentTimeMillis();
            }
            show(screen, count, dir);
        } finally {
            server.stop();
        }
    }

    private static void show(Activity activity, int count, File dir) throws Exception {
        Bitmap bitmap = frame(activity);
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        File png = new File(dir, count + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + count + ": " + activity.getClass().getName() + "  " + texts + "  -> " + png);
    }

    /** Draws the screen as the display would each frame, which also moves its scrolls and animations on. */
    private static Bitmap frame(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
