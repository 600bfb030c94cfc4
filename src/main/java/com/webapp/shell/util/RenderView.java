/*
 * Owns one RenderThread for each surface lifetime: surfaceCreated starts a new thread,
 * surfaceDestroyed stops it and waits for it to end, and pause and resume flip its paused flag in
 * between. The UI side changes the thread's flags only while holding LOCK and wakes waiters with
 * notifyAll.
 */
package com.webapp.shell.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

/**
 * A SurfaceView that RenderThread draws while its surface exists: the background, then each RenderCallback's frame.
 */
public class RenderView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * The lock is static, so every RenderView shares one monitor, and notifyAll from one view
     * wakes threads waiting on LOCK for any view.
     */
    static final Object LOCK = new Object();
    boolean renderEnabled = true;
    private final List<RenderCallback> callbacks = new ArrayList<>();
    private RenderThread renderThread;

    public RenderView(Context context) {
        this(context, null);
    }

    public RenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void addRenderCallback(RenderCallback callback) {
        callbacks.add(callback);
    }

    protected void doDrawBackground(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
    }

    void render(Canvas canvas, long deltaTime) {
        for (RenderCallback callback : callbacks) {
            callback.onRender(canvas, deltaTime);
        }
    }

    /**
     * Does nothing before the surface exists or after it is destroyed, because renderThread is
     * null then; resume behaves the same way.
     */
    public void pause() {
        synchronized (LOCK) {
            if (renderThread != null) {
                renderThread.paused = true;
            }
        }
    }

    public void resume() {
        synchronized (LOCK) {
            if (renderThread != null) {
                renderThread.paused = false;
                LOCK.notifyAll();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        renderThread = new RenderThread(this);
        renderThread.setRun(true);
        renderThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        synchronized (LOCK) {
            // paused is cleared and waiters are woken together with the stop flags, so a thread
            // blocked on LOCK is released instead of being left waiting.
            renderThread.setRun(false);
            renderThread.stopped = true;
            renderThread.paused = false;
            LOCK.notifyAll();
        }
        try {
            // The join happens outside the synchronized block, so LOCK is free while the UI thread
            // waits for the render thread to end.
            renderThread.join();
        } catch (InterruptedException e) {
            // The interrupt flag is restored for the caller, and renderThread is still cleared
            // below.
            Thread.currentThread().interrupt();
        }
        renderThread = null;
    }
}
