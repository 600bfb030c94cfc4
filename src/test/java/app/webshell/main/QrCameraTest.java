/*
 * Drives the QR icon from the main page through CameraActivity. A synthetic preview frame carrying
 * a QR code is handed to the shadow camera's callback, and the test expects the decoded address in
 * the main web view. A second test shows that cancelling the tip dialog shown with ads on starts
 * no camera. The camera activity is built from the exact intent the icon started, so it carries
 * whatever extras the main activity supplied.
 */
package app.webshell.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;

import app.webshell.browser.camera.activity.CameraActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class QrCameraTest extends ShellTest {

    /** A camera preview frame (NV21) whose picture is a QR code of the text. */
    private static byte[] frameWithQrCode(String text, int width, int height) throws Exception {
        int side = Math.min(width, height);
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean dark = x < side && y < side && matrix.get(x, y);
                frame[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return frame;
    }

    @Test
    public void scannedAddressIsLoadedInThePage() throws Exception {
        launchToSite();
        // the camera permission the icon asks for (its name is hidden) is granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        activity.findViewById(R.id.QR_code_icon).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), started.getComponent().getClassName());

        // The private camera field is read by reflection, so the test can use the real preview
        // size and invoke its preview callback.
        ActivityController<CameraActivity> camera = Robolectric.buildActivity(CameraActivity.class, started).setup();
        Field field = CameraActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera device = (Camera) field.get(camera.get());
        Camera.Size size = device.getParameters().getPreviewSize();
        byte[] frame = frameWithQrCode("http://localhost/scanned", size.width, size.height);
        shadowOf(device).invokePreviewCallback(frame);
        // One decoded frame finishes the camera activity and loads the text as the main page's
        // URL.
        assertTrue(camera.get().isFinishing());
        assertEquals("http://localhost/scanned", loadedUrl());
        // the page moves on before the camera is released; a second frame with the code loads nothing
        webView().loadUrl("http://localhost/next");
        shadowOf(device).invokePreviewCallback(frame);
        assertEquals("http://localhost/next", loadedUrl());
    }

    @Test
    public void cancellingTheCameraTipOpensNoCamera() {
        // With the ad flag on, clicking the icon shows a PromptDialog tip before any camera;
        // cancelling it must leave no started activity.
        AppFlags.replaceflag_IS_SHOW_AD = true;
        launchToSite();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        activity.findViewById(R.id.QR_code_icon).performClick();
        PromptDialog tip = (PromptDialog) latestDialog();
        tip.findViewById(R.id.cancel).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
