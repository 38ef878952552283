package app.collection;

import app.cache.wallpaper.OptionEditState;

import n.k_2;
import n.o.b.l_2;
import n.o.c.h_2;
import n.o.c.i;

/**
 * One-argument callback that forwards the chosen OptionEditState to the collection activity's
 * onOptionSelected.
 */
public final class OptionSelectedAction extends i implements l_2<OptionEditState, k_2> {
    public final CollectionHolder owner;

    @Override
    public k_2 f(OptionEditState optionEditState) {
        h_2.d(optionEditState, "it");
        owner.activity.onOptionSelected(optionEditState);
        return k_2.a;
    }

    public OptionSelectedAction(CollectionHolder activityHolder) {
        super(1);
        this.owner = activityHolder;
    }
}
