package app.wallpaper.lottie.draw;

import kotlinx.coroutines.CoroutineExceptionHandler;

import n.m.f;

public final class ExceptionHandler extends n.m.a implements CoroutineExceptionHandler {

    public final CanvasThreadHelper owner;

    public ExceptionHandler(f.b exceptionKey, CanvasThreadHelper owner) {
        super(exceptionKey);
        this.owner = owner;
    }

    /**
     * Every failure is dropped without logging, so an exception inside AnimationLoop just ends
     * that job.
     */
    @Override
    public void handleException(f context, Throwable exception) {
        // failures of the animation coroutine are ignored
    }
}
