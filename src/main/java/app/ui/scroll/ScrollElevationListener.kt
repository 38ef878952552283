/*
 * On each scroll change, asks the LinearLayoutManager for the first fully visible item and invokes
 * the ElevationAnimator with true unless that item is position 0.
 */
package app.ui.scroll

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollElevationListener(
    private val recyclerView: RecyclerView,
    private val elevationAnimator: ElevationAnimator
) : ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // RecyclerView.NO_POSITION when no item is completely visible
        val firstItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        // NO_POSITION also counts as scrolled down.
        val isScrolledDown = firstItemPosition != 0
        elevationAnimator.invoke(isScrolledDown)
    }
}
