/*
 * Adapter for the small previews of a wallpaper's options. Each cell shows the option's cached
 * bitmap, or starts a background load on the IO dispatcher when none is cached, over a view filled
 * with the option's background color. Touches go through PreviewTouchListener, which animates the
 * cell and reports its position to onItemClick. The caller sets displayMode and isSelectable after
 * construction, as CollectionAdapter does in bind.
 */
package app.ui.options;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.base.BaseListAdapter;
import app.base.BaseViewHolder;
import app.cache.wallpaper.CacheOption;
import app.cache.wallpaper.mode.DisplayMode;
import app.ui.scroll.ContextExtensionsKt;

import com.cyroro.livewall.R;
import com.cyroro.livewall.activities.CollectionActivity;
import com.cyroro.livewall.view.ratio.ScreenRatioFrameLayout;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PreviewAdapter extends BaseListAdapter {

    /**
     * Log tag that PreviewTouchListener uses when a touch is released.
     */
    public final String logTag = "ADAPTER TEST";
    /**
     * Called with the adapter position of the released cell; when it is null, a touch only
     * animates the cell.
     */
    public Function1<? super Integer, Unit> onItemClick;
    public DisplayMode displayMode;
    public boolean isSelectable;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        View view = super.inflateItem(parent);
        return new PreviewAdapter.PreviewHolder(view);
    }

    public final class PreviewHolder extends BaseViewHolder {

        public final View rootView;

        @Override
        public void bind(Object item) {
            CacheOption option = (CacheOption) item;
            ((ScreenRatioFrameLayout) this.rootView.findViewById(R.id.screen_ratio_view)).setOnTouchListener(new PreviewTouchListener(this));
            // A null option leaves the image and color from whatever the recycled view showed
            // before.
            if (null != option) {
                // The load target is half the 126 x 224 dp size, and integer division drops any
                // odd remainder. For example, if dpToPx(224) returns 448, the height is 224.
                int height = ContextExtensionsKt.dpToPx(224) / 2;
                int width = ContextExtensionsKt.dpToPx(126) / 2;
                if (option.cacheBitmap != null) {
                    ((ImageView) this.rootView.findViewById(R.id.image_view)).setImageBitmap(option.cacheBitmap);
                    ImageView imageView = (ImageView) this.rootView.findViewById(R.id.image_view);
                    // The cached path sets the image fully opaque directly.
                    imageView.setAlpha(1.0F);
                } else {
                    // the bitmap is not cached yet, load it in the background
                    ImageView imageView = (ImageView) this.rootView.findViewById(R.id.image_view);
                    // Each bind without a cached bitmap creates a new coroutine scope and starts
                    // another load into this ImageView.
                    new BitmapLoadContinuation(imageView, width, height, this, option).start(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()));
                }

                ScreenRatioFrameLayout layout = (ScreenRatioFrameLayout) this.rootView.findViewById(R.id.screen_ratio_view);
                if (null != layout) {
                    layout.setClipToOutline(true);
                }

                // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
                // IllegalArgumentException for other strings.
                this.rootView.findViewById(R.id.view_background)
                        .setBackgroundColor(Color.parseColor(option.backgroundColor));

            }

        }

        /**
         * Lets PreviewTouchListener reach onItemClick and logTag on the owning adapter.
         */
        public PreviewAdapter getParentAdapter() {
            return PreviewAdapter.this;
        }

        public PreviewHolder(View ui) {
            super(ui);
            this.rootView = ui;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_list_wallpaper_view;
    }

    public PreviewAdapter(CollectionActivity activity, Function1<? super Integer, Unit> onItemClick) {
        super(activity);
        this.onItemClick = onItemClick;
        // Defaults to SINGLE until the caller sets displayMode.
        this.displayMode = DisplayMode.SINGLE;
    }
}
