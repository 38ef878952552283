/*
 * View model for the editor. It exposes the shared data source's filtered wallpaper list and saves
 * an edited option's preview and state on a background coroutine.
 */
package app.collection;

import android.app.Application;
import android.graphics.Bitmap;

import app.cache.wallpaper.CacheOption;
import app.cache.wallpaper.CacheWallpaper;

import com.cyroro.livewall.data.source.LocalDataSource;

import java.util.List;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;

public final class EditViewModel extends AndroidViewModel {
    public final Application app;
    public final LocalDataSource dataSource;
    /**
     * This field points at the data source's filteredData object itself, so values posted there
     * reach anyone observing this field.
     */
    public MutableLiveData<List<CacheWallpaper>> wallpapers;

    public EditViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "app");
        this.app = application;
        this.dataSource = LocalDataSource.Companion.getInstance(application);
        this.wallpapers = this.dataSource.filteredData;
    }

    /**
     * Writes the preview PNG and stores the edit state in the day list, or in the night list when
     * isNightTheme is set, off the main thread.
     */
    public final void saveWallpaperToMemory(CacheWallpaper wallpaper, CacheOption option, boolean isNightTheme, Bitmap bitmap) {
        // The coroutine is launched in viewModelScope, which is cancelled when the view model is
        // cleared. The IO dispatcher keeps the file write and database insert off the main thread.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SaveWallpaperCoroutine(this, wallpaper, option, isNightTheme, bitmap, null));
    }
}
