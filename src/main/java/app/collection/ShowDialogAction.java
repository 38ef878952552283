/*
 * StateObserver builds one of these for each update dialog it shows. The store link is opened only
 * when invoke runs, never at construction.
 */
package app.collection;

import app.core.AppConfig;
import app.ui.scroll.ContextExtensionsKt;

import com.cyroro.livewall.activities.CollectionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Update-dialog action that hands the activity and AppConfig.storeUrl to ContextExtensionsKt.openUrl.
 */
public final class ShowDialogAction extends Lambda<Unit> implements Function0<Unit> {
    public final CollectionActivity activity;

    @Override
    public Unit invoke() {
        // AppConfig.storeUrl is read on each call rather than being captured.
        ContextExtensionsKt.openUrl(this.activity, AppConfig.storeUrl);
        return Unit.INSTANCE;
    }

    public ShowDialogAction(CollectionActivity activity) {
        super(0);
        this.activity = activity;
    }
}
