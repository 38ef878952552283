/*
 * Opens the editor for a wallpaper picked on the collection screen. It packs the current search
 * query, the gallery-type flag, the wallpaper code name and the option number into extras, then
 * starts EditActivity with CLEAR_TOP.
 */
package app.collection;

import android.content.Intent;
import android.os.Bundle;

import com.cyroro.livewall.activities.CollectionActivity;
import com.cyroro.livewall.activities.EditActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EditLaunchAction extends Lambda<Unit> implements Function2<String, Integer, Unit> {
    public final CollectionActivity owner;

    @Override
    public Unit invoke(String codeName, Integer option) {
        Intrinsics.checkNotNullParameter(codeName, "code_name");
        CollectionActivity activity = owner;
        // A search-query LiveData that has no value yet returns null, which is replaced by an
        // empty string so the search extra is always a string.
        String filterText = activity.getViewModel().getSearchQuery().getValue();
        if (filterText == null) {
            filterText = "";
        }
        // putBoolean unboxes wallpaperType, so isGalleryType must not return null.
        Boolean wallpaperType = owner.isGalleryType();
        int intValue = option.intValue();
        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter(filterText, "request");
        Intrinsics.checkNotNullParameter(codeName, "code_name");
        Intent intent = new Intent(activity, EditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("com.extra.last_search_reques", filterText);
        bundle.putBoolean("com.extra.wallpaper_type", wallpaperType);
        bundle.putString("com.extra.code_name", codeName);
        bundle.putInt("com.extra.option", intValue);
        Intent launchIntent = intent.putExtras(bundle);
        // An EditActivity already in the task is reused and the activities above it are finished,
        // so no second editor is stacked.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Intrinsics.checkNotNullExpressionValue(launchIntent, "Intent(context, EditActi\u2026LAG_ACTIVITY_CLEAR_TOP) }");
        // startActivity runs on the collection activity itself without a new-task flag, so the
        // editor opens in the same task, where CLEAR_TOP can find an existing instance.
        activity.startActivity(launchIntent);
        return Unit.INSTANCE;
    }

    public EditLaunchAction(CollectionActivity activity) {
        super(2);
        this.owner = activity;
    }
}
