/*
 * Reuses LawsLinkListener's show-then-load behavior, overriding only pageUrl, the source of the
 * page it loads.
 */
package app.webshell.main;

class PrivacyLinkListener extends LawsLinkListener {
    PrivacyLinkListener(MainActivity mainActivity) {
        super(mainActivity);
    }

    @Override
    String pageUrl() {
        return StringDecoder.decode("");
    }
}
