/*
 * Coroutine body that removes one OptionEditState from the config store, using LocalDataSource for
 * the view model's application. The view model and the wallpaper are fixed at construction. create
 * copies both into a fresh instance bound to a new completion, and invokeSuspend deletes the row
 * after checking the resume result. Nothing suspends, so each run finishes in one step.
 */
package app.collection;

import com.cyroro.livewall.data.source.LocalDataSource;

import app.cache.wallpaper.OptionEditState;

import kotlin.ResultKt;

/**
 * Deletes the one wallpaper row given at construction through the local config DAO.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.cyroro.livewall.activities.MainActivityViewModel$removeWallpaper$1", f = "MainActivityViewModel.kt", l = {}, m = "invokeSuspend")
public final class RemoveWallpaperCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {
    // Row to delete; create passes this same reference to every copy.
    public final OptionEditState wallpaper;
    public final MainActivityViewModel viewModel;

    @Override
    public final Object invoke(kotlinx.coroutines.CoroutineScope value, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(continuation, "completion");
        MainActivityViewModel viewModel = this.viewModel;
        OptionEditState wallpaper = this.wallpaper;
        continuation.getContext();
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        // invoke and invokeSuspend both perform the delete, so either entry point removes the row.
        LocalDataSource.Companion.getInstance(viewModel.app).configDao().delete(wallpaper);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed resume result is rethrown here, so the delete is skipped.
        ResultKt.throwOnFailure($result);
        // Runs on whatever dispatcher the coroutine was launched with.
        LocalDataSource.Companion.getInstance(viewModel.app).configDao().delete(wallpaper);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        // The scope argument value is ignored; the copy keeps the same view model and wallpaper.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new RemoveWallpaperCoroutine(viewModel, wallpaper, completion);
    }

    public RemoveWallpaperCoroutine(MainActivityViewModel mainActivityViewModel, OptionEditState optionEditState, kotlin.coroutines.Continuation completion) {
        // Arity 2 matches Function2: the scope and the continuation.
        super(2, completion);
        this.viewModel = mainActivityViewModel;
        this.wallpaper = optionEditState;
    }
}
