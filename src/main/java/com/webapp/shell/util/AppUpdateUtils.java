/*
 * Starts an update check on a new thread after requesting a permission when needed, and offers
 * helpers that fetch a URL's body as text and read the installed version code. show() passes the
 * ask flag, activity and URL to AppUpdateTask; the other two methods hold no state.
 */
package com.webapp.shell.util;

import app.webshell.main.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppUpdateUtils {
	public static void show(final Activity context,String notifyURL,boolean askEveryTime) {

		// Only above API 21; requestPermissions is asynchronous, so the update thread starts
		// without waiting for the user's answer.
		if (Build.VERSION.SDK_INT > 21) {
			String requiredPermission = StringDecoder.decode("");
			int requestCode = 1;
			int permission = ActivityCompat.checkSelfPermission(context,requiredPermission);
			if (permission != PackageManager.PERMISSION_GRANTED) {
				// We don't have permission so prompt the user
				String[] permissions = {
						 StringDecoder.decode(""),
						requiredPermission
				};
				ActivityCompat.requestPermissions(context, permissions, requestCode);
			}


		}
		Thread thread = new Thread(new AppUpdateTask(askEveryTime,context,notifyURL));
		thread.start();
	}
	
	public static String getStringContent(String notifyURL) {
		ByteArrayOutputStream writer = new ByteArrayOutputStream();
		HttpURLConnection con = null;
		try {
			URL url = new URL(notifyURL);
			con = (HttpURLConnection) url.openConnection();
			InputStream in = con.getInputStream();
			byte[] buf = new byte[1024];
			int len = 0;
			// Reads 1 KB chunks until read returns -1; any failure, such as a bad URL or a refused
			// connection, makes the method return an empty string.
			while (-1 != (len = in.read(buf))) {
				writer.write(buf, 0, len);
			}
		} catch (Exception e) {
			return "";
		} finally {
			if (con != null) con.disconnect();
		}
		String result = writer.toString();
		// substring(1) drops exactly one leading character whenever the text begins with the
		// decoded prefix.
		if (result.startsWith(StringDecoder.decode(""))) {
			result = result.substring(1);
		}
			return result;
	}
	
	 public static long getAppVersionCode(Context context) {
	        long appVersionCode = 0;
	        try {
	           PackageInfo packageInfo = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
	            // On any lookup failure the method returns 0.
	            appVersionCode = packageInfo.versionCode;
	        } catch (Exception e) {
	        }
	        return appVersionCode;
	    }
	
}
