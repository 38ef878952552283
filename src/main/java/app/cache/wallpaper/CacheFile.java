package app.cache.wallpaper;

import com.google.gson.annotations.SerializedName;

/**
 * A quick data class for caching json preset file path & content under wrapper format
 *
 * @property path file path name
 * @property fileJson json content of file
 */
public final class CacheFile {
    @SerializedName("path") public final String path;
    @SerializedName("json") public final String fileJson;

    /**
     * Gson builds through this constructor, so a key missing from the JSON leaves its field as an
     * empty string.
     */
    public CacheFile() {
        this.path = "";
        this.fileJson = "";
    }

    public CacheFile(String path, String fileJson) {
        this.path = path;
        this.fileJson = fileJson;
    }
}
