/*
 * Writes base64 data as a file in the app's external downloads folder, then toasts either the
 * file's absolute path or the error's message. It is a Runnable, so the caller picks the thread it
 * runs on.
 */
package app.browser.core.web;

import com.webapp.shell.util.ToastUtil;

import android.content.Context;
import android.os.Environment;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves a blob download's base64 data as a file under the app's download folder.
 */
class ImageSaveTask implements Runnable {
    final Context context;
    final String title;
    final String base64Data;

    ImageSaveTask(Context context, String title, String base64Data) {
        this.context = context;
        this.title = title;
        this.base64Data = base64Data;
    }

    @Override
    public void run() {
        // Everything up to the first comma is dropped, so "data:image/png;base64,AAAA" keeps only
        // "AAAA". Input without a comma is decoded whole.
        String data = base64Data.contains(",") ? base64Data.substring(base64Data.indexOf(',') + 1) : base64Data;
        // getName keeps only the last path segment, so a title of "a/b.png" writes b.png inside
        // the folder.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), new File(title).getName());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.decode(data, Base64.DEFAULT));
            ToastUtil.showToast(context, file.getAbsolutePath());
        } catch (Exception e) {
            // String.valueOf turns a null message into "null" instead of throwing.
            ToastUtil.showToast(context, String.valueOf(e.getMessage()));
        }
    }
}
