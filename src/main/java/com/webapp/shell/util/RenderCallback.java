/*
 * Callback that draws one frame onto a Canvas given a time value.
 */
package com.webapp.shell.util;

import android.graphics.Canvas;

public interface RenderCallback {
    public void onRender(Canvas canvas, long deltaTime);
}
