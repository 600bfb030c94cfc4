/*
 * Drives a RenderView at roughly 60 frames per second: each loop, under RenderView.LOCK, it waits
 * while paused, then if rendering is on, locks the canvas, draws the background and, when enabled,
 * the frame with milliseconds since the thread started, and posts it. The view is held weakly; if
 * it or its holder is gone, rendering switches off until setRun turns it back on.
 */
package com.webapp.shell.util;

import app.webshell.main.StringDecoder;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import java.lang.ref.WeakReference;

/**
 * 渲染线程
 */
class RenderThread extends Thread {
    private WeakReference<RenderView> renderViewRef;
    boolean shouldRender = false;
    boolean stopped = false;
    boolean paused = false;
    /**
     * Integer division gives 16 ms, so the loop runs a little above 60 frames per second before
     * draw time.
     */
    private static final long FRAME_DELAY_MS = 1000/60;

    public RenderThread(RenderView renderView) {
        super(StringDecoder.decode(""));
        renderViewRef = new WeakReference<>(renderView);
    }

    private SurfaceHolder getSurfaceHolder() {
        return getRenderView() != null ? getRenderView().getHolder() : null;
    }

    private RenderView getRenderView() {
        return renderViewRef.get();
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();

        while (!stopped) {
            synchronized (RenderView.LOCK) {
                // Waiting releases LOCK; another thread must clear paused and notify on LOCK to
                // resume.
                while (paused) {
                    try {
                        RenderView.LOCK.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                if (shouldRender) {
                    if (getSurfaceHolder() != null && getRenderView() != null) {
                        Canvas canvas = getSurfaceHolder().lockCanvas();
                        if (canvas != null) {
                            getRenderView().doDrawBackground(canvas);
                            if (getRenderView().renderEnabled) {
                                getRenderView().render(canvas, System.currentTimeMillis() - now);
                            }
                            getSurfaceHolder().unlockCanvasAndPost(canvas);
                        }
                    } else {
                        shouldRender = false;
                    }
                }
            }

            try {
                Thread.sleep(FRAME_DELAY_MS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void setRun(boolean shouldRender) {
        this.shouldRender = shouldRender;
    }
}
