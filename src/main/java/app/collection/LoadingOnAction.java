package app.collection;

public final class LoadingOnAction extends n.o.c.i implements n.o.b.a<n.k_2> {
    public final EditHolder owner;

    public LoadingOnAction(EditHolder holder) {
        super(0);
        this.owner = holder;
    }

    @Override
    public Object a() {
        // Same as LoadingOffAction but passes true, and belongs to an EditHolder.
        owner.activity.openCollection(true);
        return n.k_2.a;
    }
}
