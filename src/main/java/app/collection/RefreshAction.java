package app.collection;

import n.k_2;
import n.o.b.a;
import n.o.c.i;

/**
 * No-argument callback on a CollectionOwner. a() only fetches the activity's view model.
 */
public final class RefreshAction extends i implements a<k_2> {
    public final CollectionOwner owner;

    @Override
    public k_2 a() {
        this.owner.activity.getViewModel();
        return k_2.a;
    }

    public RefreshAction(CollectionOwner activityOwner) {
        super(0);
        this.owner = activityOwner;
    }
}
