/*
 * Shared easing curve and 200 ms duration for view animations; ViewLayoutListener uses DURATION_MS
 * for its selection animation.
 */
package app.ui.scroll;

import android.view.animation.PathInterpolator;

public final class AnimationConstants {

    public static final AnimationConstants INSTANCE = null;
    public static final PathInterpolator INTERPOLATOR = new PathInterpolator(0.45f, 0.04f, 0.0f, 0.995f);

    public static final long DURATION_MS = 200;
}
