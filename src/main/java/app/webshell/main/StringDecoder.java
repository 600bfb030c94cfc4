/*
 * Returns its argument unchanged, so callers get back exactly the text they pass in.
 */
package app.webshell.main;

/**
 * Holds the place of the app's hidden strings: hands back what it is given.
 */
public class StringDecoder {
    public static String decode(String text) {
        return text;
    }
}
