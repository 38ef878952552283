/*
 * Purchase states; BillingInit maps ordinals 0 and 1 to the pro flag, so their order matters.
 */
package app.billing2;

public enum PurchaseStatus {
    HAS_PURCHASES,
    NO_PURCHASES,
    UNKNOWN,
    ERROR;
}
