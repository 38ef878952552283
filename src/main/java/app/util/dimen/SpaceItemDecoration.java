/*
 * Adds an inset before the first adapter item and after the last, so that each can sit centred on
 * the screen. The inset is half the default display's width minus half the item's layout width.
 * Every other item gets zero offsets.
 */
package app.util.dimen;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public Context context;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        int top = 0;
        int bottom = 0;
        int left = 0;
        int right = 0;
        // Offsets are reset first, so items between the ends get no extra space.
        outRect.set(left, top, right, bottom);

        WindowManager wm = (WindowManager) context.getSystemService("window");
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // inset that centers the first and last items on the screen
        int edgeInset = (int)((float)size.x / 2.0F) - view.getLayoutParams().width / 2;
        // For a single item, position 0 takes the first branch only, so it gets just the left
        // inset.
        int pos = parent.getChildAdapterPosition(view);
        if (pos == 0) {
            ((ViewGroup.MarginLayoutParams)view.getLayoutParams()).leftMargin = 0;
            outRect.left = edgeInset;
        } else {
            if (pos == state.getItemCount() - 1) {
                ((ViewGroup.MarginLayoutParams)view.getLayoutParams()).rightMargin = 0;
                outRect.right = edgeInset;
            }
        }
    }

    public SpaceItemDecoration(Context context) {
        this.context = context;
    }
}
