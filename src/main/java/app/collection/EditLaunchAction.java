package app.collection;

import android.content.Intent;
import android.os.Bundle;

import com.cyroro.livewall.activities.CollectionActivity;
import com.cyroro.livewall.activities.EditActivity;

import n.k_2;
import n.o.b.p;
import n.o.c.h_2;
import n.o.c.i;

/**
 * Two-argument callback that opens EditActivity for the given code name and option, passing along
 * the current search text and gallery type.
 */
public final class EditLaunchAction extends i implements p<String, Integer, k_2> {
    public final CollectionHolder owner;

    @Override
    public k_2 d(String codeName, Integer option) {
        h_2.d(codeName, "code_name");
        CollectionActivity activity = owner.activity;
        String filterText = activity.getViewModel().searchQuery.d();
        // An unset search query is sent as an empty string, so the editor always receives a string
        // extra.
        if (filterText == null) {
            filterText = "";
        }
        String request = filterText;
        // isGalleryType must hold a value here, because a null fails when putBoolean unboxes it.
        Boolean wallpaperType = (Boolean) owner.activity.isGalleryType.getValue();
        int intValue = option.intValue();
        h_2.d(activity, "context");
        h_2.d(request, "request");
        h_2.d(codeName, "code_name");
        Intent intent = new Intent(activity, EditActivity.class);
        Bundle bundle = new Bundle();
        int defaultFlag = EditActivity.DEFAULT_FLAG;
        bundle.putString("com.extra.last_search_reques", request);
        bundle.putBoolean("com.extra.wallpaper_type", wallpaperType);
        bundle.putString("com.extra.code_name", codeName);
        bundle.putInt("com.extra.option", intValue);
        Intent launchIntent = intent.putExtras(bundle);
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP. An EditActivity already in the task is
        // reused and the activities above it are finished, so no second editor is stacked.
        launchIntent.addFlags(67108864);
        h_2.c(launchIntent, "Intent(context, EditActi\u2026LAG_ACTIVITY_CLEAR_TOP) }");
        activity.startActivity(launchIntent);
        return k_2.a;
    }

    public EditLaunchAction(CollectionHolder ownerHolder) {
        super(2);
        this.owner = ownerHolder;
    }
}
