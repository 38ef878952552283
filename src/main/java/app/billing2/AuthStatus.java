/*
 * Three authentication outcomes: completed, failed, or not yet known.
 */
package app.billing2;

public enum AuthStatus {
    AUTH_COMPLETED,
    AUTH_ERROR,
    UNKNOWN;
}
