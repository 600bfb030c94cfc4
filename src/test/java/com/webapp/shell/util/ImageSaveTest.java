/*
 * Checks that pictures are saved as JPEG and then announced to the gallery (mode 0) or shared
 * (mode 1), and that MediaShare.getBitmap fetches pictures from a local server or toasts on
 * failure. The save folder resolves to the file system's root, so each test first records the
 * numbered files already there. savedJpeg then finds exactly one new file and checks its JPEG
 * header, and the @After method deletes the new files again. Input pictures are a tiny PNG built
 * in memory, sent either as a data URL or served over HTTP.
 */
package com.webapp.shell.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;

import app.webshell.main.ShellTest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ImageSaveTest extends ShellTest {
    /**
     * Numbered files that existed before the save, so files from outside the test are neither
     * counted nor deleted.
     */
    private final List<File> before = new ArrayList<>();

    /** saveToSystemGallery writes under the hidden target folder: "" here, so the file system's root. */
    private List<File> newPictures() {
        List<File> found = new ArrayList<>();
        // listFiles returns null when the path cannot be listed, and the empty array covers that
        // case.
        File[] files = new File("/").listFiles();
        for (File file : files == null ? new File[0] : files) {
            // Saved pictures have all-digit names, so only such files count.
            if (file.isFile() && file.getName().matches("\\d+") && !before.contains(file)) {
                found.add(file);
            }
        }
        return found;
    }

    @After
    public void removePictures() {
        // Deletes only the numbered files that did not exist before.
        newPictures().forEach(File::delete);
    }

    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 4×4 bitmap compressed as PNG. The width of 4 is what the fetch test checks after the
        // round trip.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private File savedJpeg() throws Exception {
        List<File> pictures = newPictures();
        assertEquals(1, pictures.size());
        byte[] bytes = Files.readAllBytes(pictures.get(0).toPath());
        // Every JPEG starts with the bytes FF D8, so a PNG input proves the picture was
        // re-encoded.
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
        return pictures.get(0);
    }

    @Test
    public void pictureIsSavedAsJpegAndAddedToTheGallery() throws Exception {
        launchToSite();
        before.addAll(newPictures());
        // every address counts as a data URL here (the test for it is a hidden string), so pictures come as data
        new ImageSaveTask("data:image/png;base64," + Base64.encodeToString(png(), Base64.NO_WRAP), activity, 0).run();
        // Idling lets anything the task posted to the main thread finish before the checks.
        idle(10);
        savedJpeg();
        Intent broadcast = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        // The gallery broadcast's data path is "/" and the numeric file name, matching where the
        // file was written.
        assertTrue(broadcast.getData().getPath().matches("/\\d+"));
    }

    @Test
    public void dataUrlPictureIsSharedThroughTheFileProvider() throws Exception {
        launchToSite();
        before.addAll(newPictures());
        String data = "data:image/png;base64," + Base64.encodeToString(png(), Base64.NO_WRAP);
        new ImageSaveTask(data, activity, 1).run();
        savedJpeg();
        Intent share = shadowOf(activity).getNextStartedActivity();
        Uri uri = share.getParcelableExtra("");
        assertNotNull(uri);
        // The shared URI's authority is the app's package name, the authority of its content
        // provider.
        assertEquals("app.webshell.main", uri.getAuthority());
    }

    @Test
    public void pictureIsFetchedOrTheFailureToasted() throws Exception {
        launchToSite();
        String url = serve(Map.of("/pic.png", png()), Map.of()) + "/pic.png";
        assertEquals(4, MediaShare.getBitmap(activity, url).getWidth());
        // Stopping the server while keeping its port makes the second fetch fail to connect.
        server.stop(0);
        Bitmap bitmap = MediaShare.getBitmap(activity, "http://127.0.0.1:" + server.getAddress().getPort() + "/gone.png");
        server = null;
        idle(10);
        // A failed fetch gives null and shows an empty toast.
        assertEquals(null, bitmap);
        assertEquals("", ShadowToast.getTextOfLatestToast());
    }
}
