/*
 * Callback interface with one method that receives a tag string.
 */
package com.webapp.shell.util;

public interface JsCallback {
	public void onJsFunctionCalled(String tag); 
}
