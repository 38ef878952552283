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

import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Saves the preview bitmap of the edited option as a PNG and stores the option's edit state.
 */
@DebugMetadata(c = "com.cyroro.livewall.activities.EditActivityViewModel$saveWallpaperToMemory$1", f = "EditActivityViewModel.kt", l = {}, m = "invokeSuspend")
public final class SaveWallpaperCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final CacheOption option;
    public final EditViewModel viewModel;
    public final CacheWallpaper wallpaper;
    public final boolean isNightTheme;
    public final Bitmap bitmap;

    public SaveWallpaperCoroutine(EditViewModel viewModel, CacheWallpaper wallpaper, CacheOption option, boolean isNightTheme, Bitmap bitmap, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.wallpaper = wallpaper;
        this.option = option;
        this.isNightTheme = isNightTheme;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new SaveWallpaperCoroutine(this.viewModel, this.wallpaper, this.option, this.isNightTheme, this.bitmap, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((SaveWallpaperCoroutine) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CacheWallpaper wallpaper = this.wallpaper;
        CacheOption option = this.option;
        boolean isNightTheme = this.isNightTheme;
        Objects.requireNonNull(wallpaper);
        Intrinsics.checkNotNullParameter(option, "option");
        OptionEditState optionEditState = new OptionEditState(option);
        optionEditState.setFileName(wallpaper.wallpaperName);
        optionEditState.selectedIndex = wallpaper.optionNum;
        optionEditState.isNightTheme = isNightTheme;
        optionEditState.setAnimationMode(wallpaper.animationMode);
        optionEditState.setDisplayMode(wallpaper.displayMode);
        // scale gets the wallpaper's scale only when scaleChangable is set, and 1.0
        // otherwise. The rotation is stored as 0.
        optionEditState.scale = wallpaper.scaleChangable ? wallpaper.scale : 1.0f;
        optionEditState.rotation = 0.0f;
        // The PNG name joins fileName, scale, isNightTheme and rotation with underscores. Then
        // come the option's file name, animationMode, displayMode and speed with no separator, a
        // space, selectedIndex and ".png". Equal values give the same name and overwrite the earlier
        // file.
        optionEditState.previewPath = new StringBuilder("").append(optionEditState.fileName).append("_").append(optionEditState.scale).append("_").append(optionEditState.isNightTheme).append("_").append(optionEditState.rotation).append("_").append(optionEditState.currentOption.fileName).append(optionEditState.animationMode).append(optionEditState.displayMode).append(optionEditState.speed).append(" ").append(optionEditState.selectedIndex).append(".png").toString();
        Context context = this.viewModel.app;
        String name = optionEditState.previewPath;
        Bitmap bmp = this.bitmap;
        FileOutputStream outputStream = null;
        try {
            // getDir creates the app-private "images" directory when it is missing.
            File dir = context.getDir("images", Context.MODE_PRIVATE);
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
        // Saves the same state whose previewPath names the image written above.
        LocalDataSource.Companion.getInstance(this.viewModel.app).configDao().insert(optionEditState);
        return Unit.INSTANCE;
    }
}
