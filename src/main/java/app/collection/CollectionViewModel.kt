/*
 * Keeps a local wallpaper catalog in step with the repository and exposes its load state, search
 * text and filtered list as LiveData. loadData runs on the IO dispatcher: it checks the server,
 * fetches files and wallpapers changed since the stored time, merges them into the cached lists,
 * prepares each wallpaper in parallel child coroutines, saves both lists and re-filters. The
 * search text is watched by a forever observer attached in init, which has to be removed in
 * onCleared so it does not outlive the model.
 */
package app.collection

import android.app.Application
import androidx.core.content.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.cache.WallpaperRepository
import app.cache.wallpaper.CacheWallpaper
import app.cache.wallpaper.mode.DisplayMode
import app.prefs.PrefsStore
import com.cyroro.livewall.data.source.LocalDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class CollectionViewModel(application: Application) : AndroidViewModel(application) {

    private val localDataSource: LocalDataSource = LocalDataSource.getInstance(application)
    private var repository: WallpaperRepository = WallpaperRepository()
    private var preferences: PrefsStore = PrefsStore.getInstance(application)

    val loadState = MutableLiveData<LoadState>()

    /**
     * Shares the data source's filter text and empties it whenever a model is created.
     */
    val searchQuery: MutableLiveData<String> = localDataSource.filterText.apply { value = "" }

    var wallpapers: MutableLiveData<MutableList<CacheWallpaper>> = localDataSource.filteredData

    private val refreshObserver = Observer<String> {
        localDataSource.filterData()
    }

    init {
        // Set synchronously so observers see LOADING at once, before the coroutine's postValue
        // arrives.
        loadState.value = LoadState.LOADING

        loadData()

        // observeForever is not tied to a lifecycle, so the matching removal in onCleared is
        // required; each query change re-runs filtering.
        searchQuery.observeForever(refreshObserver)
    }

    fun loadData() {
        viewModelScope.launch(Dispatchers.IO) {
            loadState.postValue(LoadState.LOADING)

            try {
                val isServerAvailable: Boolean =
                        repository.getServerAvailable()

                // Returns without storing a new time, so the next load asks for the same range
                // again.
                if (!isServerAvailable) {
                    loadState.postValue(LoadState.ERROR_PLEASE_UPDATE_APP)
                    return@launch
                }

                // Defaults to 0 when never saved, so the first load requests everything after 0
                // seconds.
                val lastFilesUpdate = preferences.sharedPreferences.getLong("LAST_FILES_UPDATE_TIME", 0)
                // Taken before the fetch, so what is published while it runs is asked for next time.
                val fetchTime = System.currentTimeMillis() / 1000

                val files = repository.getFilesAfter(lastFilesUpdate)

                val wallpapers = repository.getWallpapersAfter(lastFilesUpdate)

                // With nothing new, the database is left untouched but the stored time below still
                // advances.
                if (files.size > 0 || wallpapers.size > 0) {
                    localDataSource.wallpaperDao().insertFiles(files)

                    val filesCache = ArrayList(localDataSource.wallpaperDao().getFiles())
                    val wallpapersCache = ArrayList(localDataSource.wallpaperDao().getWallpapers() ?: mutableListOf())

                    wallpapers.forEach { wallpaper ->
                        val indexWallpaper = wallpapersCache.indexOfFirst { it.wallpaperName == wallpaper.wallpaperName }
                        if (indexWallpaper != -1) {
                            wallpapersCache[indexWallpaper] = wallpaper
                        } else {
                            wallpapersCache.add(wallpaper)
                        }
                    }

                    files.forEach { file ->
                        val indexFile = filesCache.indexOfFirst { it.path == file.path }
                        if (indexFile != -1) {
                            filesCache[indexFile] = file
                        } else {
                            filesCache.add(file)
                        }
                    }

                    // Every cached wallpaper, old or new, has its display mode reset to its first
                    // listed mode, or SINGLE if it lists none. All are done before the save below.
                    wallpapersCache.map { wallpaper ->
                        launch {
                            wallpaper.displayMode = wallpaper.modesDisplay.firstOrNull() ?: DisplayMode.SINGLE

                            wallpaper.loadOptionJson(filesCache)
                        }
                    }.joinAll()

                    localDataSource.wallpaperDao().insertFiles(filesCache)
                    localDataSource.wallpaperDao().insertWallpapers(wallpapersCache)

                    localDataSource.filterData()
                }

                preferences.sharedPreferences.edit {
                    putLong("LAST_FILES_UPDATE_TIME", fetchTime)
                }

                loadState.postValue(LoadState.SUCCESSFUL_RESULT)
            } catch (error: Exception) {
                // Any exception from the repository or database calls lands here; the stored time
                // is not advanced, so the next load retries the same range.
                loadState.postValue(LoadState.ERROR_CONNECTION)
            }
        }
    }

    /**
     * Each load posts LOADING first and then exactly one of the last three values.
     */
    enum class LoadState {
        NONE, LOADING, SUCCESSFUL_RESULT, ERROR_CONNECTION, ERROR_PLEASE_UPDATE_APP
    }

    override fun onCleared() {
        searchQuery.removeObserver(refreshObserver)
    }
}
