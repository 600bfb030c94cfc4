/*
 * A Dialog built with a theme resource that keeps its Context in mContext for subclasses to use.
 */
package app.webshell.main.dialog;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {
    protected Context mContext;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }
}
