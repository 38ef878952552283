package app.collection;

/**
 * Counterpart of LoadingOnAction: the same call with false, owned by a CollectionHolder.
 */
public final class LoadingOffAction extends n.o.c.i implements n.o.b.a<n.k_2> {
    public final CollectionHolder owner;

    public LoadingOffAction(CollectionHolder holder) {
        super(0);
        this.owner = holder;
    }

    @Override
    public Object a() {
        owner.activity.openCollection(false);
        return n.k_2.a;
    }
}
