package app.collection;

import app.cache.wallpaper.OptionEditState;

public final class ItemSelectAction extends n.o.c.i implements n.o.b.l_2<OptionEditState, n.k_2> {
    public final EditHolder owner;

    public ItemSelectAction(EditHolder holder) {
        super(1);
        this.owner = holder;
    }

    @Override
    public Object f(Object o) {
        // The cast fails at once if the callback receives anything but an OptionEditState.
        OptionEditState it = (OptionEditState) o;
        n.o.c.h_2.d(it, "it");
        // Hands the chosen wallpaper state to the owning activity to apply.
        owner.activity.applyWallpaperConfig(it);
        return n.k_2.a;
    }
}
