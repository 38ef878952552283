/*
 * Renders a preview bitmap for one cached wallpaper option and shows it in a preview holder. start
 * renders at the requested size in the caller's scope, then, unless cancelled, caches the bitmap
 * on the item and fades the image in on the main thread; failures are printed and leave the view
 * unchanged.
 */
package app.ui.options

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import app.cache.wallpaper.CacheOption
import app.core.WallpaperRenderer
import com.cyroro.livewall.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BitmapLoadContinuation(
    private val imageView: View,
    private val reqWidth: Int,
    private val reqHeight: Int,
    private val holder: PreviewAdapter.PreviewHolder,
    private val item: CacheOption
) {
    fun start(scope: CoroutineScope) {
        scope.launch {
            // A render failure becomes null, so the main-thread step caches and shows nothing.
            val bitmap: Bitmap? = try {
                WallpaperRenderer().renderWallpaper(
                    item,
                    holder.parentAdapter.displayMode,
                    holder.parentAdapter.isSelectable,
                    reqWidth,
                    reqHeight
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            // Once the coroutine is cancelled, the result is neither cached nor shown.
            if (isActive) {
                try {
                    // View changes must run on the main thread.
                    withContext(Dispatchers.Main) {
                        imageView as ImageView
                        bitmap?.let {
                            item.cacheBitmap = it
                            holder.rootView.findViewById<ImageView>(R.id.image_view)!!
                                .setImageBitmap(item.cacheBitmap)
                            // Fades from the view's current alpha to fully opaque over 300 ms.
                            holder.rootView.findViewById<ImageView>(R.id.image_view)!!
                                .animate()
                                .alpha(1f)
                                .setDuration(300)
                                .start()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
