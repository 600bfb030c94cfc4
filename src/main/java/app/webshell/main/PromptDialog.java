/*
 * Builds a fixed-width confirm/cancel dialog whose title, HTML message, button texts and listeners
 * are set through chained setters. The constructors size the window from a dimension resource with
 * wrap-content height. onCreate later inflates the layout and reads those fields, so the setters
 * must run before the dialog is first shown. Button taps go to wrapper listeners that call the
 * stored listeners. show refuses to open over a finishing or destroyed Activity, and dismiss
 * swallows exceptions.
 */
package app.webshell.main;

import app.webshell.main.dialog.BaseDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.widget.TextView;

/**
 * A extensible dialog
 */
public class PromptDialog extends BaseDialog {
    protected Resources resources;
    /**
     * These are initial values only: the constructors replace them with the prompt_dialog_width
     * dimension and WRAP_CONTENT, and onCreate passes them to addContentView.
     */
    private int dialogWidth = 0;
    private int dialogHeight = 300;

    private CharSequence title = null;
    private String message = null;
    private CharSequence positiveText = null;
    private CharSequence negativeText = null;
    DialogInterface.OnClickListener positiveListener = null;
    DialogInterface.OnClickListener negativeListener = null;
    /**
     * Holds arbitrary data attached through setTag; closeJsPrompt cancels it when it is a
     * JsResult.
     */
    private Object tag = null;
    protected Context context;

    public PromptDialog(final Context context) {
        super(context, R.style.prompt_dialog_style);
        try {
            this.context = context;
            resources = context.getResources();
            final Window window = getWindow();
            dialogWidth = context.getResources().getDimensionPixelSize(R.dimen.prompt_dialog_width);
            dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT;
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = dialogWidth;
            params.height = dialogHeight;
            window.setAttributes(params);
            // In this variant neither the back key nor an outside touch closes the dialog, so the
            // user must tap one of its buttons.
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        } catch (Exception e) {
            // Any failure while setting up the window is shown in a separate alert dialog instead
            // of being thrown to the caller.
            ShowCommonMessage(context, e.getLocalizedMessage());
        }
    }

    public PromptDialog(final Context context, boolean touchOutClose) {
        super(context, R.style.prompt_dialog_style);
        try {
            this.context = context;
            resources = context.getResources();
            final Window window = getWindow();
            dialogWidth = context.getResources().getDimensionPixelSize(R.dimen.prompt_dialog_width);
            dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT;
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = dialogWidth;
            params.height = dialogHeight;
            window.setAttributes(params);
            // Here a single flag controls both outside-touch and back-key cancellation.
            setCanceledOnTouchOutside(touchOutClose);
            setCancelable(touchOutClose);
        } catch (Exception e) {
            ShowCommonMessage(context, e.getLocalizedMessage());
        }
    }
    public static void ShowCommonMessage(Context context, String message) {
        // Without a context no dialog can be built, so the method returns silently.
        if (context == null){
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.common_message_title))
                .setMessage(message)
                .setIcon(R.drawable.push_icon)
                .setPositiveButton(context.getString(R.string.confirm), new DefaultClickListener())
                .create();
        // The system-alert window type lets this dialog be shown from a context that is not an
        // Activity.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content is built here, on first show, so the values that the chained setters stored
        // before show are the ones displayed.
        View view = initContentView(context);
        addContentView(view, new ViewGroup.LayoutParams(dialogWidth, dialogHeight));
    }

    @Override
    public void show() {
        // The dialog's context must be an Activity; if that Activity is finishing or destroyed,
        // the show is skipped silently.
        Activity a = (Activity) context;
        if (a != null) {
            if (a.isFinishing()) {
                return;
            }
            if (a.isDestroyed()) {
                return;
            }
        }
        super.show();
    }
    private void closeJsPrompt() {
        // Cancelling a pending JsResult tells the page that its prompt was dismissed without a
        // value.
        if (tag instanceof JsResult) {
            ((JsResult) tag).cancel();
        }
    }

    @Override
    public void dismiss() {
        try{
            // Any exception from super.dismiss is ignored, so repeated or late dismiss calls do
            // not crash the caller.
            super.dismiss();
        }catch (Exception e){
        }
    }

    private View initContentView(Context context) {
        // The context is also stored in BaseDialog's mContext field.
        mContext = context;
        View view = View.inflate(context, R.layout.prompt_dialog, null);
        TextView cancelButton = view.findViewById(R.id.cancel);
        TextView confirmButton = view.findViewById(R.id.sure);

        TextView contentText = view.findViewById(R.id.content_text);
        TextView contentTitle = view.findViewById(R.id.tv_tips);

        // The message is rendered as HTML, so markup such as bold tags takes effect and literal
        // angle brackets must be escaped.
        contentText.setText(Html.fromHtml(message));
        contentTitle.setText(title);

        // The confirm wrapper calls positiveListener with which 0, ignores any exception it throws
        // and then dismisses the dialog.
        cancelButton.setOnClickListener(new DialogNegativeClickListener(this));
        confirmButton.setOnClickListener(new DialogPositiveClickListener(this));

        cancelButton.setText(negativeText);
        confirmButton.setText(positiveText);
        return view;
    }

    /**
     * 不显示图标，直接返回本对话框
     */
    public PromptDialog setTitleIcon(final int resId) {
        // Ignores resId and returns this, so chained calls still work.
        return this;
    }

    /**
     * 设置显示的消息
     */
    public PromptDialog setMessageEx(String message) {
        this.message = message;
        return this;
    }

    public PromptDialog setMessageEx(int i) {
        // Resolves the string resource at once, using the Resources saved by the constructor.
        this.message = this.resources.getString(i);
        return this;
    }

    /**
     * 设置确定按钮的标题和点击事件
     */
    public PromptDialog setPositiveButton(String title, DialogInterface.OnClickListener listener) {
        this.positiveText = title;
        this.positiveListener = listener;
        return this;
    }

    /**
     * 设置取消按钮的标题和点击事件
     */
    public PromptDialog setNegativeButton(String title, DialogInterface.OnClickListener listener) {
        this.negativeText = title;
        this.negativeListener = listener;
        return this;
    }

    /**
     * 设置标题
     */
    public PromptDialog setTitleEx(CharSequence title) {
        this.title = title;
        return this;
    }

    public PromptDialog setTitleEx(int i) {
        this.title = this.resources.getString(i);
        return this;
    }

    /**
     * 存放和对话框相关的临时数据
     */
    public PromptDialog setTag(Object object) {
        this.tag = object;
        return this;
    }

    /**
     * 设置对话框的高
     */
    public PromptDialog setHeight(int height) {
        // Applies the height to the window right away and keeps dialogWidth. It does not update
        // dialogHeight, so onCreate still sizes the content view with the earlier height.
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = this.dialogWidth;
        params.height = height;
        window.setAttributes(params);
        return this;
    }

    /**
     * 设置宽和高
     */
    public PromptDialog setSize(int width, int height) {
        // Unlike setHeight, this stores both values, so a later onCreate uses them for the content
        // view as well. For example, setSize(600, 400) gives both the window and the content 600
        // by 400 pixels.
        this.dialogHeight = height;
        this.dialogWidth = width;
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        window.setAttributes(params);
        return this;
    }
}
