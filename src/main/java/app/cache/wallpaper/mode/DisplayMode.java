/*
 * Selects how CanvasThreadHelper lays out each frame: tiled, centred, checkerboard, or background
 * only.
 */
package app.cache.wallpaper.mode;

public enum  DisplayMode {

    PATTERN,
    SINGLE,
    CHESS,
    NONE

}
