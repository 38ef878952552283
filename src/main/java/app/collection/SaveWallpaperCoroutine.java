package app.collection;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import app.cache.wallpaper.CacheOption;
import app.cache.wallpaper.CacheWallpaper;
import app.cache.wallpaper.OptionEditState;

import com.cyroro.livewall.data.source.LocalDataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

/**
 * Saves the preview bitmap of the edited option as a PNG and stores the option's edit state.
 */
@DebugMetadata(c = "com.cyroro.livewall.activities.EditActivityViewModel$saveWallpaperToMemory$1", f = "EditActivityViewModel.kt", l = {}, m = "invokeSuspend")
public final class SaveWallpaperCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final CacheOption option;
    public final EditViewModel viewModel;
    public final CacheWallpaper settings;
    public final boolean flag;
    public final Bitmap bitmap;

    public SaveWallpaperCoroutine(EditViewModel viewModel, CacheWallpaper settings, CacheOption option, boolean flag, Bitmap bitmap, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.settings = settings;
        this.option = option;
        this.flag = flag;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        SaveWallpaperCoroutine coroutine = new SaveWallpaperCoroutine(this.viewModel, this.settings, this.option, this.flag, this.bitmap, completion);
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((SaveWallpaperCoroutine) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CacheWallpaper settings = this.settings;
        CacheOption option = this.option;
        boolean flag = this.flag;
        Objects.requireNonNull(settings);
        Intrinsics.checkNotNullParameter(option, "option");
        OptionEditState optionEditState = new OptionEditState(option);
        optionEditState.setFileName(settings.wallpaperName);
        optionEditState.selectedIndex = settings.optionNum;
        optionEditState.isNightTheme = flag;
        optionEditState.setAnimationMode(settings.animationMode);
        optionEditState.setDisplayMode(settings.displayMode);
        // fadeDuration gets the wallpaper's scale only when scaleChangable is set, and 1.0
        // otherwise. The scale field itself is stored as 0.
        optionEditState.fadeDuration = settings.scaleChangable ? settings.scale : 1.0f;
        optionEditState.scale = 0.0f;
        // The PNG name joins fileName, fadeDuration, isNightTheme and scale with underscores. Then
        // come the option's file name, animationMode, displayMode and speed with no separator, a
        // space, selectedIndex and ".png". Equal values give the same name and overwrite the earlier
        // file.
        optionEditState.fileJson = new StringBuilder("").append(optionEditState.fileName).append("_").append(optionEditState.fadeDuration).append("_").append(optionEditState.isNightTheme).append("_").append(optionEditState.scale).append("_").append(optionEditState.currentOption.fileName).append(optionEditState.animationMode).append(optionEditState.displayMode).append(optionEditState.speed).append(" ").append(optionEditState.selectedIndex).append(".png").toString();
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
        LocalDataSource.Companion.getInstance(this.viewModel.app).fileDao().insert(optionEditState);
        return Unit.INSTANCE;
    }
}
