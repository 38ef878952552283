/*
 * Runs a live wallpaper whose engine picks a stored config at random and hands it to a
 * CanvasThreadHelper to draw on the wallpaper surface. Surface callbacks and screen broadcasts all
 * go through setNewState. It queues a coroutine that chooses a PlayMode from keyguard and screen
 * state, records the surface size, picks a new config when none is held or a change is asked for,
 * and then draws. Night configs are read first, and day configs replace them when none exist or it
 * is not night. currentConfig is shared between picks so the same id is not chosen twice in a row.
 */
package com.cyroro.livewall.livewallpapers

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.service.wallpaper.WallpaperService
import android.util.Log
import android.view.SurfaceHolder
import app.core.AppConfig
import app.core.ScreenEventReceiver
import app.cache.wallpaper.OptionEditState
import app.prefs.PrefsStore
import app.ui.scroll.isScreenOn
import app.wallpaper.lottie.draw.CanvasThreadHelper
import app.wallpaper.lottie.draw.PlayMode
import com.cyroro.livewall.data.source.LocalDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar

class ConvasWallpaperService : WallpaperService() {

    override fun onCreate() {
        super.onCreate()
    }

    /**
     * Each engine gets its own receiver, helper and currentConfig.
     */
    override fun onCreateEngine(): Engine = WallpaperEngine(applicationContext)

    inner class WallpaperEngine(private val context: Context) : Engine() {

        // Built lazily, so the database source exists only once the first pick runs; SYNCHRONIZED
        // because picks run off the main thread.
        private val dataSource by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LocalDataSource.getInstance(context)
        }
        private val canvasHelper = CanvasThreadHelper(context)
        // The last config given to the helper; null means nothing is chosen yet, so the next
        // setNewState picks one whatever its argument.
        private var currentConfig: OptionEditState? = null
        // One state change at a time: the surface callbacks come in pairs, and two picks at once
        // could draw one config while currentConfig names the other.
        private val stateDispatcher = Dispatchers.Default.limitedParallelism(1)

        fun applyRandomWallpaper() {

            val configs = ArrayList<OptionEditState>()
            // A null result or any exception gives an empty list, which skips the night-mode check
            // and goes straight to the day configs.
            var availableConfigs: List<OptionEditState> = try {
                dataSource.configDao().getNightConfigs() ?: ArrayList()
            } catch (ex: Exception) {
                ArrayList<OptionEditState>()
            }

            if (availableConfigs.size > 0) {
                // 0 follows the system theme, 1 treats the evening and night hours as night
                val isNightMode = when (PrefsStore.getInstance(context).nightThemeMode) {
                    0 -> this@ConvasWallpaperService.resources.configuration.uiMode and
                            Configuration.UI_MODE_NIGHT_MASK ==
                            Configuration.UI_MODE_NIGHT_YES
                    1 -> {
                        val rightNow = Calendar.getInstance()
                        // Hours 7 through 18 count as day: 18:59 reads hour 18 and is day, while
                        // 19:00 and 6:59 are night.
                        rightNow.get(Calendar.HOUR_OF_DAY) !in 7..18
                    }
                    else -> false
                }

                // Night configs are kept only at night; otherwise day configs replace them even
                // though night ones exist. Any mode other than 0 or 1 always counts as day.
                if (!isNightMode) {
                    availableConfigs = dataSource.configDao().getDayConfigs() ?: ArrayList()
                }
            } else {
                availableConfigs = dataSource.configDao().getDayConfigs() ?: ArrayList()
            }
            configs.addAll(availableConfigs)

            // avoid picking the same wallpaper twice in a row
            if (configs.size > 1) {
                currentConfig?.let {
                    configs.removeAll { config -> config.id == it.id }
                }
            }
            // An empty list gives null, which clears the helper rather than leaving the old config
            // in place.
            val newConfig = configs.randomOrNull()
            Log.i("Test", "apply wallpaper: ${newConfig?.fileName}")
            if (newConfig != null) {
                currentConfig = newConfig
                canvasHelper.setNewConfig(newConfig)
            } else {
                currentConfig = null
                canvasHelper.clearConfig()
            }
        }

        fun setNewState(needChangeWallpaper: Boolean = false) {
            // Runs on the Default dispatcher, one call after the other; any exception is only logged.
            CoroutineScope(stateDispatcher).launch {
                try {
                    val keyguardManager =
                        getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                    // Unlocked plays the animation forward, locked with the screen on plays it in
                    // reverse, and locked with the screen off shows only the first frame.
                    val state = when {
                        !keyguardManager.isKeyguardLocked -> PlayMode.ANIM
                        this@ConvasWallpaperService.isScreenOn() -> PlayMode.ANIM_REVERSE
                        else -> PlayMode.FIRST_FRAME
                    }
                    // Set before a new config is handed over and before drawing, so both use the
                    // current surface frame.
                    canvasHelper.canvasWidth = surfaceHolder.surfaceFrame.width()
                    canvasHelper.canvasHeight = surfaceHolder.surfaceFrame.height()
                    if (currentConfig == null || needChangeWallpaper) {
                        applyRandomWallpaper()
                    }
                    canvasHelper.draw(surfaceHolder, state)
                } catch (ex: Exception) {
                    Log.i("Error", "exception ${ex.message}")
                }
            }
        }

        private val screenReceiver = ScreenEventReceiver(
            { // onScreenOn
            },
            { // onScreenOff
                // When isScreenOn reports the screen off, a new config is picked while the screen
                // is dark; otherwise only the current config is redrawn with the new play mode.
                setNewState(!this@ConvasWallpaperService.isScreenOn())
            },
            { // onPresent
                setNewState(false)
            },
            { // onShutDown
                //nothing
            },
            { // onForceChangeBroadcast
                setNewState(true)
            },
            { // onBoot
                setNewState(false)
            }
        )

        override fun onCreate(surfaceHolder: SurfaceHolder?) {
            // RECEIVER_NOT_EXPORTED keeps other apps from sending the force-change action, while
            // system broadcasts such as screen on still arrive.
            registerReceiver(
                screenReceiver, IntentFilter().apply {
                    addAction(Intent.ACTION_SCREEN_ON)
                    addAction(Intent.ACTION_SCREEN_OFF)
                    addAction(Intent.ACTION_USER_PRESENT)
                    addAction(Intent.ACTION_SHUTDOWN)
                    addAction(AppConfig.INTENT_ACTION_FORCE_CHANGE_WALLPAPER)
                    addAction(Intent.ACTION_BOOT_COMPLETED)
                }, Context.RECEIVER_NOT_EXPORTED
            )
            super.onCreate(surfaceHolder)
        }

        override fun onSurfaceChanged(
            holder: SurfaceHolder?,
            format: Int,
            width: Int,
            height: Int
        ) {
            super.onSurfaceChanged(holder, format, width, height)
            Log.i("Test1", "on change surface")
            setNewState()
        }

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            Log.i("Test1", "on created")
            setNewState()
        }

        override fun onSurfaceRedrawNeeded(holder: SurfaceHolder?) {
            // This only queues the work, so the draw may finish after this method and super have
            // returned.
            setNewState()
            super.onSurfaceRedrawNeeded(holder)
        }

        override fun onDestroy() {
            // Matches the registration in onCreate, so a destroyed engine stops reacting to
            // broadcasts.
            unregisterReceiver(screenReceiver)
            super.onDestroy()
        }
    }

}
