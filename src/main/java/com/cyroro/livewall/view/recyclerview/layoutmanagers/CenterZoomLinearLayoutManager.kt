/*
 * A horizontal layout manager that shrinks each visible child by how far its center sits from the
 * list's center, recomputed after every scroll and layout.
 */
package com.cyroro.livewall.view.recyclerview.layoutmanagers

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

class CenterZoomLinearLayoutManager(context: Context, private val zoomDistanceFactor: Float = 0.9F, private val zoomAmount: Float = 0.15F) :
        WrapContentLinearLayoutManager(context, HORIZONTAL, false) {

    fun zoomChildren() {
        val parentContentCenter = width  / 2F
        val zoomDiff = parentContentCenter * zoomDistanceFactor

        for (index in 0 until childCount) {
            val viewAt = getChildAt(index)
            val viewCenter = (getDecoratedLeft(viewAt!!) + getDecoratedRight(viewAt)) / 2F
            val distanceFromCenter = parentContentCenter - viewCenter

            val minDiff = min(zoomDiff, abs(distanceFromCenter))
            // Scale falls linearly from 1 at the center to 1 - zoomAmount at zoomDiff and beyond:
            // width 1000 gives center 500 and zoomDiff 450, so a child centered at 200 gets 1 -
            // 0.15 * 300 / 450 = 0.9.
            val zoom = 1F - zoomAmount * minDiff / zoomDiff

            viewAt.scaleX = zoom
            viewAt.scaleY = zoom
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        return if (orientation == HORIZONTAL) {
            val result = super.scrollHorizontallyBy(dx, recycler, state)
            zoomChildren()
            result
        } else 0
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)

        zoomChildren()
    }
}
