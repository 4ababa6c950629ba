/*
 * File system helpers that check whether a path exists, add up file sizes recursively and delete a
 * directory's contents recursively.
 */
package com.velnolix.smartlijiang.util;

import java.io.File;
import java.io.IOException;

/**
 * 文件工具类
 */
public class FileUtil {

    /**
     * 判断文件或文件夹是否存在
     */
    public static boolean fileIsExists(String path) {
        return new File(path).exists();
    }

    /**
     * 计算文件夹下所有文件的大小（字节），文件夹不存在时为0
     */
    public static long getFolderSize(File file) {
        // listFiles returns null for a plain file, a missing path or an unreadable directory, and
        // that is the base case of the recursion.
        File[] files = file.listFiles();
        if (files == null) {
            // For a plain file this is its size; a missing path reports 0.
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            // Example: a folder holding files of 10 and 20 bytes plus a subfolder with one 5-byte
            // file sums to 35.
            size += getFolderSize(f);
        }
        return size;
    }

    /**
     * 删除文件夹下的所有文件
     *
     * @param filePath       文件夹路径
     * @param deleteThisPath 是否连同该文件夹一起删除
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) throws IOException {
        File file = new File(filePath);
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                // Children are always deleted along with their own contents, so nested folders are
                // removed at every depth below the top.
                deleteFolderFile(f.getPath(), true);
            }
        }
        // The exists check makes a missing path a no-op rather than an error, and a failed delete
        // throws without undoing deletions already done.
        if (deleteThisPath && file.exists() && !file.delete()) {
            throw new IOException("无法删除 " + filePath);
        }
    }
}
