/*
 * Gives activities one lazily built PrefsStore and a per-activity cache of views found by id, so
 * repeated lookups skip findViewById.
 */
package app.base;

import android.content.Intent;
import android.view.View;

import app.prefs.PrefsStore;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import kotlin.LazyKt;

public class BaseActivity extends AppCompatActivity {
    public final kotlin.Lazy prefsLazy;

    public BaseActivity() {
        // The PrefsStore is built by the supplier passed to LazyKt.lazy; getPrefs() reads
        // it through getValue().
        prefsLazy = LazyKt.lazy(() -> new PrefsStore(this));
    }

    /**
     * The first call builds the PrefsStore for this activity; later calls return that same object.
     */
    public final PrefsStore getPrefs() {
        return (PrefsStore) prefsLazy.getValue();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public HashMap viewCache;

    /**
     * A found view is kept under its id; an id that finds nothing stores null, which reads as a
     * miss, so that id is looked up again on every call.
     */
    public View findViewCached(int id) {
        if (viewCache == null) viewCache = new HashMap<>();
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
