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

/**
 * Each row shows the current option of a wallpaper on a WallpaperSurfaceView.
 */
public final class SurfaceAdapter extends BaseListAdapter {

    public Function0<Unit> onItemClick;
    /**
     * The default of 0.3 is applied only to wallpapers whose scale can change. All others draw at
     * 1.
     */
    public float itemScale;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        View view = super.inflateItem(parent);
        return new SurfaceAdapter.SurfaceHolder2(view);
    }

    public final class SurfaceHolder2 extends BaseViewHolder {

        public View rootView;

        @Override
        public void bind(Object item) {
            CacheWallpaper item2 = (CacheWallpaper) item;

            Log.i("Test scroll ", "bind");
            WallpaperSurfaceView wpView = (WallpaperSurfaceView) this.itemView.findViewById(R.id.wallpaper_surface_view);
            wpView.setClip(false);

            View view = this.itemView;
                ((FrameLayout) view.findViewById(R.id.grid_view)).setClipToOutline(true);

            WallpaperSurfaceView fileJson;
            CacheOption currentOption = null;
            if (item2 != null) {
                ArrayList<CacheOption> options = item2.options;
                if (options != null) {
                    // optionNum must be a valid index into options.
                    currentOption = options.get(item2.optionNum);
                }
            }

            // Without a current option, the surface view is left as it is and only the click
            // listener is set.
            if (null != currentOption) {
                fileJson = (WallpaperSurfaceView) this.itemView.findViewById(R.id.wallpaper_surface_view);
                if (null != fileJson) {
                    fileJson.setJsonFile(currentOption.fileJson);
                }
                fileJson = (WallpaperSurfaceView) this.itemView.findViewById(R.id.wallpaper_surface_view);
                if (null != fileJson) {
                    fileJson.setCacheKey(currentOption.fileName);
                }
                fileJson = (WallpaperSurfaceView) this.itemView.findViewById(R.id.wallpaper_surface_view);
                // A wallpaper whose scale cannot change is drawn at scale 1.
                fileJson.setLastScale(null != item2 && item2.scaleChangable ? SurfaceAdapter.this.itemScale : 1F);
                fileJson = (WallpaperSurfaceView) this.itemView.findViewById(R.id.wallpaper_surface_view);
                if (null != fileJson) {
                    DisplayMode modeDisp = kotlin.collections.CollectionsKt.firstOrNull(item2.modesDisplay);
                    if (null == modeDisp) {
                        // SINGLE is used when no mode results.
                        modeDisp = DisplayMode.SINGLE;
                    }

                    fileJson.setDisplay_mode(modeDisp);
                }

                fileJson = (WallpaperSurfaceView) this.itemView.findViewById(R.id.wallpaper_surface_view);
                if (null != fileJson) {
                    fileJson.setCurrentOption(currentOption);
                }

                fileJson = (WallpaperSurfaceView) this.itemView.findViewById(R.id.wallpaper_surface_view);
                if (null != fileJson) {
                    String backgroundColor = currentOption.backgroundColor;
                    // A missing background colour falls back to white, "#ffffff".
                    fileJson.setCanvasBackgroundColor(Color.parseColor(backgroundColor != null ? backgroundColor : "#ffffff"));
                }

                fileJson = (WallpaperSurfaceView) this.itemView.findViewById(R.id.wallpaper_surface_view);
                if (null != fileJson) {
                    fileJson.setComposition(PlayMode.LAST_FRAME);
                }
            }

            // The whole row is clickable, whether or not an option was found.
            this.itemView.setOnClickListener(new AddClickListener(this));
        }

        public SurfaceAdapter getParentAdapter() {
            return SurfaceAdapter.this;
        }

        public SurfaceHolder2(View ui) {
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
