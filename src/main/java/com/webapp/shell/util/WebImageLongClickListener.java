/*
 * Long-press listener for a WebView that offers a four-option image menu when the pressed element
 * is an image. It first asks the hosting MainActivity for permission and lets the press fall
 * through when that check fails or the target is not an image. When the save-picture flag is off
 * it consumes image presses without showing anything; otherwise it requests media permission and
 * opens a single-choice dialog whose choices go to ImageChoiceClickListener along with the hit
 * result.
 */
package com.webapp.shell.util;

import app.webshell.main.AppFlags;
import app.webshell.main.MainActivity;
import app.webshell.main.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.tencent.smtt.sdk.WebView;

class WebImageLongClickListener implements View.OnLongClickListener {

    final Activity context;

    final WebView webView;

    WebImageLongClickListener(Activity context, WebView webView) {
        this.context = context;

        this.webView = webView;

    }

    @Override
    public boolean onLongClick(View pView) {

        // The context must be a MainActivity or this cast throws; false leaves the long press to
        // default handling.
        if (!((MainActivity) context).checkPermission()) {
            return false;
        }

        // 获取被长按的对象
        WebView.HitTestResult result = webView.getHitTestResult();
        // Both a plain image and an image inside a link take the image menu; other hits return
        // false.
        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

            // 若开关关闭，直接返回true,不保存图片
            if (!AppFlags.replaceflag_IS_SAVEPIC) {
                // Returning true still consumes the press, so no default long-press handling runs
                // on images.
                return true;
            }

            //权限检测
            MediaShare.givePermission(context);

            String msg1 = context.getString(R.string.image_option_first);
            String msg2 = context.getString(R.string.image_option_second);
            String msg3 = context.getString(R.string.image_option_third);
            String msg4 = context.getString(R.string.image_option_fourth);

            // The order of these four strings sets the indexes ImageChoiceClickListener receives.
            String[] msgArray = new String[]{msg1, msg2, msg3, msg4};

            // Item 0 starts checked, and the listener gets this object and the hit result so it
            // can act on the pressed image.
            AlertDialog imageDialog = new AlertDialog.Builder(context).setSingleChoiceItems(msgArray, 0, new ImageChoiceClickListener(this, result)).create();
            imageDialog.setCancelable(true);
            String title = context.getString(R.string.image_option_title);
            imageDialog.setTitle(title);
            imageDialog.show();

            return true;
        } else {
            return false;
        }
    }

}
