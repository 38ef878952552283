/*
 * A shared, stateless click listener that opens AppConfig.storeUrl with the clicked view's
 * context, so its single INSTANCE can serve any number of buttons.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import app.core.AppConfig;
import app.ui.scroll.ContextExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class StoreClickListener
implements View.OnClickListener
{
    public static final StoreClickListener INSTANCE = new StoreClickListener();

    @Override
    public final void onClick(View it)
    {
        Intrinsics.checkNotNullExpressionValue(it, "it");
        Context context = it.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "it.context");

        // The URL is read at each click, so a change to the static field applies to later clicks.
        ContextExtensionsKt.openUrl(context, AppConfig.storeUrl);
    }
}
