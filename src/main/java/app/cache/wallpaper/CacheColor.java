package app.cache.wallpaper;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Objects;

/**
 * A quick data structure that contains cache info of layer group paints
 *
 * @property layerNames layers group name
 * @property layerColor paint color hex
 */
public final class CacheColor {

    /* As the names are saved in json automatically using GSON it is
    * important to give the annotations*/

    /** layer names*/
    @SerializedName("names") public ArrayList<String> layerNames;
    /** color of this layers*/
    @SerializedName("color") public String layerColor;

    /**
     * Gson builds entries through this constructor, so a JSON entry without a key keeps the
     * default here: no names and white.
     */
    public CacheColor() {
        this.layerNames = new ArrayList<String>();
        this.layerColor = "#ffffff";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CacheColor)) return false;
        CacheColor other = (CacheColor) o;
        return Objects.equals(layerNames, other.layerNames) && Objects.equals(layerColor, other.layerColor);
    }

    @Override
    public int hashCode() {
        // This mixes the same two fields that equals compares, so equal colors hash alike. A null
        // field counts as 0.
        int result = layerNames != null ? layerNames.hashCode() : 0;
        result = result * 31 + (layerColor != null ? layerColor.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder("CacheColor(layerNames=").append(layerNames).append(", layerColor=")
                .append(layerColor).append(")").toString();
    }
}
