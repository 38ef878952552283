/*
 * Routes system and app broadcasts to six callbacks given at construction: screen on, screen off,
 * user present, shutdown, boot completed, and the app's force-change action from AppConfig.
 * onReceive compares the intent's action with each in turn and invokes at most one callback; an
 * action that matches none is ignored. Beyond the callbacks the receiver keeps no state, so
 * whoever registers it decides which actions arrive.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ScreenEventReceiver extends BroadcastReceiver {
    public final Function0<Unit> onScreenOn;

    public final Function0<Unit> onScreenOff;

    public final Function0<Unit> onPresent;

    public final Function0<Unit> onShutDown;

    public final Function0<Unit> onForceChangeBroadcast;

    public final Function0<Unit> onBoot;

    public ScreenEventReceiver(
            Function0<Unit> onScreenOn,
            Function0<Unit> onScreenOff,
            Function0<Unit> onPresent,
            Function0<Unit> onShutDown,
            Function0<Unit> onForceChangeBroadcast,
            Function0<Unit> onBoot
    ) {
        // Every callback is required; a null argument throws here, before any field is set.
        Intrinsics.checkNotNullParameter(onScreenOn, "onScreenOn");
        Intrinsics.checkNotNullParameter(onScreenOff, "onScreenOff");
        Intrinsics.checkNotNullParameter(onPresent, "onPresent");
        Intrinsics.checkNotNullParameter(onShutDown, "onShutDown");
        Intrinsics.checkNotNullParameter(onForceChangeBroadcast, "onForceChangeBroadcast");
        Intrinsics.checkNotNullParameter(onBoot, "onBoot");

        this.onScreenOn = onScreenOn;
        this.onScreenOff = onScreenOff;
        this.onPresent = onPresent;
        this.onShutDown = onShutDown;
        this.onForceChangeBroadcast = onForceChangeBroadcast;
        this.onBoot = onBoot;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The context is never read; only the action string picks the callback. A null action
        // matches no branch, so nothing runs.
        Intrinsics.checkNotNullParameter(intent, "intent");
        String action = intent.getAction();
        if (Intrinsics.areEqual(action, Intent.ACTION_SCREEN_ON)) {
            onScreenOn.invoke();
        } else if (Intrinsics.areEqual(action, Intent.ACTION_SCREEN_OFF)) {
            onScreenOff.invoke();
        } else if (Intrinsics.areEqual(action, Intent.ACTION_USER_PRESENT)) {
            onPresent.invoke();
        } else if (Intrinsics.areEqual(action, Intent.ACTION_SHUTDOWN)) {
            onShutDown.invoke();
        } else if (Intrinsics.areEqual(action, AppConfig.INTENT_ACTION_FORCE_CHANGE_WALLPAPER)) {
            onForceChangeBroadcast.invoke();
        } else if (Intrinsics.areEqual(action, Intent.ACTION_BOOT_COMPLETED)) {
            onBoot.invoke();
        }
    }
}
