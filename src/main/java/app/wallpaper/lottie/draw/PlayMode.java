/*
 * Selects what DrawThread's loop draws: one start frame, one end frame, or a forward or backward
 * playback.
 */
package app.wallpaper.lottie.draw;

public enum PlayMode {
    FIRST_FRAME,
    LAST_FRAME,
    ANIM,
    ANIM_REVERSE;

}
