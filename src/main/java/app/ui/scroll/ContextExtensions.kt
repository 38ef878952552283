package app.ui.scroll

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.PowerManager
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.animation.PathInterpolator
import android.widget.Toast
import androidx.annotation.ColorInt
import app.cache.wallpaper.CacheColor
import app.util.dimen.CoroutineUtil
import d.b.a.LottieProperty
import d.b.a.SimpleColorFilter
import d.b.a.e
import d.b.a.n.KeyPath
import d.b.a.q.LottieValueCallback

fun Context.vibrate() {
    // VibrationEffect exists only from API 26. Below that, the call does nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        try {
            val vibratorService = this.getSystemService(Context.VIBRATOR_SERVICE)
            val vibrator = vibratorService as Vibrator
            vibrator.vibrate(
                VibrationEffect.createOneShot(
                    1L,
                    2
                )
            )
        } catch (ex: Exception) {
        }
    }
}

fun e.applyColors(list: ArrayList<CacheColor>) {
    list.forEach {
        it.layerNames.forEach { layer ->
            changeColor(
                layer, Color.parseColor(it.layerColor)
            )
        }
    }
}

fun e.changeColor(key: String, @ColorInt color: Int) {
    val res: KeyPath =
        KeyPath(key, "**")

    a(
        res,
        LottieProperty.COLOR_FILTER,
        LottieValueCallback(SimpleColorFilter(color))
    )
}

// Ratio of the given height to the minimum height
fun e.getMaximumScale(wh: Int): Float {
    val ogHeight = minimumHeight
    // For example, 1200 / 400 gives 3.0. A zero minimumHeight gives Infinity, or NaN when wh is
    // also 0.
    return wh.toFloat() / ogHeight.toFloat()
}

fun dpToPx(dp: Int): Int {
    val displayDensity = Resources.getSystem().displayMetrics.density
    // Truncates toward zero: 3dp at density 2.625 is 7.875, which becomes 7.
    return (dp.toFloat() * displayDensity).toInt()
}

fun Context.getStatusBarHeight(): Int {
    return CoroutineUtil.createLazy {
        val id =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        resources.getDimensionPixelSize(id)
    }.value
}

fun Context.isScreenOn(): Boolean {
    val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
    return powerManager.isInteractive
}

fun Context.getScreenWidth(): Int {
    return resources.displayMetrics.widthPixels
}

fun Context.toast(text: String) = Toast
    .makeText(this, text, Toast.LENGTH_SHORT)
    .show()

private val interpolator = PathInterpolator(
    0.45f, 0.04f,
    0.0f, 0.995f
)
const val DEFAULT_FLAGS =  0
