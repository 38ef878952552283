/*
 * Forwards a click on a SurfaceAdapter row to that adapter's no-argument onItemClick callback, if
 * one is set.
 */
package app.ui.options;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AddClickListener implements View.OnClickListener {

    public final SurfaceAdapter.SurfaceViewHolder holder;

    @Override
    public final void onClick(View it) {
        // The callback is read at click time, so reassigning it later still takes effect for
        // existing rows.
        Function0<Unit> callback = holder.getParentAdapter().onItemClick;
        if (callback != null) {
            callback.invoke();
        }

    }

    public AddClickListener(SurfaceAdapter.SurfaceViewHolder holder) {
        this.holder = holder;
    }
}
