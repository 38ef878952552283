/*
 * Coroutine context element registered under CoroutineExceptionHandler.Key that CanvasThreadHelper
 * passes to each animation launch; it keeps a reference to that helper as owner.
 */
package app.wallpaper.lottie.draw;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.coroutines.CoroutineContext;

public final class ExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public final CanvasThreadHelper owner;

    public ExceptionHandler(CoroutineContext.Key<?> exceptionKey, CanvasThreadHelper owner) {
        super(exceptionKey);
        this.owner = owner;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        // failures of the animation coroutine are ignored
    }
}
