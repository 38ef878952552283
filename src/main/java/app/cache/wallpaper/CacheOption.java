package app.cache.wallpaper;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Objects;

/**
 * A quick data class for caching option json preset content, this is saved in JSON using GSON as a
 * param in [CacheWallpaper]
 *
 * @property fileName preset option json file name
 * @property backgroundColor preset json background color
 * @property previewColors preset colors used in preview
 * @property layersColors preset layers paint colors list
 */
public final class CacheOption {

    /* As the names are saved in json automatically using GSON it is
    * important to give the annotations*/

    /** this should be the json preset file name */
    @SerializedName("path") public String fileName;

    /** Background color hex*/
    @SerializedName("back_color") public String backgroundColor;

    /** arraylist that contains color codes used in the preview*/
    @SerializedName("colors") public ArrayList<String> previewColors;

    /** arraylist that contains [CacheColor]*/
    @SerializedName("layers_colors") public ArrayList<CacheColor> layersColors;

    /** cached json content of the preset file*/
    public String fileJson;

    public transient Bitmap cacheBitmap;

    public CacheOption() {
        // 63 sets every mask bit, so each field gets its default: empty name and JSON text, white
        // background, and empty lists.
        this(null, null, null, null, null, null, 63);
    }

    // Each set mask bit gives its field the default in place of the passed value
    public CacheOption(String fileName, String backgroundColor, ArrayList<String> previewColors,
                      ArrayList<CacheColor> layersColors, String fileJson, Bitmap cacheBitmap,
                      int mask) {
        // A clear bit keeps the passed value. For example, mask 5 gives an empty name and an empty
        // preview list, and every other field keeps its argument.
        fileName = (mask&1) != 0 ? "" : fileName;
        backgroundColor = (mask&2) != 0 ? "#ffffff" : backgroundColor;
        previewColors = (mask&4) != 0 ? new ArrayList<>() : previewColors;
        layersColors = (mask&8) != 0 ? new ArrayList<>() : layersColors;
        fileJson = (mask&16) != 0 ? "" : fileJson;
        // Bit 32 is the bitmap's, whose default is null.
        cacheBitmap = (mask&32) != 0 ? null : cacheBitmap;

        //Object init
        this.fileName = fileName;
        this.backgroundColor = backgroundColor;
        this.previewColors = previewColors;
        this.layersColors = layersColors;
        this.fileJson = fileJson;
        this.cacheBitmap = cacheBitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CacheOption)) return false;
        CacheOption other = (CacheOption) o;
        // All six fields are compared, including the JSON text and bitmap. Two options read from
        // the same preset are therefore unequal once only one has its JSON or bitmap filled.
        return Objects.equals(fileName, other.fileName) && Objects.equals(backgroundColor, other.backgroundColor)
                && Objects.equals(previewColors, other.previewColors) && Objects.equals(layersColors, other.layersColors)
                && Objects.equals(fileJson, other.fileJson) && Objects.equals(cacheBitmap, other.cacheBitmap);
    }

    @Override
    public int hashCode() {
        // This mixes exactly the fields that equals compares, so equal options hash alike. Null
        // references count as 0.
        int result = fileName != null ? fileName.hashCode() : 0;
        result = result * 31 + (backgroundColor != null ? backgroundColor.hashCode() : 0);
        result = result * 31 + (previewColors != null ? previewColors.hashCode() : 0);
        result = result * 31 + (layersColors != null ? layersColors.hashCode() : 0);
        result = result * 31 + (fileJson != null ? fileJson.hashCode() : 0);
        result = result * 31 + (cacheBitmap != null ? cacheBitmap.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder("CacheOption(fileName=").append(fileName).append(", backgroundColor=").append(backgroundColor)
                .append(", previewColors=").append(previewColors).append(", layersColors=").append(layersColors)
                .append(", fileJson=").append(fileJson).append(", cacheBitmap=").append(cacheBitmap).append(")")
                .toString();
    }
}
