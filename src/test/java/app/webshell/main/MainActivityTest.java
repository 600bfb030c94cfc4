/*
 * Launches MainActivity through BaseApplication, runs 4 s of looper time and expects the welcome
 * gone and the home URL loaded with the device's unique id as its query.
 */
package app.webshell.main;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.webapp.shell.util.DeviceRegistration;

import org.junit.Test;

public class MainActivityTest extends ShellTest {

    @Test
    public void startsThroughTheApplicationAndLoadsHomeWithDeviceIdAfterWelcome() {
        launch();
        assertEquals(BaseApplication.class, activity.getApplication().getClass());
        idle(4000);
        assertEquals(View.GONE, activity.mWelcomeView.getVisibility());
        assertEquals("http://localhost/home?" + DeviceRegistration.getUniqueId(activity), loadedUrl());
    }
}
