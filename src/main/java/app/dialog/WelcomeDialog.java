/*
 * A dialog showing the welcome-message layout; it takes no callbacks, and its close button only
 * closes it.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.base.BaseDialogFragment;

import com.cyroro.livewall.R;

import kotlin.jvm.internal.Intrinsics;

public final class WelcomeDialog
extends BaseDialogFragment
{
    @Override
    public void onResume()
    {
        // Adds nothing to the base class's onResume.
        super.onResume();
    }

    @Override
    public int getLayoutRes()
    {
        return R.layout.dialog_msg_welcome;
    }

    /**
     * Nothing to refresh on resume, as the dialog holds no state.
     */
    @Override
    public void onResumed()
    {
    }

    /**
     * Only the close button is wired, and it just calls dismiss().
     */
    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        Intrinsics.checkNotNullParameter(view, "view");
        ((Button)view.findViewById(R.id.btn_close)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View it)
            {
                dismiss();
            }
        });
    }
}
