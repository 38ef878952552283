/*
 * Backs a RecyclerView with an ArrayList of items. A subclass names the row layout and builds
 * holders, and each position is bound by passing its item to the holder's bind().
 */
package app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<K, T extends BaseViewHolder<K>> extends RecyclerView.Adapter {
    public ArrayList<K> items;
    public Context context;

    public BaseListAdapter(Context context) {
        super();
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    public ArrayList<K> getItems() {
        return items;
    }

    /**
     * Keeps the given list itself and redraws every row; a later change to that list shows only
     * after another notify call.
     */
    public void setItems(ArrayList<K> value) {
        items = value;
        notifyDataSetChanged();
    }

    public abstract int getLayoutId();

    public abstract T createViewHolder(ViewGroup parent);

    /**
     * attachToRoot is false because RecyclerView attaches each row view itself.
     */
    public final View inflateItem(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        List list = getItems();
        // positions outside the list bind null
        Object item;
        // With 3 items, positions 0 to 2 bind their item; with an empty list, size() - 1 is -1, so
        // every position binds null.
        if (position >= 0 && position <= list.size() - 1) {
            item = list.get(position);
        } else {
            item = null;
        }
        viewHolder.bind(item);
    }
}
