/*
 * Builds Universal Image Loader display options for images with rounded corners, converting the
 * radius from dp to pixels.
 */
package com.velnolix.smartlijiang.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 图片加载配置工具类
 */
public class ImageUtils {

    /**
     * 圆角图片的显示配置
     *
     * @param radius 圆角半径（dp）
     */
    public static DisplayImageOptions configRoundHead(Context context, int radius) {
        // Rounds dp to pixels by adding 0.5 before truncating; for example, 10 dp at density 1.5
        // is 15.5, which gives 15.
        int px = (int) (radius * context.getResources().getDisplayMetrics().density + 0.5f);
        // Caches in memory and on disk, and RGB_565 stores 2 bytes per pixel with no alpha, which
        // halves memory compared with ARGB_8888.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(px))
                .build();
    }
}
