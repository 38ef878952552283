/*
 * A Runnable bound to one CollectionActivity. When it runs, it fetches the input method service
 * from that activity and asks it to show the soft keyboard for the edit_search view.
 */
package app.collection;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.cyroro.livewall.R;
import com.cyroro.livewall.activities.CollectionActivity;

/**
 * Posted by setSearchVisible(true): asks the input method to show the keyboard for the search
 * field.
 */
public final class ShowKeyboardTask implements Runnable {
    public final CollectionActivity activity;

    @Override
    public void run() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not directly made by the user, so the system may
        // decline it.
        inputMethodManager.showSoftInput(this.activity.findViewById(R.id.edit_search), InputMethodManager.SHOW_IMPLICIT);
    }

    public ShowKeyboardTask(CollectionActivity activity) {
        this.activity = activity;
    }
}
