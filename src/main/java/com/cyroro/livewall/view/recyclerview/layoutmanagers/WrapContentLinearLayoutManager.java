package com.cyroro.livewall.view.recyclerview.layoutmanagers;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * A [LinearLayoutManager] which ignores the IOOBE thrown while laying out children
 * and whose canScrollHorizontally() result can be vetoed by an optional check.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    /**
     * When this is null, or it returns null, the result of canScrollHorizontally() from super is kept as it is. A
     * non-null answer replaces it only when super returned true.
     */
    public kotlin.jvm.functions.Function0<Boolean> scrollEnabledCheck;

    /**
     * The context, orientation and reverseLayout are passed on.
     */
    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The check can only turn true into false. A false from super stays false.
     */
    @Override
    public boolean canScrollHorizontally() {
        try {
            if (super.canScrollHorizontally()) {
                kotlin.jvm.functions.Function0<Boolean> scrollEnabledCheck = this.scrollEnabledCheck;
                if (scrollEnabledCheck != null) {
                    Boolean enabled = scrollEnabledCheck.invoke();
                    if (enabled != null) {
                        return enabled;
                    }
                }
                return true;
            }
            return false;
        } catch (Exception e) {
            // Any exception, from super or from the check, makes the answer true.
            return true;
        }
    }

    /**
     * An IndexOutOfBoundsException from the layout pass is logged and swallowed, so that pass ends
     * early and does not crash. Other exceptions still propagate.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(recycler, "recycler");
        Intrinsics.checkNotNullParameter(state, "state");
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("TAG", "meet a IOOBE in RecyclerView");
        }
    }
}
