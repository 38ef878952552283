/*
 * Compares two wallpaper lists for DiffUtil. Items match by wallpaperName. A matched pair counts
 * as unchanged only when the name, the option count and the date are all equal, so a change to any
 * other field is not treated as a content change.
 */
package app.ui.options;

import androidx.recyclerview.widget.DiffUtil;

import app.cache.wallpaper.CacheWallpaper;

import java.util.List;
import java.util.Objects;

public final class WallpaperDiffCallback extends DiffUtil.Callback {

    public final List<CacheWallpaper> oldList;
    public final List<CacheWallpaper> newList;

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        CacheWallpaper oldWallpaper = this.oldList.get(oldItemPosition);
        CacheWallpaper newWallpaper = this.newList.get(newItemPosition);
        // options must be non-null in both wallpapers, since size() is called on each. Changing
        // one option without changing the count still counts as the same contents.
        return Objects.equals(oldWallpaper.wallpaperName, newWallpaper.wallpaperName) && oldWallpaper.options.size() == newWallpaper.options.size() && oldWallpaper.date == newWallpaper.date;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        CacheWallpaper oldWallpaper = this.oldList.get(oldItemPosition);
        CacheWallpaper newWallpaper = this.newList.get(newItemPosition);
        // Objects.equals treats two null names as the same item.
        return Objects.equals(oldWallpaper.wallpaperName, newWallpaper.wallpaperName);
    }

    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }

    public WallpaperDiffCallback(List<CacheWallpaper> oldList, List<CacheWallpaper> newList) {
        super();
        this.oldList = oldList;
        this.newList = newList;
    }
}
