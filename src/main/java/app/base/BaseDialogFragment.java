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

import l.j.b.c0;
import l.j.b.l_2;

/**
 * Dialog fragment that inflates getLayoutRes() and is laid out full width at the bottom of the
 * screen.
 */
public abstract class BaseDialogFragment extends l_2 {

    public abstract int getLayoutRes();

    @Override
    public View M(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void N() {
        super.N();
        // Subclasses override onResumed(); it runs after super.N() returns.
        onResumed();
    }

    public void onResumed() {
    }

    @Override
    public int t0() {
        return R.style.DialogTheme;
    }

    @Override
    public void Y() {
        super.Y();
        Dialog dialog = this.i0;
        if (dialog != null) {
            Window layoutWindow = dialog.getWindow();
            if (layoutWindow != null) {
                layoutWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            Window gravityWindow = dialog.getWindow();
            if (gravityWindow != null) {
                gravityWindow.setGravity(Gravity.BOTTOM);
            }
            InsetDrawable inset = new InsetDrawable(
                    dialog.getContext().getDrawable(R.drawable.background_dialog),
                    24);
            Window backgroundWindow = dialog.getWindow();
            if (backgroundWindow != null) {
                backgroundWindow.setBackgroundDrawable(inset);
            }
        }
    }

    public void show(c0 manager, String tag) {
        // Any IllegalStateException while adding this fragment is logged and swallowed, so the
        // dialog is not shown and the caller gets no signal.
        try {
            l.j.b.a ft = new l.j.b.a(manager);
            if (ft.a_3.isEmpty()) {
                ft.e(0, this, tag, 1);
                ft.d(true);
            }
        } catch (IllegalStateException e) {
            Log.d("ABSDIALOGFRAG", "Exception", e);
        }
    }
}
