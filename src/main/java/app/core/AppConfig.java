package app.core;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AppConfig {
    public static final AppConfig INSTANCE
            = null;

    public static List<String> purchaseIds
            = CollectionsKt.listOf(new String[]{"purchase_id_one", "purchase_id_two", "purchase_id_three"});

    /**
     * StoreClickListener passes this URL on when the rate dialog's store button is tapped.
     */
    public static String storeUrl
            = "https://play.google.com/store/apps/details?id=com.example.livewall";

    /**
     * The content server that WallpaperRepository asks for the catalogue (stubs/ContentServer.java here).
     */
    public static String serverUrl
            = "http://localhost:8080";

    /**
     * Broadcast that MainActivity sends when the saved lists change; ScreenEventReceiver matches it.
     */
    public static final String INTENT_ACTION_FORCE_CHANGE_WALLPAPER
            = "extra.force_cahge_wallpapers";
}
