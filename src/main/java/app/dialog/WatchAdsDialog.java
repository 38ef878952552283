/*
 * A dialog from the watch-ads layout offering two choices, watching an ad or buying the pro
 * version. Each button has a WatchAdsClickListener that holds this dialog as owner and reads the
 * callbacks through the public fields.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.base.BaseDialogFragment;

import com.cyroro.livewall.R;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class WatchAdsDialog
extends BaseDialogFragment
{
    public final kotlin.jvm.functions.Function0<Unit> onPurchase;

    public final kotlin.jvm.functions.Function0<Unit> onWatch;

    @Override
    public void onResume()
    {
        super.onResume();
    }

    public WatchAdsDialog(kotlin.jvm.functions.Function0<Unit> onPurchase, kotlin.jvm.functions.Function0<Unit> onWatch)
    {
        // Both callbacks are required; a null one throws here, before either field is set.
        Intrinsics.checkNotNullParameter(onPurchase, "onPurchase");
        Intrinsics.checkNotNullParameter(onWatch, "onWatch");
        this.onPurchase = onPurchase;
        this.onWatch = onWatch;
    }

    @Override
    public int getLayoutRes()
    {
        return R.layout.dialog_suggest_watch_ads;
    }

    /**
     * Empty, as nothing is refreshed on resume.
     */
    @Override
    public void onResumed()
    {
    }

    /**
     * Both buttons run their callback first and then dismiss(): kind 0 runs onWatch and kind 1 runs
     * onPurchase.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        // The view ids must be in the layout, since the lookups are cast and used without a null
        // check.
        Intrinsics.checkNotNullParameter(view, "view");
        ((TextView)view.findViewById(R.id.btn_watch_ads)).setOnClickListener(new WatchAdsClickListener(0, this));
        ((TextView)view.findViewById(R.id.btn_buy_pro)).setOnClickListener(new WatchAdsClickListener(1, this));
    }
}
