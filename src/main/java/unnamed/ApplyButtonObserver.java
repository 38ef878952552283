/*
 * Reacts to Boolean LiveData emissions for a MainActivity held as an untyped host, and the
 * constructor's kind picks the effect. Kind 0 toggles the apply button. Kind 1 pushes a limit flag
 * into the night adapter and redraws it. Any other kind throws NullPointerException on the first
 * emission.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.cyroro.livewall.R;
import com.cyroro.livewall.activities.MainActivity;

import app.ui.options.SquareAdapter;

import java.util.Objects;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ApplyButtonObserver<T> implements Observer {
    /**
     * Chosen once in the constructor; only 0 and 1 are handled.
     */
    public final int kind;
    /**
     * Both handled branches cast this to MainActivity, so a host of another type fails with
     * ClassCastException on the first emission.
     */
    public final Object host;

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                Boolean limitReached = (Boolean) value;
                SquareAdapter nightAdapter = ((MainActivity) this.host).getNightAdapter();
                // A null emission fails here with NullPointerException before booleanValue()
                // unboxes it.
                Intrinsics.checkNotNullExpressionValue(limitReached, "it");
                boolean booleanValue = limitReached.booleanValue();
                Objects.requireNonNull(nightAdapter);
                Log.i("ADS ", "setShowMessage " + booleanValue);
                // The flag is stored before notifyDataSetChanged() is called.
                nightAdapter.isLimitReached = booleanValue;
                nightAdapter.notifyDataSetChanged();
            } else {
                throw null;
            }
        } else {
            // Kind 0 shows or hides the apply button
            Boolean visible = (Boolean) value;
            TextView textView = (TextView) ((MainActivity) this.host).findViewCached(R.id.btn_apply);
            Intrinsics.checkNotNullExpressionValue(textView, "btn_apply");
            Intrinsics.checkNotNullExpressionValue(visible, "it");
            // A hidden button also gives up its layout space.
            textView.setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
        }
    }

    public ApplyButtonObserver(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }
}
