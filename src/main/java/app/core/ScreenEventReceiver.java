package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import n.k_2;
import n.o.b.a;
import n.o.c.h_2;

/**
 * Sends each broadcast action to the one matching callback. An action that matches none of the six
 * is ignored.
 */
public final class ScreenEventReceiver extends BroadcastReceiver {
    public final a<k_2> onScreenOn;

    public final a<k_2> onScreenOff;

    public final a<k_2> onPresent;

    public final a<k_2> onShutDown;

    public final a<k_2> onForceChangeBroadcast;

    public final a<k_2> onBoot;

    public ScreenEventReceiver(
            a<k_2> onScreenOn,
            a<k_2> onScreenOff,
            a<k_2> onPresent,
            a<k_2> onShutDown,
            a<k_2> onForceChangeBroadcast,
            a<k_2> onBoot
    ) {
        h_2.d(onScreenOn, "onScreenOn");
        h_2.d(onScreenOff, "onScreenOff");
        h_2.d(onPresent, "onPresent");
        h_2.d(onShutDown, "onShutDown");
        h_2.d(onForceChangeBroadcast, "onForceChangeBroadcast");
        h_2.d(onBoot, "onBoot");

        this.onScreenOn = onScreenOn;
        this.onScreenOff = onScreenOff;
        this.onPresent = onPresent;
        this.onShutDown = onShutDown;
        this.onForceChangeBroadcast = onForceChangeBroadcast;
        this.onBoot = onBoot;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        h_2.d(intent, "intent");
        String action = intent.getAction();
        if (h_2.a(action, Intent.ACTION_SCREEN_ON)) {
            onScreenOn.a();
        } else if (h_2.a(action, Intent.ACTION_SCREEN_OFF)) {
            onScreenOff.a();
        } else if (h_2.a(action, Intent.ACTION_USER_PRESENT)) {
            onPresent.a();
        } else if (h_2.a(action, Intent.ACTION_SHUTDOWN)) {
            onShutDown.a();
        } else if (h_2.a(action, "extra.force_cahge_wallpapers")) {
            onForceChangeBroadcast.a();
        } else if (h_2.a(action, Intent.ACTION_BOOT_COMPLETED)) {
            onBoot.a();
        }
    }
}
