/*
 * A non-cancelable dialog from the update-message layout whose one button runs the onUpdate
 * callback and then closes it. The button view is found through a lazily created map keyed by view
 * id, which is filled from getView() on a miss.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import app.base.BaseDialogFragment;

import com.cyroro.livewall.R;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateDialog
extends BaseDialogFragment
{
    /**
     * Maps view id to found view. It is null until the first onViewCreated creates it.
     */
    public HashMap viewCache;

    public final kotlin.jvm.functions.Function0<Unit> onUpdate;

    /**
     * Clears the cached views, as onResumed also does, so the next onViewCreated looks the button up again.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        if(viewCache != null)
        {
            viewCache.clear();
        }
    }

    @Override
    public int getLayoutRes()
    {
        return R.layout.dialog_msg_update;
    }

    @Override
    public void onResumed()
    {
        if(viewCache != null)
        {
            viewCache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        Intrinsics.checkNotNullParameter(view, "view");
        // With cancelable off, the back button and outside taps don't close the dialog; only the
        // button's dismiss() does.
        setCancelable(false);

        // Look the button up through the view cache, filling it on a miss
        if(viewCache == null)
        {
            viewCache = new HashMap();
        }
        View updateButton = (View)viewCache.get(R.id.btn_update);
        if(updateButton == null)
        {
            View root = getView();
            if(root == null)
            {
                updateButton = null;
            }
            else
            {
                updateButton = root.findViewById(R.id.btn_update);
                // Only a lookup through a non-null root stores an entry, keyed by the id boxed as
                // an Integer.
                viewCache.put(R.id.btn_update, updateButton);
            }
        }

        updateButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View it)
            {

                // The callback runs before dismiss().
                onUpdate.invoke();
                dismiss();
            }
        });
    }

    /**
     * onUpdate is required: null throws here. It runs again on each button click.
     */
    public UpdateDialog(kotlin.jvm.functions.Function0<Unit> onUpdate)
    {
        Intrinsics.checkNotNullParameter(onUpdate, "onUpdate");
        this.onUpdate = onUpdate;
    }
}
