package app.dialog;

import android.content.Context;
import android.view.View;

import app.core.AppConfig;

import n.o.c.h_2;

public final class StoreClickListener
implements View.OnClickListener
{
    /**
     * The listener holds no state, so one shared instance serves every button that uses it.
     */
    public static final StoreClickListener INSTANCE = new StoreClickListener();

    @Override
    public final void onClick(View it)
    {
        h_2.c(it, "it");
        Context context = it.getContext();
        h_2.c(context, "it.context");

        d.f.d.u.h_2.d(context, AppConfig.storeUrl);
    }
}
