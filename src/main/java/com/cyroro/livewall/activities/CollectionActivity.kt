/*
 * Shows the wallpapers held by CollectionViewModel in a RecyclerView under a toolbar that sits
 * below the status bar. onCreate wires the views, pull-to-refresh and search listeners, then
 * subscribes ListUpdateObserver and StateObserver to the view model's wallpapers and loadState for
 * this activity's lifecycle. Search text is pushed into the view model's searchQuery.
 * setSearchVisible slides the search field in or out, and back press closes the search field
 * before leaving.
 */
package com.cyroro.livewall.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.options.CollectionAdapter
import app.collection.CollectionViewModel
import app.collection.EditLaunchAction
import app.collection.ListUpdateObserver
import app.collection.ShowKeyboardTask
import app.collection.StateObserver
import app.ui.scroll.AnimationConstants
import app.ui.scroll.animateElevationFromRvScroll
import app.ui.scroll.dpToPx
import app.ui.scroll.getStatusBarHeight
import app.ui.scroll.onImageClick
import app.ui.scroll.onTextChanged
import com.cyroro.livewall.R
import app.base.BaseActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelLazy

class CollectionActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * ViewModelLazy creates the view model on the first read of value, scoped to this activity's
     * viewModelStore. The adapter and listeners all read viewModelDelegate.value, so they share
     * one instance.
     */
    private val viewModelDelegate = ViewModelLazy(CollectionViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })
    val viewModel: CollectionViewModel get() = viewModelDelegate.value

    /**
     * Read once from the launching intent on first access; false when the extra is absent.
     */
    val isGalleryType by lazy {
        intent.getBooleanExtra("com.extra.wallpaper_type_gallery", false)
    }

    /**
     * Built on first use, which is the adapter assignment in onCreate.
     */
    private val adapterDelegate by lazy {
        CollectionAdapter(this, viewModelDelegate.value, EditLaunchAction(this))
    }
    val adapter: CollectionAdapter get() = adapterDelegate

    /**
     * Each getter calls findViewCached on every access, so these views may only be used after
     * setContentView in onCreate.
     */
    private val edit_search get() = findViewCached(R.id.edit_search) as EditText
    private val swipe_layout get() = findViewCached(R.id.swipe_layout) as SwipeRefreshLayout
    private val toolbar_collection get() = findViewCached(R.id.toolbar_collection)
    private val toolbar_content get() = findViewCached(R.id.toolbar_content)
    private val recyclerview get() = findViewCached(R.id.recyclerview) as RecyclerView
    private val btn_back get() = findViewCached(R.id.btn_back)
    private val btn_search get() = findViewCached(R.id.btn_search)


    /**
     * While the search field is showing, back hides and clears it instead of finishing the
     * activity.
     */
    override fun onBackPressed() {
        if (edit_search.visibility != View.VISIBLE) super.onBackPressed()
        else setSearchVisible(false)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collection)

        swipe_layout.apply {
            // Places the refresh spinner between 100dp and 120dp from the top, below the toolbar.
            setProgressViewOffset(true, 100.dpToPx(), 120.dpToPx())
        }
        swipe_layout.setColorSchemeColors(
                ContextCompat.getColor(this, R.color.colorSwipeToUpdateArrow),
                ContextCompat.getColor(this, R.color.colorSwipeToUpdateArrow),
                ContextCompat.getColor(this, R.color.colorSwipeToUpdateArrow))
        swipe_layout.setProgressBackgroundColorSchemeResource(R.color.colorSwipeToUpdateBackground)
        swipe_layout.setOnRefreshListener { viewModelDelegate.value.loadData() }

        // If the status bar is 60px and 64dp is 168px, the toolbar is 228px tall and its content
        // starts 60px down with a height of 168px.
        val statusHeight = getStatusBarHeight()
        toolbar_collection.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 64.dpToPx() + statusHeight)
        toolbar_content.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 64.dpToPx()).apply {
            topMargin = getStatusBarHeight() }

        recyclerview.adapter = adapterDelegate
        // Top padding equals the full toolbar height, so the first item starts below the overlaid
        // toolbar.
        recyclerview.setPadding(0, getStatusBarHeight() + 64.dpToPx(), 0, 0)

        btn_back.setOnClickListener { onBackPressed() }

        recyclerview.animateElevationFromRvScroll(toolbar_collection, 10.dpToPx().toFloat())

        btn_search.setOnClickListener { setSearchVisible(true) }
        // Every text change goes into searchQuery; any filtering is left to the view model.
        edit_search.onTextChanged {
            viewModelDelegate.value.searchQuery.value = it}
        // Also hides the search field right away
        edit_search.onImageClick {
            setSearchVisible(false)
        }

        viewModelDelegate.value.wallpapers.observe(this, ListUpdateObserver(this))
        viewModelDelegate.value.loadState.observe(this, StateObserver(this))
    }


    fun setSearchVisible(visible: Boolean) {
        if (visible) {
            edit_search.visibility = View.VISIBLE
            edit_search.animate()
                    .alpha(1.0f)
                    .translationX(0.0f)
                    .setDuration(150)
                    .setInterpolator(AnimationConstants.INTERPOLATOR)
                    .start()
            edit_search.requestFocus()
            // The keyboard request waits 200ms, after focus is taken and the 150ms fade-in has
            // run.
            edit_search.postDelayed(ShowKeyboardTask(this), 200)
        } else {
            // Fades the field out while sliding it 100dp to the right. Hiding the field,
            // dismissing the keyboard and clearing the text all wait for the end action, so the
            // field stays visible until the animation finishes.
            edit_search.animate()
                    .alpha(0.0f)
                    .translationX(100.dpToPx().toFloat())
                    .setDuration(150)
                    .setInterpolator(AnimationConstants.INTERPOLATOR)
                    .withEndAction {
                        with(edit_search) {
                            visibility = View.GONE
                            (this@CollectionActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                                .hideSoftInputFromWindow(windowToken, 0)
                        }
                        edit_search.setText("")
                    }
                    .start()

        }
    }

}
