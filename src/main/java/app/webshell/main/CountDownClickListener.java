/*
 * Adds nothing to WelcomeImageClickListener; it passes the activity and the first-start flag
 * straight through.
 */
package app.webshell.main;

class CountDownClickListener extends WelcomeImageClickListener {
    CountDownClickListener(MainActivity mainActivity, boolean isFirstStart) {
        super(mainActivity, isFirstStart);
    }
}
