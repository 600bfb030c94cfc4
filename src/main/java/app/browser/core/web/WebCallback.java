/*
 * Declares an empty package-private interface with no methods.
 */
package app.browser.core.web;

interface WebCallback {
}
