/*
 * Animates a view's elevation to targetElevation when invoked with true, or to zero when invoked
 * with false. The last target is kept in elevationHolder and the last ValueAnimator in
 * animatorHolder, so calls that repeat the same state are ignored while that animation runs.
 */
package app.ui.scroll

import android.animation.ValueAnimator
import android.view.View
import kotlin.jvm.internal.Ref

class ElevationAnimator(
    private val view: View,
    private val targetElevation: Float,
    private val elevationHolder: Ref.FloatRef,
    private val animatorHolder: Ref.ObjectRef<ValueAnimator?>
) : (Boolean) -> Unit {

    override fun invoke(appBarIsShowing: Boolean) {
        animateElevation(appBarIsShowing)
    }

    private fun animateElevation(appBarIsShowing: Boolean) {
        // Check if we're already animating to the same target
        val isAnimating = animatorHolder.element?.isRunning == true
        val targetValue = if (appBarIsShowing) targetElevation else 0f

        // For example, repeated true calls while an animation toward 8f is running all return
        // here.
        if (isAnimating && elevationHolder.element == targetValue) return

        // Check if we're already at the target elevation
        val shouldAnimate =
            (appBarIsShowing && view.elevation != targetElevation) ||
                    (!appBarIsShowing && view.elevation != 0f)

        if (!shouldAnimate) return

        elevationHolder.element = targetValue
        // The animation starts from the view's current elevation, so a change of direction partway
        // through carries on smoothly from where the view is.
        animatorHolder.element = ValueAnimator.ofFloat(view.elevation, elevationHolder.element)

        animatorHolder.element?.apply {
            addUpdateListener { valueAnimator ->
                view.elevation = valueAnimator.animatedValue as Float
            }
            duration = AnimationConstants.DURATION_MS
            interpolator = AnimationConstants.INTERPOLATOR
            start()
        }
    }
}
