package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseDialogFragment;

import com.cyroro.livewall.R;

import n.k_2;
import n.o.c.h_2;

public final class YesNoDialog
extends BaseDialogFragment
{
    public final n.o.b.a<k_2> onDismiss;

    public final n.o.b.a<k_2> onYes;
    @Override
    public int getLayoutRes()
    {
        return R.layout.dialog_suggest_delete;
    }

    /**
     * The onDismiss callback runs before super.onDismiss handles the dismissal.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface)
    {
        h_2.d(dialogInterface, "dialog");

        onDismiss.a();
        super.onDismiss(dialogInterface);
    }

    @Override
    public void onResumed()
    {
    }

    public YesNoDialog(n.o.b.a<k_2> onYes, n.o.b.a<k_2> onDismiss)
    {
        h_2.d(onYes, "onYes");
        h_2.d(onDismiss, "onDismiss");
        this.onYes = onYes;
        this.onDismiss = onDismiss;
    }

    @Override
    public void N()
    {
        super.N();
    }

    /**
     * Index 0 runs onYes before r0(). The no button (1) and the back button (2) only call r0().
     */
    @Override
    public void a0(View view, Bundle bundle)
    {
        h_2.d(view, "view");
        ((TextView)view.findViewById(R.id.btn_yes)).setOnClickListener(new YesNoClickListener(0, this));
        ((TextView)view.findViewById(R.id.btn_no)).setOnClickListener(new YesNoClickListener(1, this));
        ((ImageView)view.findViewById(R.id.btn_back)).setOnClickListener(new YesNoClickListener(2, this));
    }
}
