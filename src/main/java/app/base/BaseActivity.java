package app.base;

import android.content.Intent;

import app.prefs.PrefsStore;
import app.util.dimen.CoroutineUtil;

import l.b.c.j;

public class BaseActivity extends j {
    public final n.b prefsLazy;

    public BaseActivity() {
        getClass().getSimpleName();
        // The PrefsStore is built by the supplier passed to CoroutineUtil.lazy; getPrefs() reads
        // it through getValue().
        prefsLazy = CoroutineUtil.lazy(() -> new PrefsStore(this));
    }

    public final PrefsStore getPrefs() {
        return (PrefsStore) prefsLazy.getValue();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
