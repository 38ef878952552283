/*
 * Holds the editable state of one cached option: the constructor keeps the given CacheOption and
 * sets an empty name and preview path with UNLOCK and SINGLE modes, and each setter replaces one
 * field without checks.
 */
package app.cache.wallpaper;

import app.cache.wallpaper.mode.DisplayMode;
import app.cache.wallpaper.mode.LockMode;

/**
 * The state of an option while it is being edited
 *
 */
public final class OptionEditState {
    /**
     * Boxed rotation, scale and selectedIndex start null, so unboxing them before any
     * assignment throws NullPointerException.
     */
    public Float rotation;
    public Float scale;
    public boolean scaleChangable;
    public boolean isEdited;
    public boolean isSaved;
    public Integer selectedIndex;
    /**
     * The constructor never sets these flags, speed or id, so they start as false, 0.0 and 0.
     */
    public boolean hasParalaxEffect, isNightTheme, isFavorite;
    public float speed;

    public int id;

    public CacheOption currentOption;
    public String fileName;
    public String previewPath;

    public LockMode animationMode;
    public DisplayMode displayMode;

    //Constructor
    public OptionEditState(CacheOption currentOption) {
        // The option is stored by reference, so changes made through it alter the caller's object.
        this.currentOption = currentOption;
        this.fileName = "";
        this.previewPath = "";
        this.animationMode = LockMode.UNLOCK;
        // Starts at SINGLE, unlike the NONE default in CacheWallpaper.
        this.displayMode = DisplayMode.SINGLE;
    }

    public final void setFileName(String name) {
        this.fileName = name;
    }
    public final void setPreviewPath(String path){
        this.previewPath = path;
    }
    public final void setAnimationMode(LockMode mode){
        this.animationMode = mode;
    }
    public final void setDisplayMode(DisplayMode mode){
        this.displayMode = mode;
    }
}
