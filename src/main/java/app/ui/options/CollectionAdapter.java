/*
 * Adapter for a list of wallpapers, where each row shows the wallpaper's tags as one line of
 * capitalized hashtags and hosts a nested RecyclerView backed by a new PreviewAdapter holding the
 * wallpaper's options. The rows come from the public wallpapers field, which both getItems and
 * getItemCount use. Each bind builds a fresh PreviewAdapter and fresh click handlers, so a rebound
 * row never reuses the previous row's nested adapter. The attach and detach overrides only log the
 * holder's position.
 */
package app.ui.options;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.base.BaseViewHolder;
import app.cache.wallpaper.CacheOption;
import app.cache.wallpaper.CacheWallpaper;
import app.cache.wallpaper.mode.DisplayMode;
import app.collection.CollectionViewModel;

import com.cyroro.livewall.R;
import com.cyroro.livewall.activities.CollectionActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class CollectionAdapter extends BaseListAdapter {

    /**
     * Public and mutable; after changing it, callers must notify the adapter, as with any
     * RecyclerView data change, or the rows will not redraw.
     */
    public ArrayList<CacheWallpaper> wallpapers = new ArrayList<>();

    @Override
    public int getItemCount() {
        // The count comes from wallpapers, the same list getItems returns, so rows and data stay in
        // step only while both use this list.
        return wallpapers.size();
    }

    /**
     * Kept so that each PreviewAdapter built in bind can be given it.
     */
    public final CollectionActivity activity;

    public Function2<? super String, ? super Integer, Unit> onWallpaperClick;

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // createViewHolder here only ever returns TagHolder instances, and this cast relies on
        // that.
        final TagHolder tagholder = (TagHolder) holder;
        Log.i("Test binding", "onAttached " + tagholder.getAdapterPosition());
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        TagHolder tagholder = (TagHolder) holder;
        Log.i("Test binding", "onDetached " + tagholder.getAdapterPosition());
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        View view = this.inflateItem(parent);
        return new CollectionAdapter.TagHolder(view);
    }

    public final class TagHolder extends BaseViewHolder {

        public View rootView;
        public final CollectionAdapter adapter = CollectionAdapter.this;

        @Override
        public void bind(Object item) {
            // The item may be null, so every use of wallpaper below checks for null or falls back
            // to a default.
            CacheWallpaper wallpaper = (CacheWallpaper) item;
            View rootView = this.rootView;
            Log.i("Test binding", "Bind " + this.getAdapterPosition());
            TextView tagsView = (TextView) rootView.findViewById(R.id.txt_tags);
            String tags = null;

            Iterable<String> rawTags;
            if (wallpaper != null && (rawTags = wallpaper.tags) != null) {
                // collectionSizeOrDefault gives the capacity: the collection's size, or 10 when
                // rawTags is not a Collection.
                ArrayList<String> capitalizedTags = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rawTags, 10));

                for (String str : rawTags) {
                    Locale locale = Locale.getDefault();
                    StringBuilder sb;
                    boolean capitalize;
                    // only a non-empty tag starting with a lowercase letter is capitalized
                    capitalize = str.length() > 0;
                    if (capitalize) {
                        char firstChar = str.charAt(0);
                        capitalize = Character.isLowerCase(firstChar);
                        if (capitalize) {
                            sb = new StringBuilder();
                            char titleChar = Character.toTitleCase(firstChar);
                            // For most letters the title case and the upper case are the same, and
                            // the locale-aware uppercase branch is used. A few characters, such as
                            // the digraph ǆ, have a separate title form, and that form is kept.
                            // For example, "dogs" becomes "D" and then "Dogs".
                            if (titleChar != Character.toUpperCase(firstChar)) {
                                sb.append(titleChar);
                            } else {
                                String firstLetter = str.substring(0, 1);
                                String upperCase = firstLetter.toUpperCase(locale);
                                sb.append(upperCase);
                            }

                            // The rest of the tag is appended unchanged, so only the first
                            // character is changed and "iPhone" stays as it is, since 'i' is
                            // lowercase and gives "IPhone".
                            str = str.substring(1);
                            sb.append(str);
                            str = sb.toString();
                        }
                    }

                    capitalizedTags.add(str);
                }

                ArrayList<String> hashTags = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(capitalizedTags, 10));
                Iterator<String> tagsIterator = capitalizedTags.iterator();

                while (tagsIterator.hasNext()) {
                    String tag = tagsIterator.next();
                    hashTags.add("#" + tag);
                }

                // A limit of -1 means nothing is cut off. For example, ["cats", "Dogs"] gives
                // "#Cats, #Dogs", and an empty tag list gives "".
                tags = CollectionsKt.joinToString(hashTags, ", ", "", "", -1, "...", null);
            }

            // tags stays null when the wallpaper or its tags are null, which clears any text left
            // from a previous bind of this view.
            tagsView.setText(tags);
            // The row's selection handling goes into the preview adapter as its item-click
            // callback.
            PreviewAdapter previewAdapter = new PreviewAdapter(activity, new ColorSelectAction(this, wallpaper));

            // Any exception thrown during setup is swallowed, leaving the preview adapter with the
            // values set before the failure, such as its default SINGLE displayMode.
            try {
                previewAdapter.setItems(null != wallpaper && wallpaper.options != null ? wallpaper.options : new ArrayList<CacheOption>());
                // A null wallpaper makes the previews not selectable.
                previewAdapter.isSelectable = null != wallpaper ? wallpaper.scaleChangable : false;
                DisplayMode displayMode;
                if (null != wallpaper && wallpaper.displayMode != null) {
                    displayMode = wallpaper.displayMode;
                } else {
                    displayMode = DisplayMode.SINGLE;
                }

                previewAdapter.displayMode = displayMode;
            } catch (Exception ignored) {
            }

            RecyclerView recycler = (RecyclerView) rootView.findViewById(R.id.recycler);
            recycler.setAdapter(previewAdapter);
            // The whole row handles the click, apart from the nested previews, which have their
            // own touch listener.
            rootView.setOnClickListener(new ColorClickHandler(this, wallpaper));
        }

        public TagHolder(View ui) {
            super(ui);
            this.rootView = ui;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_list_wallpapers_collection;
    }

    @Override
    public ArrayList<CacheWallpaper> getItems() {
        return this.wallpapers;
    }

    public CollectionAdapter(CollectionActivity activity, CollectionViewModel vm, Function2<? super String, ? super Integer, Unit> onWallpaperClick) {
        super(activity);
        this.activity = activity;
        this.onWallpaperClick = onWallpaperClick;
    }
}
