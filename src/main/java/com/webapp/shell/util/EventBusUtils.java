/*
 * Thin wrappers over the default EventBus; register checks first because EventBus throws when the
 * same subscriber is registered twice.
 */
package com.webapp.shell.util;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void sendEvent(AdEvent<?> event) {
        EventBus.getDefault().post(event);
    }
}
