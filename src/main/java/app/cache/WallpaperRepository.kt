/*
 * Wraps three blocking Fuel GET calls against the base URL from AppConfig. Each call builds its
 * URL, and the two list calls add the cut-off as an after query parameter. A response converter
 * turns the body into the expected type. The call then unwraps Fuel's Result and casts the value
 * to a Boolean or a typed list; the cast is unchecked, as the class-level suppression allows.
 */
package app.cache

import app.cache.wallpaper.CacheFile
import app.cache.wallpaper.CacheWallpaper
import app.core.AppConfig
import app.wallpaper.converter.BooleanConverter
import app.wallpaper.converter.ItemListConverter
import app.wallpaper.converter.SortedEntryListConverter
import com.github.kittinunf.fuel.Fuel

/**
 * Asks the content server at [AppConfig.serverUrl]: GET /supported, /files?after=, /wallpapers?after=.
 * The calls block, and a failed request (no server, an HTTP error) throws its FuelError.
 */
@Suppress("UNCHECKED_CAST")
class WallpaperRepository {

    /**
     * responseObject returns a Triple of request, response and Result; third is the Result, whose
     * get() yields the converted value or throws the error.
     */
    fun getServerAvailable(): Boolean =
            Fuel.get("${AppConfig.serverUrl}/supported").responseObject(BooleanConverter()).third.get() as Boolean

    /** Lottie files changed after [seconds] (epoch seconds, 0 for all) */
    fun getFilesAfter(seconds: Long): List<CacheFile> =
            Fuel.get("${AppConfig.serverUrl}/files", listOf("after" to seconds))
                    .responseObject(SortedEntryListConverter()).third.get() as List<CacheFile>

    /** Wallpapers whose date is after [seconds] (epoch seconds, 0 for all) */
    fun getWallpapersAfter(seconds: Long): List<CacheWallpaper> =
            Fuel.get("${AppConfig.serverUrl}/wallpapers", listOf("after" to seconds))
                    .responseObject(ItemListConverter()).third.get() as List<CacheWallpaper>
}
