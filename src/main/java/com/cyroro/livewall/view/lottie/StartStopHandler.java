/*
 * A zero-argument Kotlin function that WallpaperSurfaceView attaches to each draw thread as its
 * start and end callbacks; an unset owner callback is simply skipped.
 */
package com.cyroro.livewall.view.lottie;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Runs the owner's start (0) or stop (1) animation callback
public final  class StartStopHandler extends Lambda<Unit> implements  Function0<Unit> {
    /**
     * Any value other than 0 or 1 makes invoke throw a NullPointerException through throw null.
     */
    public final int index;
    public final Object owner;

    @Override
    public final  Unit invoke() {
        switch(this.index) {
            case 0:
                // Fetched at invoke time, so a callback set after the thread was built still runs;
                // an owner that isn't a WallpaperSurfaceView fails this cast.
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

    public StartStopHandler(int index, Object owner) {
        super(0);
        this.index = index;
        this.owner = owner;
    }
}
