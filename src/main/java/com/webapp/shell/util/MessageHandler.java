/*
 * Callback that receives an android.os.Message to handle.
 */
package com.webapp.shell.util;

import android.os.Message;

public interface MessageHandler {
	public void handleMsg(Message msg);
}
