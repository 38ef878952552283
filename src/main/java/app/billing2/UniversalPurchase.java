/*
 * Value object for one purchase: id, name, token and price strings. Equality and hashing go field
 * by field, so equal purchases match in collections such as the purchases list.
 */
package app.billing2;

import kotlin.jvm.internal.Intrinsics;

public final class UniversalPurchase {
    public final String price;
    public final String productId;
    public final String productName;
    public final String purchaseToken;

    public UniversalPurchase(String id, String name, String token, String price) {
        this.productId = id;
        this.productName = name;
        this.purchaseToken = token;
        this.price = price;
    }

    public boolean equals(Object other) {
        // The same reference is equal at once; otherwise all four fields must match, with
        // Intrinsics.areEqual treating two nulls as equal.
        if (this != other) {
            if (other instanceof UniversalPurchase) {
                UniversalPurchase universalPurchase = (UniversalPurchase) other;
                if (Intrinsics.areEqual(this.productId, universalPurchase.productId) && Intrinsics.areEqual(this.productName, universalPurchase.productName) && Intrinsics.areEqual(this.purchaseToken, universalPurchase.purchaseToken) && Intrinsics.areEqual(this.price, universalPurchase.price)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.productId;
        int i = 0;
        // Uses the standard 31-multiplier combination, with null fields counting as 0. For
        // example, if only price is non-null, the result is ((0*31+0)*31+0)*31+p, which is just
        // price.hashCode(), consistent with equals.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.productName;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.purchaseToken;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.price;
        if (str4 != null) {
            i = str4.hashCode();
        }
        return hashCode3 + i;
    }

    public String toString() {
        // Output looks like UniversalPurchase(id=a, name=b, token=c, price=d); null fields print
        // as null.
        StringBuilder sb = new StringBuilder();
        sb.append("UniversalPurchase(id=");
        sb.append(this.productId);
        sb.append(", name=");
        sb.append(this.productName);
        sb.append(", token=");
        sb.append(this.purchaseToken);
        sb.append(", price=");
        sb.append(this.price);
        sb.append(")");
        return sb.toString();
    }
}
