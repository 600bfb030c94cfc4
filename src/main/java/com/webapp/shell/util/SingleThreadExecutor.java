/*
 * Runs tasks one at a time on a single worker, created on first use and recreated if shut down;
 * null tasks are ignored.
 */
package com.webapp.shell.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SingleThreadExecutor {
	private ExecutorService threadPoolExecutor;

	public SingleThreadExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
	}

	public void execute(Runnable runnable) {
		if (runnable == null) {
			return;
		}
		if (threadPoolExecutor == null || threadPoolExecutor.isShutdown()) {
			threadPoolExecutor = Executors.newSingleThreadExecutor();
		}
		threadPoolExecutor.execute(runnable);
	}
}
