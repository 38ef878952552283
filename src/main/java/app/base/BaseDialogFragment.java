/*
 * Base for bottom-sheet-style dialogs: a subclass supplies only a layout id, and this class
 * inflates it, applies DialogTheme and shapes the window when the dialog starts.
 */
package app.base;

import android.app.Dialog;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.cyroro.livewall.R;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public abstract class BaseDialogFragment extends DialogFragment {

    public abstract int getLayoutRes();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subclasses override onResumed(); it runs after super.onResume() returns.
        onResumed();
    }

    /**
     * Empty hook called from onResume(); subclasses put resume work here.
     */
    public void onResumed() {
    }

    @Override
    public int getTheme() {
        return R.style.DialogTheme;
    }

    /**
     * Each window step fetches the window again and skips itself if it is null, so a dialog
     * without a window is left unchanged.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window layoutWindow = dialog.getWindow();
            if (layoutWindow != null) {
                // Full screen width, with height set by the content.
                layoutWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            Window gravityWindow = dialog.getWindow();
            if (gravityWindow != null) {
                gravityWindow.setGravity(Gravity.BOTTOM);
            }
            // The dialog background is inset by 24 pixels on every side, leaving a gap around the
            // sheet.
            InsetDrawable inset = new InsetDrawable(
                    dialog.getContext().getDrawable(R.drawable.background_dialog),
                    24);
            Window backgroundWindow = dialog.getWindow();
            if (backgroundWindow != null) {
                backgroundWindow.setBackgroundDrawable(inset);
            }
        }
    }

    /**
     * commitAllowingStateLoss lets the add go through after the host has saved its state; an
     * IllegalStateException is only logged, and then the dialog is not shown.
     */
    public void show(FragmentManager manager, String tag) {
        try {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            Log.d("ABSDIALOGFRAG", "Exception", e);
        }
    }
}
