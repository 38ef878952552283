/*
 * Coroutine body that MainActivityViewModel launches when the day wallpaper list turns empty. It
 * resets the night theme through the config DAO, which LocalDataSource supplies for the view
 * model's application. create builds a fresh copy bound to the same view model and a new
 * completion. invokeSuspend checks the resume result and then does the work.
 */
package app.collection;

import com.cyroro.livewall.data.source.LocalDataSource;

import kotlin.ResultKt;

/**
 * Runs resetNightTheme on the local config DAO. It never returns the suspended marker, so it
 * finishes in one pass.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.cyroro.livewall.activities.MainActivityViewModel$changeNightToDay$1", f = "MainActivityViewModel.kt", l = {}, m = "invokeSuspend")
public final class ChangeNightToDayCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {
    // View model whose app field is passed to LocalDataSource.getInstance; every copy that create
    // makes shares this same view model.
    public final MainActivityViewModel viewModel;

    // Direct entry point: it runs the same DAO call as invokeSuspend without building a new instance.
    @Override
    public final Object invoke(kotlinx.coroutines.CoroutineScope value, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(continuation, "completion");
        MainActivityViewModel viewModel = this.viewModel;
        continuation.getContext();
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        LocalDataSource.Companion.getInstance(viewModel.app).configDao().resetNightTheme();
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows when the resume result is a failure, so a failed resumption never reaches the
        // DAO.
        ResultKt.throwOnFailure($result);
        // Runs on whatever dispatcher the coroutine was launched with; MainActivityViewModel
        // launches it on Dispatchers.IO, which keeps this database call off the main thread.
        LocalDataSource.Companion.getInstance(viewModel.app).configDao().resetNightTheme();
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        // The double cast only adapts the generic types. The scope argument value is ignored, and
        // the new instance gets the supplied completion.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ChangeNightToDayCoroutine(viewModel, completion);
    }

    public ChangeNightToDayCoroutine(MainActivityViewModel mainActivityViewModel, kotlin.coroutines.Continuation completion) {
        // Arity 2 matches Function2: the scope and the continuation.
        super(2, completion);
        this.viewModel = mainActivityViewModel;
    }
}
