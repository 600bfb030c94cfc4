/*
 * Opens the container's search, prefilled with the container's current url, when clicked.
 */
package app.browser.core.web;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final WebViewContainer container;

    SearchClickListener(WebViewContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View view) {
        container.showSearch(container.url);
    }
}
