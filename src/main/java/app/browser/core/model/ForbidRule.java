/*
 * Declares an empty model type with no fields and no behavior.
 */
package app.browser.core.model;

public class ForbidRule {
}
