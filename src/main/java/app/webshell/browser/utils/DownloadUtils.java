/*
 * Keeps a static map from a download's URL to the Content-Disposition value given for it.
 */
package app.webshell.browser.utils;

import java.util.Hashtable;
import java.util.Map;

public class DownloadUtils {
    // the file name that a download's Content-Disposition gave, by its URL
    static final Map<String, String> endLocalNames = new Hashtable<>();

    public static void putEndLocalName(String url, String disposition) {
        // Hashtable rejects nulls, so a null url or disposition throws NullPointerException. A
        // repeated url replaces the earlier value.
        endLocalNames.put(url, disposition);
    }
}
