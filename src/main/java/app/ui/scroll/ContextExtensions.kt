/*
 * Extension helpers for Android UI code: a short vibration, recoloring Lottie layers, dp-to-pixel
 * conversion, screen and status-bar queries, toasts, URL opening and view tinting. applyColors
 * parses each cached color and passes it to changeColor once per layer name.
 * animateElevationFromRvScroll links the other two classes: it builds an ElevationAnimator and
 * registers a ScrollElevationListener that feeds it the scroll state.
 */
package app.ui.scroll

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.PowerManager
import android.os.VibrationEffect
import android.net.Uri
import android.os.Vibrator
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.EditText
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import app.cache.wallpaper.CacheColor
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import kotlin.jvm.internal.Ref

/**
 * On API 26 and above this asks for a 1 ms one-shot vibration at amplitude 2. Any exception from
 * the service lookup, the cast or the call is swallowed, and older API levels do nothing.
 */
fun Context.vibrate() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        try {
            (this.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(
                VibrationEffect.createOneShot(
                    1L,
                    2
                )
            )
        } catch (ex: Exception) {
        }
    }
}

/**
 * Color.parseColor throws IllegalArgumentException on a string it cannot read, which stops the
 * layers still left. One color with several layer names gives every one of those layers the same
 * value.
 */
fun LottieDrawable.applyColors(list: ArrayList<CacheColor>) {
    list.forEach {
        it.layerNames.forEach { layer ->
            changeColor(
                layer, Color.parseColor(it.layerColor)
            )
        }
    }
}

fun LottieDrawable.changeColor(key: String, @ColorInt color: Int) {
    // The "**" wildcard matches the named layer and all of its descendants, so the filter recolors
    // the whole subtree under key.
    val keyPath: KeyPath =
        KeyPath(key, "**")

    addValueCallback(
        keyPath,
        LottieProperty.COLOR_FILTER,
        LottieValueCallback(SimpleColorFilter(color))
    )
}

// Ratio of the given height to the minimum height
fun LottieDrawable.getMaximumScale(height: Int): Float {
    // For example, 1200 / 400 gives 3.0. A zero minimumHeight gives Infinity, or NaN when height
    // is also 0.
    return height.toFloat() / minimumHeight.toFloat()
}

/**
 * This uses the system display density, not a Context's, and truncates the result: 3 dp at density
 * 2.625 gives 7.875, returned as 7.
 */
fun dpToPx(dp: Int): Int {
    val displayDensity = Resources.getSystem().displayMetrics.density
    return (dp.toFloat() * displayDensity).toInt()
}

@JvmName("intDpToPx")
fun Int.dpToPx(): Int = dpToPx(this)

/**
 * This looks up the platform status_bar_height dimen by name. The lazy block is read at once, so
 * the lookup runs again on every call.
 */
fun Context.getStatusBarHeight(): Int {
    return lazy {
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

/**
 * startActivity throws ActivityNotFoundException when no app can handle the parsed URI.
 */
fun Context.openUrl(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

fun View.changeTintColor(@ColorInt color: Int) {
    backgroundTintList = ColorStateList.valueOf(color)
}

fun RecyclerView.animateElevationFromRvScroll(target: View, elevation: Float) {
    // The empty FloatRef and ObjectRef belong only to this animator. They keep the last target and
    // the last animation between scroll events.
    val animator = ElevationAnimator(target, elevation, Ref.FloatRef(), Ref.ObjectRef())
    viewTreeObserver.addOnScrollChangedListener(ScrollElevationListener(this, animator))
}

fun EditText.onTextChanged(onChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        // Only afterTextChanged reports to the callback. A null Editable is passed on as the
        // string "null" by Kotlin's nullable toString.
        override fun afterTextChanged(s: Editable?) = onChanged(s.toString())
    })
}

fun EditText.onImageClick(onClick: () -> Unit) = setOnTouchListener(ClearButtonTouchListener(this, onClick))

private val interpolator = PathInterpolator(
    0.45f, 0.04f,
    0.0f, 0.995f
)
const val DEFAULT_FLAGS =  0
