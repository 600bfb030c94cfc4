/*
 * A one-method callback that hands a result back as an untyped Object.
 */
package app.browser.core.util;

public interface ResultCallback {
    /**
     * Callers must cast obj themselves; PermissionResultListener, for one, unboxes it as a
     * boolean.
     */
    void CallBack(Object obj);
}
