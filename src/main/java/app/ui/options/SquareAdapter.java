/*
 * Grid adapter for editing a list of OptionEditState entries. getItemCount reports one cell beyond
 * the items, and bind treats a null state as the empty add cell. Filled cells load their preview
 * image from the app's private images directory and wire their delete icon to onRemove. Touching
 * the empty cell calls onAdd through ScaleTouchListener unless isLimitReached is set.
 * isLimitReached changes what bind shows, so after it changes the caller must rebind the cells for
 * the grid to update.
 */
package app.ui.options;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseListAdapter;
import app.base.BaseViewHolder;
import app.cache.wallpaper.OptionEditState;
import app.ui.scroll.ContextExtensionsKt;

import com.cyroro.livewall.R;
import com.cyroro.livewall.view.ratio.GridViewItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SquareAdapter extends BaseListAdapter {

    /**
     * Receives the state of the cell whose delete icon was clicked.
     */
    public final Function1<OptionEditState, Unit> onRemove;
    public final Function0<Unit> onAdd;
    /**
     * When true, every cell shows the message, the add icon and frames are hidden, and touching
     * the empty cell no longer calls onAdd.
     */
    public boolean isLimitReached;

    @Override
    public int getItemCount() {
        // The extra cell is the add slot. For example, 3 items give 4 cells, and the last one is
        // empty.
        return items.size() + 1;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        View view = super.inflateItem(parent);
        return new SquareAdapter.SquareHolder(view);
    }

    public final class SquareHolder extends BaseViewHolder {

        public View rootView;

        @Override
        public void bind(Object item) {
            OptionEditState state = (OptionEditState) item;
            ImageView previewView = (ImageView) this.itemView.findViewById(R.id.img_preview_day);
            // The preview and delete icon show only on filled cells.
            int visibility = null == state ? View.GONE : View.VISIBLE;
            previewView.setVisibility(visibility);
            ImageView deleteView = (ImageView) this.itemView.findViewById(R.id.img_delete);
            visibility = null == state ? View.GONE : View.VISIBLE;
            deleteView.setVisibility(visibility);
            TextView messageView = (TextView) this.itemView.findViewById(R.id.txt_message);
            // 8 is View.GONE and 0 is View.VISIBLE. While the limit is reached, the message shows on
            // every cell, not just the add slot.
            int messageVisibility = isLimitReached ? 0 : 8;
            messageView.setVisibility(messageVisibility);
            ImageView addView = (ImageView) this.itemView.findViewById(R.id.img_add);
            // The add icon shows only on the empty cell while below the limit. At the limit the
            // empty cell shows only the message.
            visibility = (null == state && !isLimitReached) ? 0 : 8;
            addView.setVisibility(visibility);
            View frameView = this.itemView.findViewById(R.id.view_frame);
            // The frame shows only on filled cells while below the limit.
            visibility = (null != state && !isLimitReached) ? 0 : 8;
            frameView.setVisibility(visibility);
            FrameLayout gridView = (GridViewItem) this.itemView.findViewById(R.id.grid_view);
            // Filled cells are raised by dpToPx(10), and the empty cell stays flat.
            float elevation = null == state ? 0 : ContextExtensionsKt.dpToPx(10);
            gridView.setElevation(elevation);
            ((GridViewItem) this.itemView.findViewById(R.id.grid_view))
                    .setBackgroundResource(null == state ? R.drawable.background_light_green
                    : R.drawable.background_content_preview);
            ((GridViewItem) this.itemView.findViewById(R.id.grid_view)).setClipToOutline(true);

            if (null != state) {
                ImageView imageView = (ImageView) this.itemView.findViewById(R.id.img_preview_day);
                Context context = SquareAdapter.this.context;
                String previewPath = state.previewPath;
                FileInputStream fis = null;
                Bitmap bitmap = null;

                try {
                    // The image is read from the app's private "images" directory, using the
                    // state's previewPath as the file name.
                    File directory = context.getDir("images", Context.MODE_PRIVATE);
                    // A failure to create the directory is only logged. The file open below then
                    // fails inside the same try and is caught.
                    if (!directory.exists() && !directory.mkdirs()) {
                        Log.e("ImageSaver", "Error creating directory " + directory);
                    }
                    // A null previewPath makes this constructor throw NullPointerException. The
                    // catch below absorbs it and leaves bitmap null.
                    File myPath = new File(directory, previewPath);
                    fis = new FileInputStream(myPath);
                    // decodeStream returns null for data it cannot decode.
                    bitmap = BitmapFactory.decodeStream(fis);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (fis != null) {
                            fis.close();
                        }
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }

                // A null bitmap after any failure clears the image instead of keeping the one from
                // a recycled view.
                imageView.setImageBitmap(bitmap);
            }


            ((ImageView) this.itemView.findViewById(R.id.img_delete)).setOnClickListener(new DeleteClickListener(this, state));
            ((GridViewItem) this.rootView.findViewById(R.id.grid_view)).setOnTouchListener(new ScaleTouchListener(this, state));
        }

        /**
         * DeleteClickListener and ScaleTouchListener use this to reach onRemove, onAdd and
         * isLimitReached.
         */
        public SquareAdapter getParentAdapter() {
            return SquareAdapter.this;
        }

        public SquareHolder(View ui) {
            super(ui);
            this.rootView = ui;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_list_wallpapers_square;
    }

    @SuppressWarnings("unchecked")
    public SquareAdapter(Context context, Function1<? super OptionEditState, Unit> onRemove, Function0<Unit> onAdd) {
        super(context);
        // The cast is unchecked because of erasure. onRemove is only ever invoked with
        // OptionEditState values, which any function taking a supertype of OptionEditState
        // accepts.
        this.onRemove = (Function1<OptionEditState, Unit>) onRemove;
        this.onAdd = onAdd;
    }
}
