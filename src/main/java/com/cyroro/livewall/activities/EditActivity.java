/*
 * Drives the editor screen. onCreate wires two RecyclerViews: the previews, with a snap helper,
 * and the palette. Both share one provider that stops scrolling during the lock animation.
 * onCreate also wires a scale seek bar and three buttons, then observes the view model's wallpaper
 * list. Each list update goes to showWallpapers, which scrolls to the wallpaper the intent names
 * on the first non-empty list. updateForPosition makes the wallpaper at a position the selected
 * one and fills the palette and scale controls. saveWallpaper and loadRewardedAd use that
 * selection, and animateLockState flips animationEnabled while the preview plays.
 */
package com.cyroro.livewall.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdLoadCallback;
import app.base.BaseActivity;
import app.cache.wallpaper.CacheWallpaper;
import app.collection.ColorOptionClickAction;
import app.collection.EditViewModel;
import app.collection.IsAnimatingProvider;
import app.collection.ScaleChangeAction;
import app.collection.SelectPositionAction;
import app.ui.options.ColorOptionAdapter;
import app.ui.options.SurfaceAdapter;
import app.ui.scroll.ContextExtensionsKt;
import app.ui.scroll.ScrollToPositionRunnable;
import app.ui.scroll.SeekBarListener;
import app.util.dimen.CoroutineUtil;
import app.util.dimen.PageSnapHelper;
import app.util.dimen.SnapScrollListener;
import app.util.dimen.SpaceItemDecoration;
import app.wallpaper.lottie.draw.PlayMode;

import com.cyroro.livewall.R;
import com.cyroro.livewall.view.lottie.WallpaperSurfaceView;
import com.cyroro.livewall.view.recyclerview.layoutmanagers.CenterZoomLinearLayoutManager;
import com.cyroro.livewall.view.recyclerview.layoutmanagers.WrapContentLinearLayoutManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import unnamed.EditClickListener;
import unnamed.PreviewRefreshAction;

/**
 * Editor screen: the catalogue wallpapers as snapping previews, the colour options and the scale
 * of the selected one, the lock animation, and saving it into the day or the night list.
 */
public final class EditActivity extends BaseActivity {

    /**
     * ViewModelLazy builds the EditViewModel on the first getValue, through the store and factory
     * getters passed in the constructor; getViewModel is its only reader.
     */
    public final kotlin.Lazy viewModelLazy;
    /**
     * Preview adapter; updateForPosition indexes its item list by adapter position.
     */
    public final SurfaceAdapter adapter;
    /**
     * Colour options of the selected wallpaper; its selected index is what updateForPosition and
     * saveWallpaper copy into optionNum.
     */
    public final ColorOptionAdapter paletteAdapter;
    /**
     * One instance serves the preview list, getWallpaperSurfaceView and updateCounter, so they all
     * agree on which preview is current.
     */
    public final PageSnapHelper snapHelper;
    /**
     * Its output goes to Float.parseFloat, so the separator is '.' whatever the locale.
     */
    public final DecimalFormat scaleFormat;
    /**
     * True while no lock animation plays, that is while edits are allowed.
     */
    public boolean animationEnabled;
    /**
     * Without pro, the watch-ads dialog shows when the ad counter is 0 or equals this value.
     */
    public final int spanCount;
    /**
     * Null until updateForPosition first runs; showWallpapers reads null as "no selection made
     * yet".
     */
    public CacheWallpaper selectedWallpaper;

    public EditActivity() {
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(EditViewModel.class), new ViewModelStoreGetter(this), new DefaultFactoryGetter(this));
        this.adapter = new SurfaceAdapter(this, null);
        // Palette clicks go to ColorOptionClickAction, which holds this activity.
        this.paletteAdapter = new ColorOptionAdapter(this, new ColorOptionClickAction(this));
        this.snapHelper = new PageSnapHelper();
        // "0.##" keeps at most two decimals and drops trailing zeros: 0.5 formats as "0.5" and
        // 0.333 as "0.33".
        this.scaleFormat = new DecimalFormat("0.##", new DecimalFormatSymbols(Locale.US));
        this.animationEnabled = true;
        this.spanCount = 3;
    }

    public final EditViewModel getViewModel() {
        return (EditViewModel) this.viewModelLazy.getValue();
    }

    public final ColorOptionAdapter getPaletteAdapter() {
        return this.paletteAdapter;
    }

    public final CacheWallpaper getSelectedWallpaper() {
        return this.selectedWallpaper;
    }

    /**
     * The preview at the snap position, or null when recycler_preview shows none.
     */
    public final WallpaperSurfaceView getWallpaperSurfaceView() {
        RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.recycler_preview);
        // findSnapView returns null when the list has no child to snap to, and this method then
        // returns null too.
        View snapView = this.snapHelper.findSnapView(recyclerView.getLayoutManager());
        // The surface view sits under wallpaper_surface_view inside the snapped item view.
        return snapView != null ? (WallpaperSurfaceView) snapView.findViewById(R.id.wallpaper_surface_view) : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        // Both lists stop scrolling while the lock animation plays.
        CenterZoomLinearLayoutManager previewLayoutManager = new CenterZoomLinearLayoutManager(this, 0.9F, 0.15F);
        WrapContentLinearLayoutManager paletteLayoutManager = new WrapContentLinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        // One provider serves both layout managers, so a single check answers for both lists.
        IsAnimatingProvider isAnimatingProvider = new IsAnimatingProvider(this, previewLayoutManager, paletteLayoutManager);
        previewLayoutManager.scrollEnabledCheck = isAnimatingProvider;
        paletteLayoutManager.scrollEnabledCheck = isAnimatingProvider;
        RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.recycler_preview);
        // Fails at once with a named null check if the layout lacks recycler_preview, before
        // anything is wired to it.
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler_preview");
        recyclerView.setLayoutManager(previewLayoutManager);
        recyclerView.setAdapter(this.adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(this));
        // Attaching installs the helper's snapping on this list; after this, findSnapView on its
        // layout manager gives the current preview.
        this.snapHelper.attachToRecyclerView(recyclerView);
        // Scrolling refreshes the counter; a stop selects the wallpaper snapped to.
        recyclerView.addOnScrollListener(new SnapScrollListener(this.snapHelper, new PreviewRefreshAction(0, this, null, null), new PreviewRefreshAction(1, this, null, null)));
        RecyclerView paletteList = (RecyclerView) findViewCached(R.id.recycler_palette);
        Intrinsics.checkNotNullExpressionValue(paletteList, "recycler_palette");
        paletteList.setLayoutManager(paletteLayoutManager);
        paletteList.setAdapter(this.paletteAdapter);
        ((SeekBar) findViewCached(R.id.seek_scale)).setOnSeekBarChangeListener(new SeekBarListener(new ScaleChangeAction(this)));
        ((TextView) findViewCached(R.id.txt_counter)).setOnClickListener(new EditClickListener(0, this));
        ((TextView) findViewCached(R.id.btn_lock)).setOnClickListener(new EditClickListener(1, this));
        ((TextView) findViewCached(R.id.btn_save)).setOnClickListener(new EditClickListener(2, this));
        // Each value the view model's list emits calls showWallpapers; with this activity as
        // owner, updates stop once it is destroyed.
        getViewModel().wallpapers.observe(this, this::showWallpapers);
    }

    /**
     * Until a wallpaper is selected, each list scrolls to the one the code-name extra names, which
     * starts at the option the option extra names; after that a list only refreshes the previews.
     */
    public final void showWallpapers(List<CacheWallpaper> wallpapers) {
        // The list is new, but the wallpaper objects are the same ones, so the optionNum set below
        // also reaches the adapter's items.
        this.adapter.setItems(new ArrayList<>(wallpapers));
        // Runs only before the first selection and only for a non-empty list, so later emissions
        // never move the list away from the user's choice.
        if (this.selectedWallpaper == null && !wallpapers.isEmpty()) {
            // A missing extra gives null, which equals no name, so position stays 0.
            String codeName = getIntent().getStringExtra("com.extra.code_name");
            int position = 0;
            // There is no break: if several wallpapers share the code name, each gets the option
            // extra and the last one sets the position.
            for (int i = 0; i < wallpapers.size(); i++) {
                if (wallpapers.get(i).wallpaperName.equals(codeName)) {
                    // The previews draw options[optionNum].
                    wallpapers.get(i).optionNum = getIntent().getIntExtra("com.extra.option", 0);
                    position = i;
                }
            }
            RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.recycler_preview);
            // Jumps without animation first. The posted runnable then runs on a later main-thread
            // pass, carrying the snap helper and a SelectPositionAction for the same position.
            recyclerView.scrollToPosition(position);
            recyclerView.post(new ScrollToPositionRunnable(recyclerView, position, this.snapHelper, recyclerView, new SelectPositionAction(position, wallpapers.get(position).options, this)));
        }
    }

    /**
     * Selects the wallpaper at position: its colour options in the palette, and its scale, which
     * shows only when the wallpaper allows a change.
     */
    public final void updateForPosition(int position) {
        // NO_POSITION is -1, so a list with no snapped view selects nothing.
        if (position < 0) {
            return;
        }
        // Items are indexed by adapter position, the same positions the snap helper reports.
        CacheWallpaper wallpaper = (CacheWallpaper) this.adapter.getItems().get(position);
        // The wallpaper left keeps the colour picked for it, in the palette and in a rebound preview.
        if (this.selectedWallpaper != null) {
            this.selectedWallpaper.optionNum = getPaletteAdapter().selected;
        }
        this.selectedWallpaper = wallpaper;
        // The items are set before the selection, so the index refers to this wallpaper's options.
        getPaletteAdapter().setItems(wallpaper.options);
        getPaletteAdapter().setSelected(wallpaper.optionNum);
        // One visibility value drives both the scale label and the seek bar.
        int visibility = wallpaper.scaleChangable ? View.VISIBLE : View.GONE;
        TextView textView = (TextView) findViewCached(R.id.txt_scale);
        textView.setVisibility(visibility);
        textView.setText(String.valueOf(wallpaper.scale));
        SeekBar seekBar = (SeekBar) findViewCached(R.id.seek_scale);
        seekBar.setVisibility(visibility);
        // The inverse of ScaleChangeAction's 0.1 + 0.9 * progress / 100.
        if (wallpaper.scaleChangable) {
            // Example: scale 0.55 gives round(0.45 * 100 / 0.9) = 50, and 0.1 + 0.9 * 50 / 100
            // gives 0.55 back; scale 1.0 gives 100 and scale 0.1 gives 0.
            seekBar.setProgress(Math.round((wallpaper.scale - 0.1F) * 100.0F / 0.9F));
        }
        // Refreshes the counter on every selection, not only while scrolling.
        updateCounter();
    }

    /**
     * Shows the snapped position, counted from 1, and the number of wallpapers: "2/7".
     */
    public final void updateCounter() {
        // With no snap view, getSnapPosition gives -1, so seven previews read "0/7".
        RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.recycler_preview);
        ((TextView) findViewCached(R.id.txt_counter)).setText((CoroutineUtil.getSnapPosition(this.snapHelper, recyclerView) + 1) + "/" + this.adapter.getItemCount());
    }

    /**
     * Saves the selected wallpaper with the chosen colour option and the preview's picture, then
     * goes back to the main screen.
     */
    public final void saveWallpaper() {
        ColorOptionAdapter paletteAdapter = getPaletteAdapter();
        // The saved option index (and the preview PNG's name) follow the colour chosen in the palette.
        this.selectedWallpaper.optionNum = paletteAdapter.selected;
        // The arguments are the wallpaper, its chosen option object, the wallpaper_type extra
        // (false when absent), and the bitmap of the snapped preview.
        getViewModel().saveWallpaperToMemory(this.selectedWallpaper, paletteAdapter.items.get(paletteAdapter.selected), getIntent().getBooleanExtra("com.extra.wallpaper_type", false), getWallpaperSurfaceView().getBitmap());
        Intent intent = new Intent(this, MainActivity.class);
        // The main screen already in the task comes back, and the collection and this editor close.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Loads a rewarded ad and shows it; the reward saves the wallpaper, a load error is shown as a
     * toast.
     */
    public final void loadRewardedAd() {
        // AdLoadCallback gets the error lambda, this activity and the save lambda. Both lambdas
        // return Unit because they are Kotlin function types called from Java.
        RewardedAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new AdLoadCallback(message -> {
            ContextExtensionsKt.toast(this, (String) message);
            return Unit.INSTANCE;
        }, this, () -> {
            saveWallpaper();
            return Unit.INSTANCE;
        }));
    }

    /**
     * Locking plays the preview backwards to its first frame and unlocking plays it forwards to its
     * last, as the live wallpaper does. Edits wait until the animation ends.
     */
    public final void animateLockState() {
        // With no snapped preview there is nothing to play, so the call does nothing and
        // animationEnabled keeps its value.
        WallpaperSurfaceView surfaceView = getWallpaperSurfaceView();
        if (surfaceView == null) {
            return;
        }
        // Both callbacks are set before the draw thread starts, so this run's start already blocks
        // edits.
        surfaceView.setOnStartAnimation(() -> {
            this.animationEnabled = false;
            return Unit.INSTANCE;
        });
        surfaceView.setOnStopAnimation(() -> {
            this.animationEnabled = true;
            return Unit.INSTANCE;
        });
        // Example: after a lock, the last mode is ANIM_REVERSE, so the next press plays ANIM.
        // FIRST_FRAME counts the same way. After ANIM or any other mode, the press plays
        // ANIM_REVERSE.
        PlayMode lastMode = surfaceView.getLastMode();
        surfaceView.startDrawThread(lastMode == PlayMode.ANIM_REVERSE || lastMode == PlayMode.FIRST_FRAME ? PlayMode.ANIM : PlayMode.ANIM_REVERSE);
    }
}
