/*
 * Runnable that saves one image to the gallery. When imgUrl contains the decoded marker, it
 * decodes the Base64 text in its second comma-separated part; otherwise it loads the bitmap
 * through MediaShare.getBitmap. It then passes the bitmap and which to saveToSystemGallery.
 */
package com.webapp.shell.util;

import app.webshell.main.StringDecoder;

import android.app.Activity;
import android.graphics.Bitmap;

class ImageSaveTask implements Runnable {
    final String imgUrl;
    final int which;
    final Activity context;

    ImageSaveTask(String imgUrl, Activity context, int which) {
        this.imgUrl = imgUrl;
        this.context = context;
        this.which = which;
    }

    @Override
    public void run() {
        Bitmap bmp =  imgUrl.contains(StringDecoder.decode("")) ? MediaShare.Base64ToBitmap(imgUrl.split(",")[1]):MediaShare.getBitmap(context,imgUrl);
        MediaShare.saveToSystemGallery(context, bmp, this.which);
    }

}
