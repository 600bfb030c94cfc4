/*
 * Single-method callback that delivers a Boolean result, which may be null.
 */
package com.webapp.shell.util;

public interface BooleanCallback {
    void CallBack(Boolean result);
}
