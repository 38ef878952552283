/*
 * Adapter whose cells each show a CacheWallpaper in a WallpaperSurfaceView, drawn from the option
 * at the wallpaper's optionNum and set to the LAST_FRAME play mode. Every cell click, whatever its
 * position, runs the same no-argument onItemClick through AddClickListener. itemScale, 0.3 by
 * default, applies only to wallpapers marked scaleChangable, and all others draw at scale 1.
 */
package app.ui.options;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.base.BaseListAdapter;
import app.base.BaseViewHolder;
import app.cache.wallpaper.CacheOption;
import app.cache.wallpaper.CacheWallpaper;
import app.cache.wallpaper.mode.DisplayMode;
import app.wallpaper.lottie.draw.PlayMode;

import com.cyroro.livewall.R;
import com.cyroro.livewall.view.lottie.WallpaperSurfaceView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SurfaceAdapter extends BaseListAdapter {

    public Function0<Unit> onItemClick;
    /**
     * The scale given to scaleChangable wallpapers on bind. Changing it affects only cells bound
     * afterwards.
     */
    public float itemScale;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        View view = super.inflateItem(parent);
        return new SurfaceAdapter.SurfaceViewHolder(view);
    }

    public final class SurfaceViewHolder extends BaseViewHolder {

        public View rootView;

        @Override
        public void bind(Object item) {
            CacheWallpaper wallpaper = (CacheWallpaper) item;

            Log.i("Test scroll ", "bind");
            WallpaperSurfaceView wpView = (WallpaperSurfaceView) this.itemView.findViewById(R.id.wallpaper_surface_view);
            wpView.setClip(false);

            ((FrameLayout) this.itemView.findViewById(R.id.grid_view)).setClipToOutline(true);

            WallpaperSurfaceView surfaceView;
            CacheOption currentOption = null;
            if (wallpaper != null) {
                ArrayList<CacheOption> options = wallpaper.options;
                if (options != null) {
                    // optionNum must be a valid index into options, or get throws
                    // IndexOutOfBoundsException.
                    currentOption = options.get(wallpaper.optionNum);
                }
            }

            // Without an option, the surface keeps whatever settings an earlier bind of this
            // recycled view gave it.
            if (null != currentOption) {
                surfaceView = (WallpaperSurfaceView) this.itemView.findViewById(R.id.wallpaper_surface_view);
                if (null != surfaceView) {
                    surfaceView.setJsonFile(currentOption.fileJson);
                }
                surfaceView = (WallpaperSurfaceView) this.itemView.findViewById(R.id.wallpaper_surface_view);
                if (null != surfaceView) {
                    surfaceView.setCacheKey(currentOption.fileName);
                }
                surfaceView = (WallpaperSurfaceView) this.itemView.findViewById(R.id.wallpaper_surface_view);
                // For example, a scaleChangable wallpaper gets itemScale (0.3 unless changed), and
                // any other wallpaper gets 1.
                surfaceView.setLastScale(null != wallpaper && wallpaper.scaleChangable ? SurfaceAdapter.this.itemScale : 1F);
                surfaceView = (WallpaperSurfaceView) this.itemView.findViewById(R.id.wallpaper_surface_view);
                if (null != surfaceView) {
                    // wallpaper is non-null here because currentOption came from it. The first
                    // display mode is used, or SINGLE when the list is empty.
                    DisplayMode displayMode = kotlin.collections.CollectionsKt.firstOrNull(wallpaper.modesDisplay);
                    if (null == displayMode) {
                        displayMode = DisplayMode.SINGLE;
                    }

                    surfaceView.setDisplay_mode(displayMode);
                }

                surfaceView = (WallpaperSurfaceView) this.itemView.findViewById(R.id.wallpaper_surface_view);
                if (null != surfaceView) {
                    surfaceView.setCurrentOption(currentOption);
                }

                surfaceView = (WallpaperSurfaceView) this.itemView.findViewById(R.id.wallpaper_surface_view);
                if (null != surfaceView) {
                    String backgroundColor = currentOption.backgroundColor;
                    // A missing background color falls back to white.
                    surfaceView.setCanvasBackgroundColor(Color.parseColor(backgroundColor != null ? backgroundColor : "#ffffff"));
                }

                surfaceView = (WallpaperSurfaceView) this.itemView.findViewById(R.id.wallpaper_surface_view);
                if (null != surfaceView) {
                    // Set last, after the file, cache key, scale, display mode, option and color
                    // have all been given to the surface.
                    surfaceView.setDrawModeAndReload(PlayMode.LAST_FRAME);
                }
            }

            // A new listener is attached on each bind, replacing any earlier one on this recycled
            // view.
            this.itemView.setOnClickListener(new AddClickListener(this));
        }

        public SurfaceAdapter getParentAdapter() {
            return SurfaceAdapter.this;
        }

        public SurfaceViewHolder(View ui) {
            super(ui);
            this.rootView = ui;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_list_wallpaper_surface_view;
    }

    public SurfaceAdapter(Context context, Function0<Unit> onItemClick) {
        super(context);
        this.onItemClick = onItemClick;
        this.itemScale = 0.3F;
    }
}
