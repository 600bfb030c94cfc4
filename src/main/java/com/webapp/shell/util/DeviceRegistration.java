/*
 * Gates the app behind a registration dialog. show first reads a stored expiry date from
 * ConfigCache: once it has passed, a non-cancelable dialog whose single button goes to
 * RegisterDialogClickListener blocks the screen, otherwise the date is toasted. It then skips
 * registration when the stored config values match and the stored id equals getUniqueId, the first
 * six hex characters of a digest of the Android ID plus the build serial. Otherwise showRegister
 * builds the form that shows that id and hands the typed confirmation to RegistCodeClickListener.
 * getFinalDate and hexDecode turn a hex-encoded day count into an expiry date.
 */
package com.webapp.shell.util;

import app.webshell.main.StringDecoder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.provider.Settings;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class DeviceRegistration {
	/**
	 * When true, show skips the expiry and stored-id checks and opens the form directly, and the
	 * form shows a random 10-character code instead of the device id.
	 */
	private static boolean isShowEveryTime=false;

	static public void show(Activity activity, String callerUrl, String cookie){
		if (!isShowEveryTime) {
			String expiryKey = StringDecoder.decode("");
			if (!ConfigCache.GetConfig(activity, expiryKey, "").equals("")) {
				// Expired: block with a dialog that cannot be dismissed
				if (new Date(ConfigCache.GetConfig(activity, expiryKey, "")).compareTo(new Date()) <= 0) {
					AlertDialog normalDialog = new AlertDialog.Builder(activity).create();
					normalDialog.setMessage(StringDecoder.decode(""));
					normalDialog.setTitle(StringDecoder.decode(""));
					normalDialog.setCancelable(false);
					normalDialog.setButton(DialogInterface.BUTTON_NEGATIVE, StringDecoder.decode(""), new RegisterDialogClickListener(activity, callerUrl, cookie));
					normalDialog.show();
					return ;
				}
				// Not expired yet: the date is only announced, and control falls through to the id
				// check below.
				Toast.makeText(activity,
						StringDecoder.decode("") +
								new SimpleDateFormat(StringDecoder.decode("")).format(new Date(ConfigCache.GetConfig(activity, expiryKey, ""))) +
								StringDecoder.decode(""), Toast.LENGTH_LONG).show();
			}
			// Stored id matches this device: no registration needed
			if (ConfigCache.GetConfig(activity, StringDecoder.decode(""), "").equals(StringDecoder.decode("")) &&
					ConfigCache.GetConfig(activity, StringDecoder.decode(""), "").equals(getUniqueId(activity))) {
				return;
			}
		}
		showRegister(activity, callerUrl, cookie);
	}

	/**
	 * The first argument is prefixed to the header text and the second is passed on to
	 * RegistCodeClickListener; show supplies callerUrl and cookie here.
	 */
	static void showRegister(Activity context, String msgFromJs, String fingerKey) {
		LinearLayout layout = new LinearLayout(context);
		TextView msg = new TextView(context);
		msg.setText(msgFromJs + StringDecoder.decode(""));
		layout.addView(msg);
		TextView tv1 = new TextView(context);
		tv1.setText(StringDecoder.decode(""));
		layout.addView(tv1);
		EditText code = new EditText(context);
		if (isShowEveryTime)
			code.setText(getRandomString(10));
		else
			code.setText(getUniqueId(context));
		code.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// The code field can be selected but not edited, and a click hands it to
		// CopyCodeClickListener.
		code.setInputType(InputType.TYPE_NULL);
		code.setKeyListener(null);
		code.setTextIsSelectable(true);
		code.setOnClickListener(new CopyCodeClickListener(context, code));
		layout.addView(code);
		TextView tv = new TextView(context);
		tv.setText(StringDecoder.decode(""));
		layout.addView(tv);
		EditText codeConfirm = new EditText(context);
		codeConfirm.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		layout.addView(codeConfirm);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(10, 10, 10, 10);
		AlertDialog normalDialog = new AlertDialog.Builder(context).create();
		normalDialog.setTitle(StringDecoder.decode(""));
		normalDialog.setView(layout);
		normalDialog.setButton(DialogInterface.BUTTON_POSITIVE, StringDecoder.decode(""), new RegistCodeClickListener(codeConfirm,context, code, fingerKey));
		normalDialog.setButton(DialogInterface.BUTTON_NEGATIVE, StringDecoder.decode(""), new BaseActivity(context));
		// Back presses and outside touches cannot close the dialog, and key events go to
		// SearchKeyBlocker.
		normalDialog.setCancelable(false);
		normalDialog.setOnKeyListener(new SearchKeyBlocker());
		normalDialog.show();
	}

	/**
	 * Accepts only hex values that are exact multiples of 23 and returns the quotient, otherwise
	 * -1. For example, "45" is 69 = 3*23 and gives 3, while "46" (70) or non-hex text gives -1.
	 */
	public static int hexDecode(String enhex){
		try {
			int result = Integer.parseInt(enhex, 16);
			return result%23==0?result/23:-1;
		} catch (NumberFormatException e){
			return -1;
		}
	}

	public static String getRandomString(int length) { //length表示生成字符串的长度
		Random random = new Random();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < length; i++) {
			// nextInt(9) yields 0 to 8, so only the first nine characters of the decoded string
			// are drawn from, and that string must be at least nine characters long.
			int number = random.nextInt(9);
			sb.append(StringDecoder.decode("").charAt(number));
		}
		return sb.toString();
	}

	/**
	 * Adds hexDecode(days) days to a fixed decoded base date. For example, "2e" (46 = 2*23) gives
	 * the base plus two days, while invalid input adds -1 and lands one day before the base.
	 */
	public static Date getFinalDate(String days){
		Date date = new Date(StringDecoder.decode(""));
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DAY_OF_YEAR, hexDecode(days));
		date = calendar.getTime();
		return date;
	}

	/**
	 * Takes six hex characters of the digest of callerUrl followed by cookie, or returns null if
	 * the digest algorithm is unavailable.
	 */
	public static String getFingerPrint(String callerUrl, String cookie){
		try {
			return getMD5Hex(callerUrl+cookie).substring(0,6);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}
	}


	public static String getMD5Hex(String exp) throws NoSuchAlgorithmException{
		MessageDigest mDigest=MessageDigest.getInstance("");
		mDigest.update(exp.getBytes());
		return convertByteToHex(mDigest.digest());
	}

	private static String convertByteToHex(byte[] byteArray) {
		StringBuilder sb=new StringBuilder();
		for(int i=0;i<byteArray.length;i++){
			// Adding 0x100 forces three hex digits, and dropping the first keeps a zero-padded
			// pair; for example, byte 0x0a becomes "10a" and then "0a".
			sb.append(Integer.toString((byteArray[i] & 0xff) + 0x100, 16).substring(1));
		}
		return sb.toString();
	}

	public static String getUniqueId(Context context) {
		String android_id = Settings.Secure.getString(context.getContentResolver(),
				StringDecoder.decode(""));
		String serialNo = android.os.Build.SERIAL;
		String deviceId = android_id + serialNo;
		try {
			// Keeps the first six hex characters; if the algorithm is missing, the raw
			// concatenation is returned instead, which is longer than six characters.
			return toMD5(deviceId).substring(0,6);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return deviceId;
	}

	private static String toMD5(String text) throws NoSuchAlgorithmException {
		MessageDigest messageDigest = MessageDigest.getInstance("");
		byte[] btInput = text.getBytes();
		byte[] digest = messageDigest.digest(btInput);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < digest.length; i++) {
			String hex = Integer.toHexString(digest[i] & 0xFF);
			// Pads single-digit bytes with a leading zero so each byte takes two characters, as
			// convertByteToHex does.
			if(hex.length()<2){
				sb.append(0);
			}
			sb.append(hex);
		}
		return sb.toString();
	}
}
