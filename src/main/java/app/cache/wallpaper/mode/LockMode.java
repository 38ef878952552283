/*
 * Animation mode kept by CanvasThreadHelper, where STATIC makes draw replace the requested mode
 * with PlayMode.LAST_FRAME.
 */
package app.cache.wallpaper.mode;

public enum  LockMode {

    UNLOCK,
    STATIC,
    NONE

}
