/*
 * When run, ends the pull-to-refresh indicator on the WebRefreshHandler's layout.
 */
package app.webshell.main;

class RefreshCompleteRunnable implements Runnable {
    final WebRefreshHandler refreshHandler;

    RefreshCompleteRunnable(WebRefreshHandler refreshHandler) {
        this.refreshHandler = refreshHandler;
    }

    @Override
    public void run() {
        refreshHandler.refreshLayout.refreshComplete();
    }
}
