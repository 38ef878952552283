package com.cyroro.livewall.view.recyclerview.layoutmanagers;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import n.o.c.h_2;

/**
 * A [LinearLayoutManager] which ignores the IOOBE thrown while laying out children
 * and whose e() result can be vetoed by an optional check.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    /**
     * When this is null, or it returns null, the result of e() from super is kept as it is. A
     * non-null answer replaces it only when super returned true.
     */
    public n.o.b.a<Boolean> scrollEnabledCheck;

    /**
     * The context is not used. Only orientation and reverseLayout are passed on.
     */
    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(orientation, reverseLayout);
    }

    public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The check can only turn true into false. A false from super stays false.
     */
    @Override
    public boolean e() {
        try {
            if (super.e()) {
                n.o.b.a<Boolean> scrollEnabledCheck = this.scrollEnabledCheck;
                if (scrollEnabledCheck != null) {
                    Boolean invoke = scrollEnabledCheck.a();
                    if (invoke != null) {
                        return invoke;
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
    public void u0(RecyclerView.s recycler, RecyclerView.x state) {
        h_2.d(recycler, "recycler");
        h_2.d(state, "state");
        try {
            super.u0(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("TAG", "meet a IOOBE in RecyclerView");
        }
    }
}
