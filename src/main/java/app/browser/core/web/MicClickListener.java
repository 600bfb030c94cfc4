/*
 * Opens the container's search with an empty query when its view is clicked.
 */
package app.browser.core.web;

import android.view.View;

class MicClickListener implements View.OnClickListener {
    final WebViewContainer container;

    MicClickListener(WebViewContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View view) {
        container.showSearch("");
    }
}
