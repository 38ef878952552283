package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.base.BaseDialogFragment;

import com.cyroro.livewall.R;

import java.util.HashMap;

import n.k_2;
import n.o.c.h_2;

public final class UpdateDialog
extends BaseDialogFragment
{
    public HashMap viewCache;

    public final n.o.b.a<k_2> onUpdate;

    /**
     * Clears the cached views, as onResumed also does, so the next a0 looks the button up again.
     */
    @Override
    public void N()
    {
        super.N();
        HashMap cache;
        if(viewCache != null)
        {
            cache = viewCache;
            cache.clear();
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
        HashMap cache;
        if(viewCache != null)
        {
            cache = viewCache;
            cache.clear();
        }
    }

    @Override
    public void a0(View view, Bundle bundle)
    {
        h_2.d(view, "view");
        d0 = false;
        Dialog dialog = i0;
        if(dialog != null)
        {
            // With cancelable set to false, back and outside taps do not cancel the dialog. The
            // update button is the only way out that is wired here.
            dialog.setCancelable(false);
        }

        // Look the button up through the view cache, filling it on a miss
        if(viewCache == null)
        {
            viewCache = new HashMap();
        }
        // The cache is keyed by the resource id, boxed as an Integer.
        View updateButton = (View)viewCache.get(R.id.btn_update);
        if(updateButton == null)
        {
            View root = I;
            if(root == null)
            {
                updateButton = null;
            }
            else
            {
                updateButton = root.findViewById(R.id.btn_update);
                viewCache.put(R.id.btn_update, updateButton);
            }
        }

        ((Button)updateButton).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View it)
            {

                // The callback runs before r0().
                onUpdate.a();
                r0();
            }
        });
    }

    public UpdateDialog(n.o.b.a<k_2> onUpdate)
    {
        h_2.d(onUpdate, "onUpdate");
        this.onUpdate = onUpdate;
    }
}
