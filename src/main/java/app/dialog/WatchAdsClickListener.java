package app.dialog;

import android.view.View;

public final class WatchAdsClickListener
implements View.OnClickListener
{
    public final int kind;

    public final Object owner;

    @Override
    public final void onClick(View view)
    {
        // The kind must be 0 or 1. Any other value reaches throw null, which throws
        // NullPointerException. The owner must be a WatchAdsDialog, or the cast throws
        // ClassCastException.
        switch(kind)
        {
            case 0:
                ((WatchAdsDialog)owner).onWatch.invoke();
                ((WatchAdsDialog)owner).dismiss();
                break;
            case 1:
                ((WatchAdsDialog)owner).onPurchase.invoke();
                ((WatchAdsDialog)owner).dismiss();
                break;
            default:
                throw null;
        }
    }

    public WatchAdsClickListener(int kind, Object owner)
    {
        this.kind = kind;
        this.owner = owner;
    }
}
