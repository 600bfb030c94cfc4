/*
 * String constants name preference keys, beside one mutable static int that any code can change
 * while the app runs.
 */
package app.browser.core.config;

public class PrefKeys {
    public static final String TEXT_SIZE = "text_size";
    public static final String NO_HISTORY = "no_history";
    // 0: always load images, 1: only on Wi-Fi, else never
    public static int NETWORK_IMAGE_MODE = 0;
}
