/*
 * Exercises the shell's utility classes one at a time, each test standing alone. Tests that need a
 * live activity call launchToSite, and the others use only the Robolectric application. Several
 * classes keep static state (ConfigCache.cacheConfig, ToastUtil.toast, the pooled executor), which
 * the tests touch directly and clear where the result depends on a fresh start. Toast checks read
 * Robolectric's ShadowToast record of the latest toast, and asynchronous work is awaited with a
 * latch, a join or idle.
 */
package com.webapp.shell.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.browser.core.web.WebViewContainer;
import app.webshell.main.BaseApplication;
import app.webshell.main.R;
import app.webshell.main.ShellTest;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ComponentsTest extends ShellTest {

    @Test
    public void webViewContainerLaysThePageBelowTheTopBar() {
        launchToSite();
        WebViewContainer container = new WebViewContainer(activity);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getWebView().getLayoutParams();
        // The page's top margin equals the top bar height, so the page starts just below the bar.
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.top_bar_height), params.topMargin);
        // The container stores itself as its view's tag, so it can be found again from the view
        // alone.
        assertEquals(container, container.getView().getTag());
        // performClick returns true only when a click listener ran, so this proves the search
        // background reacts to taps.
        assertTrue(container.getView().findViewById(R.id.rl_searchbg).performClick());
    }

    @Test
    public void renderViewDrawsTheCallbacksFramesAndItsThreadStopsWithTheSurface() throws Exception {
        RenderView view = new RenderView(RuntimeEnvironment.getApplication());
        StringBuilder drawn = new StringBuilder();
        // Each frame appends its delta and ';', so "16;" means exactly one frame with a delta of
        // 16.
        view.addRenderCallback((Canvas canvas, long delta) -> drawn.append(delta).append(';'));
        // render is called directly on a plain Canvas, without any surface.
        view.render(new Canvas(), 16);
        assertEquals("16;", drawn.toString());
        // The calls follow the surface lifecycle order, and nothing is asserted: the test fails
        // only if one of them throws or never returns.
        view.surfaceCreated(view.getHolder());
        view.pause();
        view.resume();
        view.surfaceDestroyed(view.getHolder());
    }

    @Test
    public void toastsUseTheToastLayout() {
        Context context = RuntimeEnvironment.getApplication();
        // The shown toast uses the custom layout, whose toast_name TextView carries the message.
        ToastUtil.showToast(context, 1, "laid out", 0, 0);
        View view = ShadowToast.getLatestToast().getView();
        assertEquals("laid out", ((TextView) view.findViewById(R.id.toast_name)).getText().toString());
        CustomToast toast = new CustomToast(context);
        toast.setText("custom");
        // messageView is read directly, which works from this package.
        assertEquals("custom", toast.messageView.getText().toString());
        CustomToast.showToast(context, "through ToastUtil", 0);
        assertEquals("through ToastUtil", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toastFromAThreadWithoutALooperShowsOnTheMainThread() throws Exception {
        // Clearing the shared toast means no toast left by an earlier test is reused.
        ToastUtil.toast = null;
        // The new thread has no Looper, and Android's Toast cannot be built on such a thread, so
        // show has to pass the work to the main thread.
        Thread thread = new Thread(() -> ToastUtil.show(RuntimeEnvironment.getApplication(), "from a thread"));
        // As a daemon, a hung thread cannot keep the JVM alive. The 2 s join and the isAlive check
        // prove that show returns without blocking.
        thread.setDaemon(true);
        thread.start();
        thread.join(2000);
        assertFalse(thread.isAlive());
        // Running the main looper lets the posted toast appear before its text is read.
        idle(10);
        assertEquals("from a thread", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fileSizesAndFolderSizes() throws Exception {
        File folder = Files.createTempDirectory("sizes").toFile();
        Files.write(new File(folder, "a").toPath(), new byte[1500]);
        new File(folder, "sub").mkdir();
        Files.write(new File(folder, "sub/b").toPath(), new byte[500]);
        // 1500 bytes at the top level plus 500 in sub gives 2000, so the size counts files in
        // subfolders too.
        assertEquals(2000, FileUtils.getFolderSize(folder.getPath()));
        // Zero bytes formats as an empty string.
        assertEquals("", FileUtils.formatFileSize(0));
        // Two bytes format as the bare number, with no unit.
        assertEquals("2", StorageUtils.formatSize(2));
        assertTrue(FileUtils.createRootPath(RuntimeEnvironment.getApplication()).length() > 0);
    }

    @Test
    public void configIsSetReadReloadedAndCleared() {
        Context context = RuntimeEnvironment.getApplication();
        ConfigCache.SetConfig(context, "k", "v");
        ConfigCache.SetConfig(context, "n", 7L);
        // With only the in-memory cache cleared, GetConfig returns the default "d". This shows
        // GetConfig reads the cache and not storage.
        ConfigCache.cacheConfig.clear();
        assertEquals("d", ConfigCache.GetConfig(context, "k", "d"));
        // Reloading from storage brings k and n back, so SetConfig had also written them through.
        ConfigCache.GetAllConfig(context);
        assertEquals("v", ConfigCache.GetConfig(context, "k"));
        assertEquals(7L, ConfigCache.GetConfig(context, "n", 0L));
        ConfigCache.ClearConfig(context, "k");
        // After ClearConfig the two-argument getter gives "" for the missing key.
        assertEquals("", ConfigCache.GetConfig(context, "k"));
        ConfigCache.cacheConfig.clear();
        // Clearing the cache and reloading again shows k is gone from storage as well, while n
        // keeps its value of 7.
        ConfigCache.GetAllConfig(context);
        assertEquals("", ConfigCache.GetConfig(context, "k"));
        assertEquals(7L, ConfigCache.GetConfig(context, "n", 0L));
    }

    @Test
    public void singleThreadExecutorRunsTasksInOrder() throws Exception {
        StringBuffer order = new StringBuffer();
        CountDownLatch done = new CountDownLatch(1);
        // This pool is shared, so tasks from other tests could run on the same thread.
        SingleThreadExecutor executor = ThreadPoolHolder.getThreadProxyPool();
        executor.execute(() -> order.append('a'));
        // A null task must be accepted without stopping the worker, since 'b' is still expected
        // after it.
        executor.execute(null);
        executor.execute(() -> {
            order.append('b');
            done.countDown();
        });
        // The latch waits up to 5 s for the last task. "ab" then proves the tasks kept their
        // submission order.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("ab", order.toString());
    }

    @Test
    public void loggerIsSilentUnlessDebugWasOnAtStart() {
        // The debug flag is read as false, and an error logged then leaves nothing under the tag
        // "spn".
        assertEquals(false, BaseApplication.debugEnabled);
        Logger.e("not shown");
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("spn").isEmpty());
    }
}
