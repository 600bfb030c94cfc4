/*
 * Declares an empty package-private class with no members.
 */
package com.webapp.shell.util;

class EmptyHolder {
}
