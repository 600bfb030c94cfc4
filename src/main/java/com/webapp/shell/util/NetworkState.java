/*
 * A public static Wi-Fi flag that any code may set or read; it starts false.
 */
package com.webapp.shell.util;

public class NetworkState {
    public static boolean isWifiAvailable;
}
