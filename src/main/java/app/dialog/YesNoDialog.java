/*
 * A confirmation dialog from the delete-suggestion layout with yes, no and back controls, each
 * wired to a YesNoClickListener that holds this dialog. Yes runs onYes and then dismisses; the
 * other two only dismiss. Closing the dialog goes through onDismiss, which runs the onDismiss
 * callback, so after a yes the order is onYes, then onDismiss.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseDialogFragment;

import com.cyroro.livewall.R;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class YesNoDialog
extends BaseDialogFragment
{
    public final kotlin.jvm.functions.Function0<Unit> onDismiss;

    public final kotlin.jvm.functions.Function0<Unit> onYes;
    @Override
    public int getLayoutRes()
    {
        return R.layout.dialog_suggest_delete;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface)
    {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");

        // The callback runs first, then the base class's own dismissal handling.
        onDismiss.invoke();
        super.onDismiss(dialogInterface);
    }

    @Override
    public void onResumed()
    {
    }

    /**
     * Both callbacks are required: a null one throws here, before either field is set.
     */
    public YesNoDialog(kotlin.jvm.functions.Function0<Unit> onYes, kotlin.jvm.functions.Function0<Unit> onDismiss)
    {
        Intrinsics.checkNotNullParameter(onYes, "onYes");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        this.onYes = onYes;
        this.onDismiss = onDismiss;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * Kind 0 runs onYes before dismiss(). The no button (1) and the back button (2) only call dismiss().
     */
    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        // All three ids must be in the layout, as each lookup is cast and used without a null
        // check.
        Intrinsics.checkNotNullParameter(view, "view");
        ((TextView)view.findViewById(R.id.btn_yes)).setOnClickListener(new YesNoClickListener(0, this));
        ((TextView)view.findViewById(R.id.btn_no)).setOnClickListener(new YesNoClickListener(1, this));
        ((ImageView)view.findViewById(R.id.btn_back)).setOnClickListener(new YesNoClickListener(2, this));
    }
}
