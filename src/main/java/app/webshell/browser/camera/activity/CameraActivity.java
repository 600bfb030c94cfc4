/*
 * Scans QR codes from a full-screen camera preview. On the first successful read it posts the text
 * as an AdEvent carrying loadUrlCode and closes. The camera is opened in onResume and released in
 * onPause. The surface callback attaches the preview once the surface exists, and every preview
 * frame goes to one reused QRCodeReader.
 */
package app.webshell.browser.camera.activity;

import app.webshell.main.BaseApplication;
import com.webapp.shell.util.AdEvent;
import com.webapp.shell.util.EventBusUtils;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * Reads a QR code from the camera's preview, posts its text as an AdEvent with loadUrlCode, and finishes.
 */
public class CameraActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private Camera camera;
    /**
     * A single reader serves every frame and is reset after each attempt.
     */
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView preview = new SurfaceView(this);
        preview.getHolder().addCallback(this);
        setContentView(preview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opened here rather than in onCreate, so that a resume reacquires the device that onPause
        // released.
        camera = Camera.open();
        camera.setPreviewCallback(this);
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            // The callback is cleared first, so no frame is delivered while the camera is being
            // released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Set to null so a later onPause skips the release.
            camera = null;
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            // Without a preview display no frames arrive, so the activity closes instead of
            // waiting.
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (isFinishing()) {
            return; // the code was read already
        }
        // The crop covers the whole preview size, from 0,0 to width by height, so none of the
        // frame is cut away. The frame is not mirrored.
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            EventBusUtils.sendEvent(new AdEvent<>(BaseApplication.loadUrlCode, result.getText()));
            // finish() makes isFinishing() true, so frames that are already queued return early
            // and only one event is ever sent.
            finish();
        } catch (ReaderException e) {
            // no code in this frame: wait for the next one
        } finally {
            // Runs whether or not a code was found, so the reader starts clean for the next frame.
            reader.reset();
        }
    }
}
