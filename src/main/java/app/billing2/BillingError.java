/*
 * Billing failure kinds handed to the manager's error handler: already owned, canceled, or other.
 */
package app.billing2;

public enum BillingError {
    ERROR_ALREADY_OWNED,
    ERROR_CANCELED,
    ERROR_OTHER;
}
