/*
 * A manual launcher rather than an assertion test: it starts MainActivity as the launcher would,
 * or with a VIEW intent when -Durl is given. It then runs 4 s of main-looper time past the welcome
 * countdown and prints the visible view tree, the web view's URL and any showing alert dialog.
 * Because nothing is asserted, it only fails if startup itself throws.
 */
package app.webshell.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app in Robolectric as the launcher would (or with a VIEW intent for -Durl=...),
 * runs the main looper past the welcome countdown and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // An empty or absent url property selects the launcher intent; any other value becomes a
        // VIEW intent for that address.
        String url = System.getProperty("url", "");
        Intent intent = url.isEmpty()
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        System.out.println("== visible views");
        print(activity.getWindow().getDecorView(), "");
        // The cast throws if the wrapper's view is not an android.webkit.WebView.
        System.out.println("== web view loaded: " + android.webkit.WebView.class.cast(activity.mWebView.getView()).getUrl());
        // Only the newest alert dialog is reported, and only while it is still showing.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
        }
    }

    /**
     * Prints one line per visible view and returns early for an invisible or gone view, which
     * skips its whole subtree. An id of 0 or below prints no name, and the indent grows by two
     * spaces per level of depth.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() <= 0 ? "" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
