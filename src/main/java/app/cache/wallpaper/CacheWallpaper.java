package app.cache.wallpaper;

import app.cache.wallpaper.mode.DisplayMode;
import app.cache.wallpaper.mode.LockMode;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A quick data class for caching data during operation of editing
 *
 * @property wallpaperName name of this wallpaper pack
 * @property modesAnimation new arraylist of animation mode enum
 * @property modesDisplay new arraylist of display mode enum
 * @property options preset option list
 * @property tags wallpaper tag list
 * @property scaleChangable whether the scale can be changed
 * @property date date value
 * @property scale scale factor
 * @property optionNum option number
 * @property animationMode animation mode enumeration
 * @property displayMode current display mode enumeration
 */
public final class CacheWallpaper {

    /* As the names are saved in json automatically using GSON it is
    * important to give the annotations*/

    /** this should be the name of the whole wallpaper */
    @SerializedName("name") public String wallpaperName;

    @SerializedName("modes_animation") public ArrayList<LockMode> modesAnimation;

    @SerializedName("modes_display") public ArrayList<DisplayMode> modesDisplay;

    /**
     * loadOptionJson fills each option's JSON text from the first file whose path equals its
     * fileName. It writes an empty string when no file matches or the file list is empty.
     */
    @SerializedName("options") public ArrayList<CacheOption> options;
    @SerializedName("tags") public ArrayList<String> tags;
    @SerializedName("scale_changable") public boolean scaleChangable;

    @SerializedName("date") public long date;

    /** default art creation scale */
    public float scale;
    public int optionNum;
    public LockMode animationMode;
    public DisplayMode displayMode;

    /** creates an empty wallpaper cache with default values */
    public CacheWallpaper() {
        // The lists start empty rather than null, so a new instance can be iterated without null
        // checks.
        this.modesAnimation = new ArrayList<LockMode>();
        this.modesDisplay = new ArrayList<DisplayMode>();
        this.options = new ArrayList<CacheOption>();
        this.tags = new ArrayList<String>();
        this.wallpaperName = "";
        this.scaleChangable = false;
        this.date = 0;
        // 0.3 is the default art creation scale.
        this.scale = 0.3f;
        this.optionNum = 0;
        this.animationMode = LockMode.UNLOCK;
        this.displayMode = DisplayMode.NONE;
    }

    /* Fill each option's json from the matching cached file */
    public final void loadOptionJson(List<CacheFile> files) {
        //take json one by one and load to option
        for(CacheOption opt : options) {
            //if not find preset file will be empty
            opt.fileJson =
                    files.stream().
                            filter(f -> f.path.equals(opt.fileName))
                            .findFirst()
                            .map(f -> f.fileJson)
                            .orElse("");
        }
    }

    /**
     * @param displayMode new [DisplayMode] of this wallpaper
     */
    public final void setDisplayMode(DisplayMode displayMode) {
        // Only the current mode is replaced. modesDisplay is left unchanged, and the value is not
        // checked against its entries.
        this.displayMode = displayMode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CacheWallpaper)) return false;
        CacheWallpaper other = (CacheWallpaper) o;
        // Floats are compared with Float.compare, so two NaN scales are equal while 0.0 and -0.0
        // are not. hashCode uses floatToIntBits to match this.
        return Objects.equals(wallpaperName, other.wallpaperName) && Objects.equals(modesAnimation, other.modesAnimation)
                && Objects.equals(modesDisplay, other.modesDisplay) && Objects.equals(options, other.options)
                && Objects.equals(tags, other.tags) && scaleChangable == other.scaleChangable && date == other.date
                && Float.compare(scale, other.scale) == 0 && optionNum == other.optionNum
                && Objects.equals(animationMode, other.animationMode) && Objects.equals(displayMode, other.displayMode);
    }

    @Override
    public int hashCode() {
        // This mixes the same eleven fields that equals compares. Null references count as 0, and
        // int overflow while mixing is harmless for hashing.
        int result = wallpaperName != null ? wallpaperName.hashCode() : 0;
        result = result * 31 + (modesAnimation != null ? modesAnimation.hashCode() : 0);
        result = result * 31 + (modesDisplay != null ? modesDisplay.hashCode() : 0);
        result = result * 31 + (options != null ? options.hashCode() : 0);
        result = result * 31 + (tags != null ? tags.hashCode() : 0);
        result = result * 31 + (scaleChangable ? 1 : 0);
        result = result * 31 + Long.hashCode(date);
        // 0.0f contributes 0 but -0.0f contributes -2147483648, keeping them apart the same way
        // equals does.
        result = result * 31 + Float.floatToIntBits(scale);
        result = result * 31 + optionNum;
        result = result * 31 + (animationMode != null ? animationMode.hashCode() : 0);
        result = result * 31 + (displayMode != null ? displayMode.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Some labels here differ from the field names (isScaleChangable, option_num,
        // animation_mode, display_mode). This text is not the JSON form.
        return new StringBuilder("CacheWallpaper(wallpaperName=").append(wallpaperName).append(", modesAnimation=")
                .append(modesAnimation).append(", modesDisplay=").append(modesDisplay).append(", options=")
                .append(options).append(", tags=").append(tags).append(", isScaleChangable=").append(scaleChangable)
                .append(", date=").append(date).append(", scale=").append(scale).append(", option_num=")
                .append(optionNum).append(", animation_mode=").append(animationMode).append(", display_mode=")
                .append(displayMode).append(")").toString();
    }
}
