package app.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.base.BaseDialogFragment;

import com.cyroro.livewall.R;

import n.o.c.h_2;

public final class WelcomeDialog
extends BaseDialogFragment
{
    @Override
    public void N()
    {
        super.N();
    }

    @Override
    public int getLayoutRes()
    {
        return R.layout.dialog_msg_welcome;
    }

    @Override
    public void onResumed()
    {
    }

    /**
     * Only the close button is wired, and it just calls r0().
     */
    @Override
    public void a0(View view, Bundle bundle)
    {
        h_2.d(view, "view");
        ((Button)view.findViewById(R.id.btn_close)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View it)
            {
                r0();
            }
        });
    }
}
