package app.collection;

import app.core.AppConfig;

import com.cyroro.livewall.activities.CollectionActivity;

import n.k_2;
import n.o.b.a;
import n.o.c.i;

/**
 * Update-dialog action that hands the activity and AppConfig.storeUrl to d.f.d.u.h_2.d.
 */
public final class ShowDialogAction extends i implements a<k_2> {
    public final CollectionActivity activity;

    @Override
    public k_2 a() {
        CollectionActivity activity = this.activity;
        AppConfig config = AppConfig.INSTANCE;
        d.f.d.u.h_2.d(activity, AppConfig.storeUrl);
        return k_2.a;
    }

    public ShowDialogAction(CollectionActivity activity) {
        super(0);
        this.activity = activity;
    }
}
