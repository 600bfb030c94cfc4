/*
 * Lazily creates one shared SingleThreadExecutor built with arguments 5, 10 and 3L. The lock makes
 * concurrent first calls still produce a single instance.
 */
package com.webapp.shell.util;

public class ThreadPoolHolder {
    private static Object lock= new Object();
    private static SingleThreadExecutor threadProxyPool;


    public static SingleThreadExecutor getThreadProxyPool (){
        synchronized (lock) {
            if (threadProxyPool == null) {
                threadProxyPool =
                        new SingleThreadExecutor(5, 10, 3L);
            }
            return threadProxyPool;
        }
    }

}
