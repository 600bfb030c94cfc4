/*
 * An event posted on the event bus, carrying an int code and an optional payload; the one-argument
 * constructor leaves data null.
 */
package com.webapp.shell.util;

public class AdEvent<T> {
    private final int code;
    private T data;

    public AdEvent(int code) {
        this.code = code;
    }

    public AdEvent(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
