/*
 * Feeds list emissions from LiveData into MainActivity's day or night adapter. Each update hands
 * the adapter a fresh ArrayList copy, so the adapter never holds the emitted list object itself.
 */
package unnamed;

import com.cyroro.livewall.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.Observer;

public final class ListUpdateObserver<T> implements Observer {
    public final int kind;
    public final Object host;

    // Kind 0 updates the day list, kind 1 the night list; a changed size also sends a broadcast
    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            } else if (((MainActivity) this.host).getNightAdapter().items.size() != ((List) value).size()) {
                ((MainActivity) this.host).sendForceChangeBroadcast();
                ((MainActivity) this.host).getNightAdapter().setItems(new ArrayList((List) value));
            } else {
                ((MainActivity) this.host).getNightAdapter().setItems(new ArrayList((List) value));
            }
        } else if (((MainActivity) this.host).getDayAdapter().items.size() != ((List) value).size()) {
            ((MainActivity) this.host).sendForceChangeBroadcast();
            ((MainActivity) this.host).getDayAdapter().setItems(new ArrayList((List) value));
        } else {
            ((MainActivity) this.host).getDayAdapter().setItems(new ArrayList((List) value));
        }
    }

    public ListUpdateObserver(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }
}
