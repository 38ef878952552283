/*
 * Behaves the same as StartStopHandler: the owner is held as Object and cast to
 * WallpaperSurfaceView on each invoke, and a null callback is skipped.
 */
package com.cyroro.livewall.view.lottie;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Runs the owner's start (0) or stop (1) animation callback
public final  class StopStartHandler extends Lambda<Unit> implements  Function0<Unit> {
    /**
     * Values other than 0 and 1 make invoke throw a NullPointerException.
     */
    public final int index;
    public final Object owner;

    @Override
    public final  Unit invoke() {
        switch(this.index) {
            case 0:
                Function0<Unit> onStartAnimation = ((WallpaperSurfaceView)this.owner).getOnStartAnimation();
                if (onStartAnimation != null) {
                    onStartAnimation.invoke();
                }

                return Unit.INSTANCE;
            case 1:
                Function0<Unit> onStopAnimation = ((WallpaperSurfaceView)this.owner).getOnStopAnimation();
                if (onStopAnimation != null) {
                    onStopAnimation.invoke();
                }

                return Unit.INSTANCE;
            default:
                throw null;
        }
    }

    public StopStartHandler(int index, Object owner) {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);
        this.index = index;
        this.owner = owner;
    }
}
