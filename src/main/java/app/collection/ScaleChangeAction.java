package app.collection;

import android.widget.TextView;

import com.cyroro.livewall.R;
import com.cyroro.livewall.activities.EditActivity;
import com.cyroro.livewall.view.lottie.WallpaperSurfaceView;

import n.k_2;
import n.o.b.l_2;
import n.o.c.h_2;
import n.o.c.i;

/**
 * Maps slider progress to a scale and applies it to the label, the selected wallpaper and the
 * preview.
 */
public final class ScaleChangeAction extends i implements l_2<Integer, k_2> {
    public final EditActivity activity;

    @Override
    public k_2 f(Integer progress) {
        int intValue = progress.intValue();
        // The scale is 0.1 + 0.9 * progress / 100. Progress 0 gives 0.1, 50 gives 0.55 and 100
        // gives 1.0.
        float f = (((float) intValue) * 0.9f) / 100.0f;
        String format = this.activity.scaleFormat.format(Float.valueOf(0.1f + f));
        h_2.c(format, "df.format(0.1f + (0.9f * progress / 100f))");
        // Parsed back from the formatted text so that the label, the stored scale and the preview
        // all use the same rounded value.
        float parseFloat = Float.parseFloat(format);
        TextView textView = (TextView) this.activity.findCachedView(R.id.txt_scale);
        h_2.c(textView, "txt_scale");
        textView.setText(String.valueOf(parseFloat));
        this.activity.getSelectedWallpaper().scale = parseFloat;
        WallpaperSurfaceView wallpaperSurfaceView = this.activity.getWallpaperSurfaceView();
        if (wallpaperSurfaceView != null) {
            wallpaperSurfaceView.setLastScale(parseFloat);
            wallpaperSurfaceView.updateAnimation();
        }
        return k_2.a;
    }

    public ScaleChangeAction(EditActivity activity) {
        super(1);
        this.activity = activity;
    }
}
