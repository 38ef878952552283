/*
 * Drives the main screen: two RecyclerViews show day and night wallpaper lists through lazily
 * built SquareAdapters, fed by LiveData observers on a MainActivityViewModel that ViewModelLazy
 * resolves through ViewModelStoreGetter and DefaultFactoryGetter. onCreate styles the navigation
 * bar from the saved theme, sizes the toolbar under the status bar, wires five buttons to
 * MainActivityClickListener kinds 0 to 4, refreshes the night-mode label and pro layout, and
 * counts starts for the welcome and rate dialogs. Other public methods open the collection screen
 * with a size limit, confirm and launch a wallpaper removal, and send a force-change broadcast.
 */
package com.cyroro.livewall.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.InterstitialCallback;
import app.ads.MobileAdsInitializer;
import app.core.AppConfig;
import app.base.BaseActivity;
import app.base.BaseDialogFragment;
import app.cache.wallpaper.OptionEditState;
import app.collection.ItemSelectAction;
import app.collection.LoadingOffAction;
import app.collection.LoadingOnAction;
import app.collection.MainActivityViewModel;
import app.collection.OptionSelectedAction;
import app.collection.PurchasesObserver;
import app.collection.RemoveWallpaperCoroutine;
import app.dialog.RateDialog;
import app.dialog.WelcomeDialog;
import app.dialog.YesNoDialog;
import app.ui.scroll.ContextExtensionsKt;
import app.ui.options.SquareAdapter;

import com.cyroro.livewall.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelLazy;

import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import unnamed.ApplyButtonObserver;
import unnamed.ListUpdateObserver;

public final class MainActivity extends BaseActivity {

    /**
     * Adapter for recycler_day_wallpapers, built by DayAdapterFactory on the first getDayAdapter
     * call with OptionSelectedAction and LoadingOffAction as its callbacks.
     */
    public final kotlin.Lazy dayAdapterLazy;
    /**
     * Adapter for recycler_night_wallpapers, built on the first getNightAdapter call with
     * ItemSelectAction and LoadingOnAction; openCollection also reads its item count when
     * isGallery is true.
     */
    public final kotlin.Lazy nightAdapterLazy;
    /**
     * Holds MainActivityViewModel, resolved from the activity's ViewModelStore with its default
     * factory on the first getViewModel call.
     */
    public final kotlin.Lazy viewModelLazy;
    /**
     * Start count at which onCreate shows the rate dialog; the counter logic at the end of
     * onCreate compares against it.
     */
    public final int rateThreshold;

    public MainActivity() {
        // Nothing is resolved here: the store getter runs on the first getViewModel call, which
        // must therefore come after the activity is attached to its application, as it does in
        // onCreate.
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MainActivityViewModel.class), new ViewModelStoreGetter(this), new DefaultFactoryGetter(this));
        this.rateThreshold = 6;
        final class DayAdapterFactory extends kotlin.jvm.internal.Lambda<SquareAdapter> implements kotlin.jvm.functions.Function0<SquareAdapter> {
            @Override
            public final SquareAdapter invoke() {
                return new SquareAdapter(MainActivity.this, new OptionSelectedAction(MainActivity.this), new LoadingOffAction(MainActivity.this));
            }

            public DayAdapterFactory() {
                super(0);
            }
        }

        // LazyKt.lazy without a mode is synchronized, so the factory runs once and every later
        // call returns the same adapter.
        this.dayAdapterLazy = LazyKt.lazy(new DayAdapterFactory());
        final class NightAdapterFactory extends kotlin.jvm.internal.Lambda<SquareAdapter> implements kotlin.jvm.functions.Function0<SquareAdapter> {
            @Override
            public final SquareAdapter invoke() {
                return new SquareAdapter(MainActivity.this, new ItemSelectAction(MainActivity.this), new LoadingOnAction(MainActivity.this));
            }

            public NightAdapterFactory() {
                super(0);
            }
        }

        this.nightAdapterLazy = LazyKt.lazy(new NightAdapterFactory());
    }

    public final MainActivityViewModel getViewModel() {
        return (MainActivityViewModel) this.viewModelLazy.getValue();
    }

    public final SquareAdapter getDayAdapter() {
        return (SquareAdapter) this.dayAdapterLazy.getValue();
    }

    public final SquareAdapter getNightAdapter() {
        return (SquareAdapter) this.nightAdapterLazy.getValue();
    }

    /**
     * isGallery true checks and opens the list behind the night adapter, false the day adapter.
     * For example, without pro and with three items in the day adapter, openCollection(false) only
     * shows the toast; with two items it starts CollectionActivity with the extra set to false.
     */
    public final void openCollection(boolean isGallery) {
        // Without pro each list holds at most three wallpapers
        if (!getPrefs().isPro() && (isGallery ? getNightAdapter() : getDayAdapter()).items.size() >= 3) {
            String message = getString(R.string.txt_main_activity_in_pro_you_can_add_only_three);
            ContextExtensionsKt.toast(this, message);
            return;
        }
        Intent intent = new Intent(this, CollectionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("com.extra.wallpaper_type_gallery", isGallery);
        Intent collectionIntent = intent.putExtras(bundle);
        // CLEAR_TOP finishes the activities above an existing CollectionActivity in this task
        // rather than adding another copy on top of them.
        collectionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(collectionIntent);
    }

    /**
     * A night theme mode of 0 shows the follow-system label; any other value shows the from-to
     * label.
     */
    public final void updateNightModeText() {
        ((TextView) findViewCached(R.id.btn_night_mode)).setText(getPrefs().getNightThemeMode() == 0 ? R.string.txt_main_night_mode_system : R.string.txt_main_night_mode_from_to);
    }

    /**
     * Toggles the no-pro block and the thanks text by isPro, then rebuilds the banner frame from
     * scratch.
     */
    public final void updateProLayout() {
        boolean isPro = getPrefs().isPro();
        LinearLayout linearLayout = (LinearLayout) findViewCached(R.id.layout_no_pro);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "layout_no_pro");
        int i = 0;
        // 8 is View.GONE and 0 View.VISIBLE, so the no-pro block disappears for pro users; i stays
        // 0 for pro and becomes 8 otherwise, giving the thanks text the opposite state.
        linearLayout.setVisibility(isPro ? 8 : 0);
        TextView textView = (TextView) findViewCached(R.id.txt_pro_thanks);
        Intrinsics.checkNotNullExpressionValue(textView, "txt_pro_thanks");
        if (!isPro) {
            i = 8;
        }
        textView.setVisibility(i);
        // The banner from an earlier call is removed first, so a user without pro sees one banner
        // and a pro user none.
        ((FrameLayout) findViewCached(R.id.layout_ads)).removeAllViews();
        if (!isPro) {
            FrameLayout linearLayout2 = (FrameLayout) findViewCached(R.id.layout_ads);
            Intrinsics.checkNotNullParameter(this, "context");
            // A new AdView is built on each call for users without pro, with a fixed banner size
            // and unit id, and starts loading before it is added to the frame.
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            AdRequest.Builder builder = new AdRequest.Builder();
            adView.loadAd(builder.build());
            adView.setAdListener(new InterstitialCallback());
            linearLayout2.addView(adView);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set first, since every view looked up below comes from it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Read once per onCreate; the navigation bar style is set only in this block.
        int appTheme = getPrefs().getAppTheme();
        Intrinsics.checkNotNullParameter(this, "$this$setNavigationTheme");
        try {
            // The light navigation bar flag came with API 26, hence the version check. The day
            // theme sets it; the night theme sets only Integer.MIN_VALUE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (appTheme == AppCompatDelegate.MODE_NIGHT_NO) {
                    Window window = getWindow();
                    Intrinsics.checkNotNullExpressionValue(window, "window");
                    window.getDecorView().setSystemUiVisibility(Integer.MIN_VALUE | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                } else if (appTheme == AppCompatDelegate.MODE_NIGHT_YES) {
                    Window window = getWindow();
                    Intrinsics.checkNotNullExpressionValue(window, "window");
                    window.getDecorView().setSystemUiVisibility(Integer.MIN_VALUE);
                } else {
                    Intrinsics.checkNotNullParameter(this, "$this$isNightModeActive");
                    // For any other theme, a default night mode of NO counts as day and YES as night.
                    // Other values fall back to the configuration's night bits.
                    int defaultNightMode = AppCompatDelegate.getDefaultNightMode();
                    int night = 1;
                    if (defaultNightMode == AppCompatDelegate.MODE_NIGHT_NO) {
                        night = 0;
                    } else if (defaultNightMode != AppCompatDelegate.MODE_NIGHT_YES) {
                        Resources resources = getResources();
                        Intrinsics.checkNotNullExpressionValue(resources, "resources");
                        // UI_MODE_NIGHT_MASK keeps only the night bits of uiMode: a configuration
                        // with UI_MODE_NIGHT_YES keeps night at 1, while UI_MODE_NIGHT_NO or
                        // UI_MODE_NIGHT_UNDEFINED sets it to 0.
                        if ((resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES) {
                            night = 0;
                        }
                    }
                    // Here night is 1 for night and 0 for day.
                    if (night != 0) {
                        Window window = getWindow();
                        Intrinsics.checkNotNullExpressionValue(window, "window");
                        window.getDecorView().setSystemUiVisibility(Integer.MIN_VALUE);
                    } else {
                        Window window = getWindow();
                        Intrinsics.checkNotNullExpressionValue(window, "window");
                        window.getDecorView().setSystemUiVisibility(Integer.MIN_VALUE | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                    }
                }
            }
        } catch (Exception e) {
            // A failure only logs under the tag Theme; the window keeps its previous flags and the
            // rest of onCreate still runs.
            StringBuilder sb = new StringBuilder();
            sb.append("theme error: ");
            sb.append(e.getMessage());
            Log.i("Theme", sb.toString());
        }

        MobileAdsInitializer.initialize(this);
        FrameLayout adsLayout = (FrameLayout) findViewCached(R.id.layout_ads);
        Intrinsics.checkNotNullExpressionValue(adsLayout, "layout_ads");
        // Clips the ad frame's children to its outline, so the banner follows the frame's
        // background shape.
        adsLayout.setClipToOutline(true);
        LinearLayout toolbar = (LinearLayout) findViewCached(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        // The toolbar is 64dp plus the status bar height, and the matching top padding keeps its
        // content below the status bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ContextExtensionsKt.dpToPx(64) + ContextExtensionsKt.getStatusBarHeight(this));
        toolbar.setLayoutParams(layoutParams);
        ((LinearLayout) findViewCached(R.id.toolbar)).setPadding(0, ContextExtensionsKt.getStatusBarHeight(this), 0, 0);
        // Setting the adapters here is the first access to both lazies, so both adapters are
        // created at this point.
        RecyclerView dayList = (RecyclerView) findViewCached(R.id.recycler_day_wallpapers);
        Intrinsics.checkNotNullExpressionValue(dayList, "recycler_day_wallpapers");
        dayList.setAdapter(getDayAdapter());
        RecyclerView nightList = (RecyclerView) findViewCached(R.id.recycler_night_wallpapers);
        Intrinsics.checkNotNullExpressionValue(nightList, "recycler_night_wallpapers");
        nightList.setAdapter(getNightAdapter());
        ((TextView) findViewCached(R.id.btn_apply)).setOnClickListener(new MainActivityClickListener(0, this));
        ((ImageView) findViewCached(R.id.btn_like)).setOnClickListener(new MainActivityClickListener(1, this));
        ((ImageView) findViewCached(R.id.btn_settings)).setOnClickListener(new MainActivityClickListener(2, this));
        ((TextView) findViewCached(R.id.btn_get_pro)).setOnClickListener(new MainActivityClickListener(3, this));
        ((TextView) findViewCached(R.id.btn_night_mode)).setOnClickListener(new MainActivityClickListener(4, this));
        // Every observer registered here is bound to this activity's lifecycle, so it receives
        // updates only while the activity is started and is removed when it is destroyed.
        getViewModel().purchaseState.observe(this, new PurchasesObserver<>(this));
        LiveData dayWallpapers = getViewModel().dayWallpapers;
        // When dayWallpapers or nightWallpapers is null, the matching list is never updated. Kind 0
        // handles dayWallpapers and kind 1 handles nightWallpapers.
        if (dayWallpapers != null) {
            dayWallpapers.observe(this, new ListUpdateObserver<>(0, this));
        }
        LiveData nightWallpapers = getViewModel().nightWallpapers;
        if (nightWallpapers != null) {
            nightWallpapers.observe(this, new ListUpdateObserver<>(1, this));
        }
        // ApplyButtonObserver kind 0 is bound to isNotEmpty and kind 1 to isEmpty.
        getViewModel().isNotEmpty.observe(this, new ApplyButtonObserver<>(0, this));
        getViewModel().isEmpty.observe(this, new ApplyButtonObserver<>(1, this));
        updateNightModeText();
        updateProLayout();
        // IS_FIRST_START defaults to true, so the welcome dialog appears on the first start only;
        // the flag is then written as false with apply, which saves it asynchronously.
        if (getPrefs().sharedPreferences.getBoolean("IS_FIRST_START", true)) {
            BaseDialogFragment dialogFragment = new WelcomeDialog();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            dialogFragment.show(supportFragmentManager, "TAG");
            SharedPreferences.Editor spEditor = getPrefs().sharedPreferences.edit();
            spEditor.putBoolean("IS_FIRST_START", false);
            spEditor.apply();
        }
        // Every onCreate, recreation included, advances the counter until it passes the threshold.
        // With rateThreshold 6: a stored count of 5 shows nothing and becomes 6; the next onCreate
        // sees 6, shows the rate dialog and stores 7; from then on the early return leaves it at
        // 7, so the dialog appears once.
        if (getPrefs().getStartsCount() == this.rateThreshold) {
            RateDialog rateDialog = new RateDialog();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            rateDialog.show(supportFragmentManager, "pleaseRate");
        } else if (getPrefs().getStartsCount() >= this.rateThreshold) {
            return;
        }
        getPrefs().setStartsCount(getPrefs().getStartsCount() + 1);
    }

    /**
     * Shows a yes/no dialog; yes launches RemoveWallpaperCoroutine for the given wallpaper on the
     * IO dispatcher, no runs EmptyUnitAction and changes nothing.
     */
    public final void confirmRemoveWallpaper(OptionEditState wallpaper) {
        Intrinsics.checkNotNullParameter(wallpaper, "wallpaper");
        final class RemoveWallpaperAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
            @Override
            public kotlin.Unit invoke() {
                // The view model is fetched when yes is chosen, not when the dialog is created.
                MainActivityViewModel viewModel = MainActivity.this.getViewModel();
                // Runs the update in the view model's scope
                BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new RemoveWallpaperCoroutine(viewModel, wallpaper, null));
                return kotlin.Unit.INSTANCE;
            }

            public RemoveWallpaperAction() {
                super(0);
            }
        }
        // Shown under the tag TAG, the same tag the welcome dialog uses.
        BaseDialogFragment dialogFragment = new YesNoDialog(new RemoveWallpaperAction(), EmptyUnitAction.INSTANCE);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        dialogFragment.show(supportFragmentManager, "TAG");
    }

    /**
     * Sends an implicit broadcast carrying only the AppConfig force-change action, with no extras.
     */
    public final void sendForceChangeBroadcast() {
        sendBroadcast(new Intent(AppConfig.INTENT_ACTION_FORCE_CHANGE_WALLPAPER));
    }
}
