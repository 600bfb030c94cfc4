/*
 * Requests runtime permissions, fetches or decodes images, and saves them as JPEG files, then, by
 * a mode code named way, either adds the file to the media store or starts a share intent aimed at
 * an explicitly named component. saveBitmap runs ImageSaveTask on a new thread.
 * saveToSystemGallery and getBitmap cast their Context to Activity and report through showToast,
 * which runs the toast on the UI thread, so both can be called from a background thread. A long
 * press on the web view is handled by WebImageLongClickListener.
 */
package com.webapp.shell.util;

import app.webshell.main.StringDecoder;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.tencent.smtt.sdk.WebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MediaShare {
    public static void givePermission(Activity activity) {
        // This overload always passes true.
        boolean isCountryCN = true;
        givePermission(activity, isCountryCN);
    }

    public static void givePermission(Activity activity, boolean isCountryCN) {
        // Runs only above Lollipop, that is API 22 and later; on older devices nothing is checked
        // or requested.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            String basePermission = StringDecoder.decode("");
            int permission = ActivityCompat.checkSelfPermission(activity, basePermission);
            String optionalPermission1 = StringDecoder.decode("");
            String optionalPermission2 = StringDecoder.decode("");
            String optionalPermission3 = StringDecoder.decode("");
            String optionalPermission4 = StringDecoder.decode("");
            String requiredPermission = StringDecoder.decode("");
            // Without isCountryCN the optional permissions fall back to the base permission
            int permission2 = ActivityCompat.checkSelfPermission(activity, requiredPermission);
            // With isCountryCN false these four checks all test basePermission, and the request
            // below then holds that permission five times.
            int permission3 = ActivityCompat.checkSelfPermission(activity, isCountryCN ? optionalPermission4 : basePermission);
            int permission4 = ActivityCompat.checkSelfPermission(activity, isCountryCN ? optionalPermission3 : basePermission);
            int permission5 = ActivityCompat.checkSelfPermission(activity, isCountryCN ? optionalPermission1 : basePermission);
            int permission6 = ActivityCompat.checkSelfPermission(activity, isCountryCN ? optionalPermission2 : basePermission);
            // Returns only when all six checks are granted; if any one is denied, all six are
            // requested together.
            if(permission == PackageManager.PERMISSION_GRANTED) {
                if (permission2 == PackageManager.PERMISSION_GRANTED) {
                    if(permission3 == PackageManager.PERMISSION_GRANTED) {
                        if(permission4 == PackageManager.PERMISSION_GRANTED) {
                            if(permission5 == PackageManager.PERMISSION_GRANTED) {
                                if(permission6 == PackageManager.PERMISSION_GRANTED) {
                                    return;
                                }
                            }
                        }
                    }

                }
            }
            // Order here differs from the check order above, and the result callback for request
            // code 1 receives permissions in this order.
            ActivityCompat.requestPermissions(activity, new String[]{
                    isCountryCN ? optionalPermission4 : basePermission,
                    isCountryCN ? optionalPermission3 : basePermission,
                    basePermission,
                    requiredPermission,
                    isCountryCN ? optionalPermission2 : basePermission,
                    isCountryCN ? optionalPermission1 : basePermission,
            }, 1);
        }
    }

    /**
     * isCountryCN has no effect here; only the two decoded permissions are checked and requested.
     */
    public static void givePermissionSimple(Activity activity,boolean isCountryCN) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            String firstPermission = StringDecoder.decode("");
            int permission = ActivityCompat.checkSelfPermission(activity, firstPermission);
            String secondPermission = StringDecoder.decode("");
            int permission2 = ActivityCompat.checkSelfPermission(activity, secondPermission);
            if(permission == PackageManager.PERMISSION_GRANTED) {
                if (permission2 == PackageManager.PERMISSION_GRANTED) {

                    return;
                }
            }

            // Uses the same request code 1 as givePermission, so the result callback cannot tell
            // the two requests apart by code.
            ActivityCompat.requestPermissions(activity, new String[]{
                    firstPermission,
                    secondPermission,
            }, 1);
        }
    }

    public static void setImageLongClickListener(Activity activity, WebView webView) {
        webView.setOnLongClickListener(new WebImageLongClickListener(activity, webView));
    }

    public static void saveBitmap(Activity activity,String url,int way) {
        // ImageSaveTask runs on a new thread, not on the caller's.
        new Thread(new ImageSaveTask(url,activity,way)).start();
    }

    public static void saveToSystemGallery(Context context, Bitmap bmp,int way) {
        String targetPath = StringDecoder.decode("");
        File appDir = new File(targetPath);
        // mkdir creates only the last path segment; if a parent is missing it fails without error,
        // and the file creation below throws and lands in the catch.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Name is the current time in milliseconds plus a suffix, so two saves in the same
        // millisecond write the same file and the second overwrites the first.
        String fileName = System.currentTimeMillis() + StringDecoder.decode("");
        File file = new File(appDir, fileName);
        try {
            if(!file.exists())file.createNewFile();
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // JPEG at quality 100; try-with-resources closes the stream even if compress or
                // flush throws.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            }
            // way 0, 1 and 2 each pick a success toast; any other value writes the file with no
            // toast and no follow-up step.
            if(way==0)showToast(((Activity)context),StringDecoder.decode(""));
            if(way==1)showToast(((Activity)context),StringDecoder.decode(""));
            if(way==2)showToast(((Activity)context),StringDecoder.decode(""));

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure shows an error toast and returns before the media-store or share step;
            // context must be an Activity, since the cast would otherwise throw.
            showToast(((Activity)context),StringDecoder.decode(""));
            return;
        }

        // Runs only after the file was written without error.
        if(way==0)FileUtils.addToMediaStore(context,file);

        if(way==1)
            shareToFriend(context, file);
        if(way==2)
            shareToTimeLine(context, file);
    }

    private static void shareToTimeLine(Context context, File file) {
        try {
            Intent intent = new Intent();
            // An explicit ComponentName sends the intent to one target activity, and no chooser is
            // shown.
            ComponentName comp = new ComponentName(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            intent.setComponent(comp);
            intent.setAction(StringDecoder.decode(""));
            // FileProvider authority is the package name plus a suffix and must match a provider
            // declared in the manifest, or getUriForFile throws IllegalArgumentException.
            Uri u = FileProvider.getUriForFile(context, context.getPackageName()+StringDecoder.decode(""), file);
            intent.putExtra(StringDecoder.decode(""), u);
            intent.setType(StringDecoder.decode(""));
            context.startActivity(intent);
        } catch (Exception e) {
            // Failures such as a missing target activity or a bad authority show the exception
            // message as a long toast.
            ToastUtil.showLongToast(context, e.getMessage());
        }
    }

    private static void shareToFriend(Context context, File file) {
        try {
            Intent intent = new Intent();
            ComponentName comp = new ComponentName(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            intent.setComponent(comp);
            intent.setAction(StringDecoder.decode(""));
            intent.setType(StringDecoder.decode(""));
            // Differs from shareToTimeLine by this extra string and by setting the type before the
            // stream URI.
            intent.putExtra(StringDecoder.decode(""),StringDecoder.decode(""));
            Uri u = FileProvider.getUriForFile(context, context.getPackageName()+StringDecoder.decode(""), file);
            intent.putExtra(StringDecoder.decode(""), u);
            context.startActivity(intent);

        } catch (Exception e) {
            ToastUtil.showLongToast(context, e.getMessage());
        }

    }


    public static Bitmap Base64ToBitmap(String base64Data) {
        Bitmap bmp = null;
        try {
            // Invalid Base64 throws IllegalArgumentException, which is caught, so the method
            // returns null.
            byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
            // decodeByteArray returns null when the bytes are not an image it can read.
            bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * Returns null on a non-200 status, a network or read error, or bytes that do not decode.
     */
    public static Bitmap getBitmap(Context context, String url) {
        URL url1;
        HttpURLConnection conn = null;
        InputStream is = null;
        ByteArrayOutputStream bos = null;
        Bitmap bit = null;
        String errMessage=StringDecoder.decode("");
        try {
            url1 = new URL(url);
            conn = (HttpURLConnection) url1.openConnection();
            conn.setRequestMethod("GET");
            // Sets only a 2-second read timeout; the connect timeout keeps its default.
            conn.setReadTimeout(2000);
            conn.connect();

            if (conn.getResponseCode() == 200) {
                is = conn.getInputStream();
                bos = new ByteArrayOutputStream();
                // Reads 8 KB chunks and keeps the whole body in memory before decoding it.
                byte[] b = new byte[1024 * 8];
                int len;
                while ((len = is.read(b)) != -1) {
                    bos.write(b, 0, len);
                }
                byte[] bytes = bos.toByteArray();
                bit = BitmapFactory.decodeByteArray(bytes,
                        0, bytes.length);
            }

        } catch (Exception e) {
            e.printStackTrace();
            showToast(((Activity)context),errMessage);
        } finally {
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
                // A failed close also shows the error toast, so one request can toast more than
                // once.
                showToast(((Activity)context),errMessage);
                e.printStackTrace();
            }
            try {
                if (bos != null)
                    bos.close();
            } catch (IOException e) {
                showToast(((Activity)context),errMessage);
                e.printStackTrace();
            }
        }
        return bit;
    }

    public static void showToast(final Activity ctx,final String msg)  {
        // runOnUiThread runs at once if already on the UI thread; otherwise it posts to it.
        ctx.runOnUiThread(new ToastRunnable(ctx,msg));
    }

}
