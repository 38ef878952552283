package app.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.base.BaseDialogFragment;

import com.cyroro.livewall.R;

import n.k_2;
import n.o.c.h_2;

public final class WatchAdsDialog
extends BaseDialogFragment
{
    public final n.o.b.a<k_2> onPurchase;

    public final n.o.b.a<k_2> onWatch;

    @Override
    public void N()
    {
        super.N();
    }

    public WatchAdsDialog(n.o.b.a<k_2> onPurchase, n.o.b.a<k_2> onWatch)
    {
        h_2.d(onPurchase, "onPurchase");
        h_2.d(onWatch, "onWatch");
        this.onPurchase = onPurchase;
        this.onWatch = onWatch;
    }

    @Override
    public int getLayoutRes()
    {
        return R.layout.dialog_suggest_watch_ads;
    }

    @Override
    public void onResumed()
    {
    }

    /**
     * Both buttons run their callback first and then r0(): index 0 runs onWatch and index 1 runs
     * onPurchase.
     */
    @Override
    public void a0(View view, Bundle bundle)
    {
        h_2.d(view, "view");
        ((TextView)view.findViewById(R.id.btn_watch_ads)).setOnClickListener(new WatchAdsClickListener(0, this));
        ((TextView)view.findViewById(R.id.btn_buy_pro)).setOnClickListener(new WatchAdsClickListener(1, this));
    }
}
