/*
 * Runs the scan flow from MainActivity's scan icon to the handling of the decoded text. scan draws
 * the text as a 200 by 200 QR picture in a temporary PNG and puts its path in the zxing.frame
 * system property. It then answers the camera permission request and runs the capture screen,
 * whose result it hands back to MainActivity by hand. An http text must open as a page; any other
 * text must only show a toast and start nothing.
 */
package com.velnolix.smartlijiang;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velnolix.smartlijiang.activity.EventActivity;
import com.velnolix.smartlijiang.activity.MainActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ScanTest extends AppTest {

    @Test
    public void scanOpensAnHttpResultAsAPageAndToastsOtherText() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String url = "http://127.0.0.1/page/notice?scan=1";
        scan(main, url);
        Intent page = nextStarted();
        assertEquals(EventActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(url, page.getStringExtra("url"));

        scan(main, "LJ-20240101");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您扫的内容暂时无法识别，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // System properties last for the whole JVM, so the path is cleared before other tests run.
        System.clearProperty("zxing.frame");
    }

    /** Taps the scan icon, grants the camera and hands the scanner a QR picture of the text. */
    private static void scan(MainActivity main, String text) throws Exception {
        // The same 200 by 200 size is used for the matrix and the image, so the loops below can
        // use fixed bounds.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // Dark modules become black (0) and light ones white (0xffffff) in the RGB image.
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xffffff);
            }
        }
        File png = File.createTempFile("scan", ".png");
        // The PNG is removed when the JVM exits, not when the test ends.
        png.deleteOnExit();
        ImageIO.write(image, "png", png);
        System.setProperty("zxing.frame", png.getPath());

        main.findViewById(R.id.iv_s).performClick();
        Intent ask = nextStarted();
        // The permission request appears as a started intent, and the requested names are read
        // from its extra.
        String[] names = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(Manifest.permission.CAMERA, names[0]);
        shadowOf(main).grantPermissions(Manifest.permission.CAMERA);
        // The grant is applied to the shadow first and then reported as a result, so both the
        // permission check and the result callback see the camera allowed.
        shadowOf(main).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                        new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}));

        Intent scan = nextStarted();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        assertNotNull(scan.getSerializableExtra("zxingConfig"));
        // Only create is run on the capture screen; its result code and intent are read right
        // after.
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, scan).create().get();
        shadowOf(main).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }
}
