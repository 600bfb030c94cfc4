/*
 * Declares an empty package-private interface with no methods.
 */
package app.webshell.main;

interface DialogHost {
}
