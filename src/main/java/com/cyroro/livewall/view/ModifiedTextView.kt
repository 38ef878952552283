/*
 * A text view that animates between a selected and an unselected look by moving its text color,
 * background tint and elevation together. Each change of currentlySelected cancels the three
 * running animators and starts new ones from the last colors drawn and the current elevation, so a
 * reversal mid-animation continues from where it stopped. With animationEnabled false the same
 * path runs with zero duration.
 */
package com.cyroro.livewall.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.ui.scroll.AnimationConstants
import app.ui.scroll.changeTintColor
import app.ui.scroll.dpToPx
import app.wallpaper.view.ViewLayoutListener
import com.cyroro.livewall.R
import kotlin.math.roundToInt

class ModifiedTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs, 0) {

    var animatorTextColor: ValueAnimator? = null
    var animatorBackgroundColor: ValueAnimator? = null
    var animatorElevation: ValueAnimator? = null
    /**
     * Both start at 0, so the first selection change fades the colors in from fully transparent.
     */
    var lastBackgroundColor: Int = 0
    var lastTextColor: Int = 0

    val textColorSelected: Int = ContextCompat.getColor(context, R.color.color_button_text_selected)
    val textColorNotSelected: Int = ContextCompat.getColor(context, R.color.color_button_text_regular)
    val backgroundColorNotSelected: Int = ContextCompat.getColor(context, R.color.color_button_background_regular)
    val backgroundColorSelected: Int = ContextCompat.getColor(context, R.color.color_button_background_selected)

    init {
        viewTreeObserver.addOnGlobalLayoutListener(ViewLayoutListener(this))
    }

    /**
     * The initial true does not run this setter; only later assignments animate, even when they
     * set the same value.
     */
    var currentlySelected: Boolean = true
        set(value) {
            field = value

            if (animationEnabled) {
                animateSelection(value, AnimationConstants.DURATION_MS)
            } else {
                animateSelection(value, 0L)
            }
        }

    var animationEnabled = true

    /**
     * Cancelling first stops the old listeners from writing values after the new animators begin.
     */
    fun animateSelection(select: Boolean, duration: Long) {
        animatorTextColor?.cancel()
        animatorBackgroundColor?.cancel()
        animatorElevation?.cancel()

        // Elevation runs in whole pixels, to 4 dp when selected and 0 otherwise.
        animatorElevation = ValueAnimator.ofInt(elevation.roundToInt(), if (select) dpToPx(4) else 0)

        animatorTextColor = ValueAnimator.ofArgb(lastTextColor, if (select) textColorSelected else textColorNotSelected)
        animatorBackgroundColor = ValueAnimator.ofArgb(lastBackgroundColor, if (select) backgroundColorSelected else backgroundColorNotSelected)

        animatorTextColor?.addUpdateListener { animator ->
            val animatedValue = animator.animatedValue as Int
            setTextColor(animatedValue)
            // Recorded every frame so a cancelled animation leaves its last color for the next one
            // to start from.
            lastTextColor = animatedValue
        }

        animatorBackgroundColor?.addUpdateListener { animator ->
            val animatedValue = animator.animatedValue as Int
            changeTintColor(animatedValue)
            lastBackgroundColor = animatedValue
        }

        animatorElevation?.addUpdateListener { animator ->
            val animatedValue = animator.animatedValue as Int
            elevation = animatedValue.toFloat()
        }

        // A duration of 0 makes each animator jump to its end value when started.
        animatorTextColor?.duration = duration
        animatorBackgroundColor?.duration = duration
        animatorElevation?.duration = duration

        animatorTextColor?.interpolator = AnimationConstants.INTERPOLATOR
        animatorBackgroundColor?.interpolator = AnimationConstants.INTERPOLATOR
        animatorElevation?.interpolator = AnimationConstants.INTERPOLATOR

        animatorTextColor?.start()
        animatorBackgroundColor?.start()
        animatorElevation?.start()
    }
}
