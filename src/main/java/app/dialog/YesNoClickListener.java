package app.dialog;

import android.view.View;

public final class YesNoClickListener
implements View.OnClickListener
{
    public final int kind;

    public final Object owner;

    @Override
    public final void onClick(View view)
    {
        // The owner must be a YesNoDialog. Cases 1 and 2 behave the same, and any other kind
        // throws NullPointerException through throw null.
        switch(kind)
        {
            case 0:
                ((YesNoDialog)owner).onYes.invoke();
                ((YesNoDialog)owner).dismiss();
                break;
            case 1:
                ((YesNoDialog)owner).dismiss();
                break;
            case 2:
                ((YesNoDialog)owner).dismiss();
                break;
            default:
                throw null;
        }
    }

    public YesNoClickListener(int kind, Object owner)
    {
        this.kind = kind;
        this.owner = owner;
    }
}
