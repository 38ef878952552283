package app.core;

import java.util.List;

public final class AppConfig {
    public static final AppConfig INSTANCE
            = null;

    public static List<String> purchaseIds
            = n.l.c.d(new String[]{"purchase_id_one", "purchase_id_two", "purchase_id_three"});

    /**
     * StoreClickListener passes this URL on when the rate dialog's store button is tapped.
     */
    public static String storeUrl
            = "https://play.google.com/store/apps/details?id=com.example.livewall";
}
