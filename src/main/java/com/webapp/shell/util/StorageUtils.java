/*
 * Static helpers that report the sizes of internal storage (the data directory) and external
 * storage in bytes through StatFs, computed as block count times block size. They also scale byte
 * counts in steps of 1024 for display, using number patterns from StringDecoder. The external
 * queries return ERROR (-1) on any exception; the internal ones let exceptions propagate.
 */
package com.webapp.shell.util;

import app.webshell.main.StringDecoder;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.text.DecimalFormat;

public class StorageUtils {
    static final int ERROR = -1;

    // 判断外存储设备是否可用
    public static boolean externalMemoryAvailable() {
        return Environment.getExternalStorageState().equals(StringDecoder.decode(""));
    }

    // 获取可用内部存储空间
    public static long getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // The product is computed in long arithmetic; for example, 1,000,000 blocks of 4096 bytes
        // give 4,096,000,000 bytes.
        return availableBlocks * blockSize;
    }

    // 获取全部内部存储空间
    public static long getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    // 获取可用外存储空间
    public static long getAvailableExternalMemorySize() {
        try {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize;
        } catch (Exception ignored) {
            // Any failure yields -1 instead of throwing. formatSize(-1) would then return "-1"
            // through the unscaled branch.
            return ERROR;
        }
    }

    // 获取全部外存储空间
    public static long getTotalExternalMemorySize() {
        try {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            return totalBlocks * blockSize;
        } catch (Exception ignored) {
            return ERROR;
        }
    }

    /**
     * Uses pattern choice 1 of format.
     */
    public static String formatSize(long size) {
        return formatSize(size, 1);
    }

    public static String formatSize(long size, int method) {
        try {
            // The thresholds are strict, so exactly 1024 bytes stays "1024". For example,
            // 3,221,225,472 bytes exceeds 1024³ and reaches format as 3.0.
            if (size > 1024 * 1024 * 1024) {
                double i = (size / (double) (1024 * 1024 * 1024));
                return format(i, method) + "";
            } else if (size > 1024 * 1024) {
                double i = (size / (double) (1024 * 1024));
                return format(i, method) + "";
            } else if (size > 1024) {
                double i = (size / (double) (1024));
                return format(i, method) + "";
            } else {
                // Counts of 1024 or less, including zero and negative values, are returned as
                // plain integers.
                return size + "";
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * method 1 selects the first decoded pattern and any other value selects the second; a new
     * DecimalFormat is built on each call.
     */
    public static String format(double number, int method) {
        DecimalFormat df = new DecimalFormat(method == 1 ?
                StringDecoder.decode("") : StringDecoder.decode(""));
        return df.format(number);
    }
}
