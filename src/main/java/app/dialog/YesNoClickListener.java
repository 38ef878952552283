package app.dialog;

import android.view.View;

public final class YesNoClickListener
implements View.OnClickListener
{
    public final int index;

    public final Object owner;

    @Override
    public final void onClick(View view)
    {
        // The owner must be a YesNoDialog. Cases 1 and 2 behave the same, and any other index
        // throws NullPointerException through throw null.
        switch(index)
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

    public YesNoClickListener(int index, Object owner)
    {
        this.index = index;
        this.owner = owner;
    }
}
