/*
 * Both read 0 if they are used before AppInitializer.initApp runs.
 */
package com.webapp.shell.util;

/**
 * The screen's size in pixels, set from the display metrics when the app starts.
 */
public class ScreenUtil {
    public static int screenWidth;
    public static int screenHeight;
}
