/*
 * One-shot global-layout listener: on the first layout pass after it is added, it unregisters
 * itself, logs the view's current selection and animates that selection over
 * AnimationConstants.DURATION_MS.
 */
package app.wallpaper.view;

import android.util.Log;
import android.view.ViewTreeObserver;

import app.ui.scroll.AnimationConstants;

import com.cyroro.livewall.view.ModifiedTextView;

public final class ViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ModifiedTextView view;

    @Override
    public void onGlobalLayout() {
        // Removed first, so later layout passes do not re-run the animation.
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        Log.i("Modified","view state: "+this.view.getCurrentlySelected());
        this.view.animateSelection(this.view.getCurrentlySelected(), AnimationConstants.DURATION_MS);
    }

    public ViewLayoutListener(ModifiedTextView view) {
        this.view = view;
    }
}
