/*
 * File helpers that pick a cache root on external or internal storage, register an image with the
 * media store and broadcast its URI, scale byte counts into a formatted number, and total a
 * folder's size recursively. Each method is static and independent of the others.
 */
package com.webapp.shell.util;

import app.webshell.main.StringDecoder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtils {
	
	public static String createRootPath(final Context context) {
		String cacheRootPath = "";
		// External cache is used only when the decoded state string equals the current external
		// storage state.
		if (isSdCardAvailable()) {
			cacheRootPath = context.getExternalCacheDir().getPath();
		} else {
			cacheRootPath = context.getCacheDir().getPath();
		}
		return cacheRootPath;
	}
	public static void addToMediaStore(Context context,File imgFile)
	{
		try {
			MediaStore.Images.Media.insertImage(context.getContentResolver(), imgFile.getAbsolutePath(), imgFile.getName(), null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Uri localUri = Uri.fromFile(imgFile);
		String str = StringDecoder.decode("");
		Intent localIntent = new Intent(str, localUri);
		context.sendBroadcast(localIntent);
	}
	 public static String formatFileSize(long fileS) {
		DecimalFormat df = new DecimalFormat(StringDecoder.decode(""));
		String fileSizeString = "";
		// Zero returns an empty string before any formatting.
		if (fileS == 0) {
			return "";
		}
		// Thresholds are powers of 1024; for example 1536 bytes falls in the second branch and is
		// divided to 1.5 before formatting. No unit suffix is appended.
		if (fileS< 1024) {
			fileSizeString = df.format((double) fileS) + "";
		} else if (fileS< 1048576) {
			fileSizeString = df.format((double) fileS/1024) + "";
		} else if (fileS< 1073741824) {
			fileSizeString = df.format((double) fileS/1048576) + "";
		} else {
			fileSizeString = df.format((double) fileS/1073741824) + "";
		}
		return fileSizeString;
	}
	
	
	public static boolean isSdCardAvailable() {
		return  StringDecoder.decode("").equals(Environment.getExternalStorageState());
	}

	public static long getFolderSize(String path) throws Exception {
		long size = 0;
		File file = new File(path);
		try {
			File[] fileList = file.listFiles();
			// Subfolders recurse; a failure such as listFiles returning null is caught, so the sum
			// gathered so far is returned.
			for (int i = 0; i < fileList.length; i++) {
				if (fileList[i].isDirectory()) {
					size = size + getFolderSize(fileList[i].getAbsolutePath());
				} else {
					size = size + fileList[i].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}
}
