package app.collection;

import com.cyroro.livewall.data.source.LocalDataSource;

import app.util.dimen.CoroutineUtil;

/**
 * Runs changeNightToDay on the local file DAO. It never returns the suspended marker, so it
 * finishes in one pass.
 */
@n.m.k.a.e(c = "com.cyroro.livewall.activities.MainActivityViewModel$changeNightToDay$1", f = "MainActivityViewModel.kt", l = {}, m = "invokeSuspend")
public final class ChangeNightToDayCoroutine extends n.m.k.a.h_2 implements n.o.b.p<h.a.u, n.m.d_2<? super n.k_2>, Object> {
    public final MainActivityViewModel viewModel;

    // Direct entry point: it runs the same DAO call as f without building a new instance.
    @Override
    public final Object d(Object value, Object continuation) {
        n.m.d_2 completion = (n.m.d_2) continuation;
        n.o.c.h_2.d(completion, "completion");
        MainActivityViewModel viewModel = this.viewModel;
        completion.getContext();
        n.k_2 unit = n.k_2.a;
        n.m.j.a suspended = n.m.j.a.COROUTINE_SUSPENDED;
        CoroutineUtil.throwOnFailure(unit);
        // The DAO call runs on whatever dispatcher the launcher chose; this class never switches
        // threads.
        LocalDataSource.Companion.getInstance(viewModel.app).fileDao().changeNightToDay();
        return unit;
    }

    @Override
    public final Object f(Object $result) {
        n.m.j.a suspended = n.m.j.a.COROUTINE_SUSPENDED;
        CoroutineUtil.throwOnFailure($result);
        LocalDataSource.Companion.getInstance(viewModel.app).fileDao().changeNightToDay();
        return n.k_2.a;
    }

    @Override
    public final n.m.d_2<n.k_2> a(Object value, n.m.d_2<?> completion) {
        n.o.c.h_2.d(completion, "completion");
        // Each launch gets a fresh instance carrying the same view model.
        return (n.m.d_2<n.k_2>) (n.m.d_2) new ChangeNightToDayCoroutine(viewModel, completion);
    }

    public ChangeNightToDayCoroutine(MainActivityViewModel mainActivityViewModel, n.m.d_2 completion) {
        super(2, completion);
        this.viewModel = mainActivityViewModel;
    }
}
