/*
 * Turns a slider progress value into a wallpaper scale, shows it as text, stores it on the
 * selected wallpaper and pushes it to the surface view.
 */
package app.collection;

import android.widget.TextView;

import com.cyroro.livewall.R;
import com.cyroro.livewall.activities.EditActivity;
import com.cyroro.livewall.view.lottie.WallpaperSurfaceView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScaleChangeAction extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final EditActivity activity;

    @Override
    public Unit invoke(Integer progress) {
        int intValue = progress.intValue();
        // Progress from 0 to 100 maps linearly onto 0.1 to 1.0. For example, progress 50 gives 50
        // * 0.9 / 100 = 0.45, so the scale is 0.1 + 0.45 = 0.55.
        float scaleOffset = (intValue * 0.9f) / 100.0f;
        String scaleText = this.activity.scaleFormat.format(Float.valueOf(0.1f + scaleOffset));
        Intrinsics.checkNotNullExpressionValue(scaleText, "df.format(0.1f + (0.9f * progress / 100f))");
        // The value is formatted with the activity's scaleFormat and then parsed back, so the
        // shown text and the stored scale carry the same rounding.
        float scale = Float.parseFloat(scaleText);
        TextView textView = (TextView) this.activity.findViewCached(R.id.txt_scale);
        Intrinsics.checkNotNullExpressionValue(textView, "txt_scale");
        textView.setText(String.valueOf(scale));
        this.activity.getSelectedWallpaper().scale = scale;
        WallpaperSurfaceView wallpaperSurfaceView = this.activity.getWallpaperSurfaceView();
        if (wallpaperSurfaceView != null) {
            wallpaperSurfaceView.setLastScale(scale);
            // setLastScale runs first so that updateAnimation draws with the new scale.
            wallpaperSurfaceView.updateAnimation();
        }
        return Unit.INSTANCE;
    }

    public ScaleChangeAction(EditActivity activity) {
        super(1);
        this.activity = activity;
    }
}
