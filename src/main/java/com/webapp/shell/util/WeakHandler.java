package com.webapp.shell.util;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler that holds its callback only weakly, so the callback can still be garbage collected.
 */

public class WeakHandler extends Handler {

	private final WeakReference<MessageHandler> callbackRef;

	public WeakHandler(MessageHandler callback) {
		this.callbackRef = new WeakReference<MessageHandler>(callback);
	}

	@Override
	public void handleMessage(Message msg) {
		MessageHandler callback = callbackRef.get();
		if (callback != null && msg != null){
			callback.handleMsg(msg);
		}
	}
}
