package com.cyroro.livewall.launch;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyroro.livewall.R;
import com.cyroro.livewall.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Not a suite test (its name does not end in Test): RunApp runs it. The main screen as a user sees it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AppWindow {
    @Test
    public void launchMainActivity() throws IOException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.findViewById(android.R.id.content), texts);
        RecyclerView day = activity.findViewById(R.id.recycler_day_wallpapers);
        RecyclerView night = activity.findViewById(R.id.recycler_night_wallpapers);
        System.out.println("[app] main screen texts:" + texts);
        System.out.println("[app] day list: " + activity.getDayAdapter().items.size() + " wallpapers, "
                + day.getAdapter().getItemCount() + " cells; night list: " + activity.getNightAdapter().items.size()
                + " wallpapers, " + night.getAdapter().getItemCount() + " cells");
        for (int id : new int[] {R.id.btn_apply, R.id.btn_like, R.id.btn_settings, R.id.btn_get_pro, R.id.btn_night_mode,
                R.id.layout_no_pro, R.id.txt_pro_thanks, R.id.layout_ads}) {
            System.out.println("[app] " + activity.getResources().getResourceEntryName(id) + ": "
                    + (activity.findViewById(id).isShown() ? "visible" : "hidden"));
        }
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File(System.getProperty("screenshot", "target/screenshot.png"));
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("[app] screenshot " + bmp.getWidth() + "x" + bmp.getHeight() + " -> " + out.getAbsolutePath());
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
