package app.webshell.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;


import com.webapp.shell.util.DeviceRegistration;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static String loadedUrl(MainActivity activity) {
        return shadowOf((WebView) activity.mLookLook.getView()).getLastLoadedUrl();
    }

    @Test
    public void startsThroughTheApplicationAndLoadsHomeWithDeviceIdAfterWelcome() {
        AppFlags.replaceflag_mHomeUrl = "http://localhost/home";
        MainActivity activity = launch();
        assertEquals(BaseApplication.class, activity.getApplication().getClass());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, activity.mWelcomeView.getVisibility());
        assertEquals("http://localhost/home?" + DeviceRegistration.getUniqueId(activity), loadedUrl(activity));
    }
}
