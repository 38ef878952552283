package app.collection;

import com.cyroro.livewall.data.source.LocalDataSource;

import app.cache.wallpaper.OptionEditState;
import app.util.dimen.CoroutineUtil;

/**
 * Deletes the one wallpaper row given at construction through the local file DAO.
 */
@n.m.k.a.e(c = "com.cyroro.livewall.activities.MainActivityViewModel$removeWallpaper$1", f = "MainActivityViewModel.kt", l = {}, m = "invokeSuspend")
public final class RemoveWallpaperCoroutine extends n.m.k.a.h_2 implements n.o.b.p<h.a.u, n.m.d_2<? super n.k_2>, Object> {
    public final OptionEditState wallpaper;
    public final MainActivityViewModel viewModel;

    @Override
    public final Object d(Object value, Object continuation) {
        n.m.d_2 completion = (n.m.d_2) continuation;
        n.o.c.h_2.d(completion, "completion");
        MainActivityViewModel viewModel = this.viewModel;
        OptionEditState wallpaper = this.wallpaper;
        completion.getContext();
        n.k_2 unit = n.k_2.a;
        n.m.j.a suspended = n.m.j.a.COROUTINE_SUSPENDED;
        CoroutineUtil.throwOnFailure(unit);
        // d and f both perform the delete, so either entry point removes the row.
        LocalDataSource.Companion.getInstance(viewModel.app).fileDao().delete(wallpaper);
        return unit;
    }

    @Override
    public final Object f(Object $result) {
        n.m.j.a suspended = n.m.j.a.COROUTINE_SUSPENDED;
        CoroutineUtil.throwOnFailure($result);
        LocalDataSource.Companion.getInstance(viewModel.app).fileDao().delete(wallpaper);
        return n.k_2.a;
    }

    @Override
    public final n.m.d_2<n.k_2> a(Object value, n.m.d_2<?> completion) {
        n.o.c.h_2.d(completion, "completion");
        // The new instance copies both the view model and the wallpaper, so a relaunch deletes the
        // same row.
        return (n.m.d_2<n.k_2>) (n.m.d_2) new RemoveWallpaperCoroutine(viewModel, wallpaper, completion);
    }

    public RemoveWallpaperCoroutine(MainActivityViewModel mainActivityViewModel, OptionEditState optionEditState, n.m.d_2 completion) {
        super(2, completion);
        this.viewModel = mainActivityViewModel;
        this.wallpaper = optionEditState;
    }
}
