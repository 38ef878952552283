/*
 * Handles a tap on a palette item in the editor. When the editor's animationEnabled flag is set,
 * it loads the tapped CacheOption into the wallpaper surface and marks that item as selected.
 * Otherwise it only shows a toast.
 */
package app.collection;

import android.graphics.Color;

import app.ui.options.ColorOptionAdapter;
import app.cache.wallpaper.CacheOption;
import app.wallpaper.lottie.draw.PlayMode;
import app.ui.scroll.ContextExtensionsKt;

import com.cyroro.livewall.R;
import com.cyroro.livewall.activities.EditActivity;
import com.cyroro.livewall.view.lottie.WallpaperSurfaceView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ColorOptionClickAction extends Lambda<Unit> implements Function2<ColorOptionAdapter, Integer, Unit> {
    public final EditActivity owner;

    @Override
    public Unit invoke(ColorOptionAdapter adapter, Integer position) {
        int intValue = position.intValue();
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        EditActivity activity = owner;
        if (activity.animationEnabled) {
            // The position is looked up in the activity's palette adapter items, not in the
            // adapter argument, and an index outside that list throws.
            CacheOption option = activity.getPaletteAdapter().items.get(intValue);
            Intrinsics.checkNotNullExpressionValue(option, "adapterColors.data.get(position)");
            WallpaperSurfaceView ws = activity.getWallpaperSurfaceView();
            if (ws != null) {
                ws.setJsonFile(option.fileJson);
            }
            if (ws != null) {
                ws.setCacheKey(option.fileName);
            }
            if (ws != null) {
                // Color.parseColor throws IllegalArgumentException when backgroundColor is not a
                // color string it recognises, so the current option and draw mode are then never
                // set.
                ws.setCanvasBackgroundColor(Color.parseColor(option.backgroundColor));
            }
            if (ws != null) {
                ws.setCurrentOption(option);
            }
            if (ws != null) {
                // This is called after the file, cache key, background color and current option
                // are all set on the surface.
                ws.setDrawModeAndReload(PlayMode.LAST_FRAME);
            }
            adapter.selected = intValue;
            // notifyDataSetChanged rebinds every row, so both the previously selected item and the
            // new one redraw.
            adapter.notifyDataSetChanged();
        } else {
            ContextExtensionsKt.toast(activity, activity.getString(R.string.txt_edit_changes_not_allowed_during_animation));
        }
        return Unit.INSTANCE;
    }

    public ColorOptionClickAction(EditActivity activity) {
        super(2);
        this.owner = activity;
    }
}
