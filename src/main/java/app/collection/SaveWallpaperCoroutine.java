package app.collection;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import app.cache.wallpaper.CacheOption;
import app.cache.wallpaper.CacheWallpaper;
import app.cache.wallpaper.OptionEditState;
import app.util.dimen.CoroutineUtil;

import com.cyroro.livewall.data.source.LocalDataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

import h.a.u;
import n.k_2;
import n.m.d_2;
import n.m.k.a.e;
import n.o.b.p;
import n.o.c.h_2;

/**
 * Saves the preview bitmap of the edited option as a PNG and stores the option's edit state.
 */
@e(c = "com.cyroro.livewall.activities.EditActivityViewModel$saveWallpaperToMemory$1", f = "EditActivityViewModel.kt", l = {}, m = "invokeSuspend")
public final class SaveWallpaperCoroutine extends n.m.k.a.h_2 implements p<u, d_2<? super k_2>, Object> {
    public final CacheOption option;
    public final EditViewModel viewModel;
    public final CacheWallpaper settings;
    public final boolean flag;
    public final Bitmap bitmap;

    public SaveWallpaperCoroutine(EditViewModel viewModel, CacheWallpaper settings, CacheOption option, boolean flag, Bitmap bitmap, d_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.settings = settings;
        this.option = option;
        this.flag = flag;
        this.bitmap = bitmap;
    }

    @Override
    public final d_2<k_2> a(Object obj, d_2<?> completion) {
        h_2.d(completion, "completion");
        SaveWallpaperCoroutine coroutine = new SaveWallpaperCoroutine(this.viewModel, this.settings, this.option, this.flag, this.bitmap, completion);
        return (d_2<k_2>) (d_2) coroutine;
    }

    @Override
    public final Object d(u scope, d_2<? super k_2> completion) {
        return ((SaveWallpaperCoroutine) (Object) a(scope, completion)).f(k_2.a);
    }

    @Override
    public final Object f(Object obj) {
        n.m.j.a suspended = n.m.j.a.COROUTINE_SUSPENDED;
        CoroutineUtil.throwOnFailure(obj);
        CacheWallpaper settings = this.settings;
        CacheOption option = this.option;
        boolean flag = this.flag;
        Objects.requireNonNull(settings);
        h_2.d(option, "option");
        OptionEditState optionEditState = new OptionEditState(option);
        optionEditState.setFileName(settings.wallpaperName);
        optionEditState.optionIndex = settings.optionNum;
        optionEditState.flag = flag;
        optionEditState.setAnimationMode(settings.animationMode);
        optionEditState.setDisplayMode(settings.displayMode);
        // fadeDuration gets the wallpaper's scale only when scaleChangable is set, and 1.0
        // otherwise. The scale field itself is stored as 0.
        optionEditState.fadeDuration = settings.scaleChangable ? settings.scale : 1.0f;
        optionEditState.scale = 0.0f;
        // The PNG name joins wallpaperName, fadeDuration, flag and scale with underscores. Then
        // come the option's file name, animationMode, displayMode and speed with no separator, a
        // space, optionIndex and ".png". Equal values give the same name and overwrite the earlier
        // file.
        optionEditState.fileJson = d.c.b.a.a.i("").append(optionEditState.wallpaperName).append("_").append(optionEditState.fadeDuration).append("_").append(optionEditState.flag).append("_").append(optionEditState.scale).append("_").append(optionEditState.option.fileName).append(optionEditState.animationMode).append(optionEditState.displayMode).append(optionEditState.speed).append(" ").append(optionEditState.optionIndex).append(".png").toString();
        Context context = this.viewModel.app;
        String name = optionEditState.fileJson;
        Bitmap bmp = this.bitmap;
        FileOutputStream outputStream = null;
        try {
            // getDir creates the app-private "images" directory when it is missing; mode 0 is
            // MODE_PRIVATE.
            File dir = context.getDir("images", 0);
            // A directory that can't be created is only logged.
            if (!dir.exists() && !dir.mkdirs()) {
                Log.e("ImageSaver", "Error creating directory " + dir);
            }
            File file = new File(dir, name);
            outputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            // The stream is closed on every path where it was opened.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }
        }
        // Saves the same state whose fileJson names the image written above.
        LocalDataSource.Companion.getInstance(this.viewModel.app).getOptionDao().save(optionEditState);
        return k_2.a;
    }
}
