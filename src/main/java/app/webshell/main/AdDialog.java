/*
 * A dialog that hosts a native express ad's view, with a positive button and a close button. setAd
 * moves the ad's view into the container, and setPositiveButton sets the label and the listener
 * that the positive click runs. The close button dismisses through DismissClickListener, and the
 * positive button dismisses before calling its listener.
 */
package app.webshell.main;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * A dialog around a native express ad's view, with a positive button and a close button.
 */
public class AdDialog extends Dialog implements View.OnClickListener {
    private final FrameLayout adContainer;
    private final Button positiveButton;
    /**
     * Null until setPositiveButton is called; then a positive click only closes the dialog.
     */
    private DialogInterface.OnClickListener positiveListener;

    public AdDialog(Context context) {
        super(context);
        setContentView(R.layout.ad_dialog);
        adContainer = findViewById(R.id.ad_container);
        positiveButton = findViewById(R.id.ad_positive);
        positiveButton.setOnClickListener(this);
        findViewById(R.id.ad_close).setOnClickListener(new DismissClickListener(this));
    }

    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        positiveButton.setText(text);
        positiveListener = listener;
    }

    public void setAd(TTNativeExpressAd ad) {
        View adView = ad.getExpressAdView();
        // A view can have only one parent, and addView throws if the ad view is still attached to
        // an earlier container.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // Clears any earlier ad, so the container holds one view at a time.
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, so the listener runs with the dialog already closed and receives
        // BUTTON_POSITIVE.
        dismiss();
        if (positiveListener != null) {
            positiveListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
        }
    }
}
