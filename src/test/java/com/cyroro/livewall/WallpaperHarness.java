/*
 * Hosts a wallpaper service without the system. attach binds the service and calls its binder's
 * attach with a connection that records every call, then idles the main looper so the engine is
 * created and attached. It returns the service, the engine wrapper the connection received, and
 * the engine inside that wrapper. createSurface then gives the engine a bitmap to draw into and
 * reports the surface, while setVisibility and destroy go through the wrapper and idle the main
 * looper so the posted work runs. destroy passes back the holder createSurface installed, so
 * surface creation must come first.
 */
package com.cyroro.livewall;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperEngine;
import android.service.wallpaper.IWallpaperService;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;

import com.android.internal.view.BaseSurfaceHolder;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives a WallpaperService the way the system does, as far as Robolectric 4.18.1 on SDK 35 allows:
 * onBind -> IWallpaperService.attach(...) -> (main looper) onCreateEngine + Engine.attach + Engine.onCreate,
 * so the Engine is really attached (isPreview(), getDesiredMinimumWidth(), getDisplayContext() work).
 * Robolectric gives the engine no drawable surface (the window session is fake), so the harness swaps the
 * engine's SurfaceHolder for one whose lockCanvas() draws into a Bitmap, then calls the surface callbacks.
 */
public final class WallpaperHarness {
    public final WallpaperService service;
    /**
     * Wrapper handed to the connection's attachEngine; the engine itself is read out of it.
     */
    final IWallpaperEngine wrapper;
    public final WallpaperService.Engine engine;
    /**
     * Names of the connection methods the service called during attach, in call order.
     */
    final List<String> connectionCalls = new ArrayList<>();
    /**
     * Pixels of the most recent surface; each createSurface replaces it.
     */
    public Bitmap bitmap;
    /**
     * Installed by createSurface and handed back to the engine on destroy.
     */
    BaseSurfaceHolder holder;

    private WallpaperHarness(WallpaperService service, IWallpaperEngine wrapper, WallpaperService.Engine engine) {
        this.service = service;
        this.wrapper = wrapper;
        this.engine = engine;
    }

    public static WallpaperHarness attach(Class<? extends WallpaperService> serviceClass, boolean preview, int w, int h)
            throws RemoteException {
        // setupService creates the service and runs its onCreate.
        WallpaperService service = Robolectric.setupService(serviceClass);
        List<String> calls = new ArrayList<>();
        // A one-slot array so the proxy lambda can store the wrapper it is handed.
        IWallpaperEngine[] attached = new IWallpaperEngine[1];
        // The connection is a dynamic proxy; every method called on it is logged by name.
        IWallpaperConnection connection = (IWallpaperConnection) Proxy.newProxyInstance(
                IWallpaperConnection.class.getClassLoader(), new Class<?>[] {IWallpaperConnection.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    if (method.getName().equals("attachEngine")) {
                        attached[0] = (IWallpaperEngine) args[0];
                    }
                    if (method.getName().equals("asBinder")) {
                        // asBinder gets a fresh Binder on every call.
                        return new Binder();
                    }
                    // Boolean methods get false because a proxy returning null for a primitive
                    // result throws NullPointerException; every other method gets null.
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        IBinder binder = service.onBind(new Intent(WallpaperService.SERVICE_INTERFACE));
        // This call only posts the attach work; nothing is created until the idle below.
        IWallpaperService.Stub.asInterface(binder).attach(connection, new Binder(),
                2013 /* WindowManager.LayoutParams.TYPE_WALLPAPER */, preview, w, h, new Rect(),
                0 /* Display.DEFAULT_DISPLAY */, 1 /* WallpaperManager.FLAG_SYSTEM */, null);
        shadowOf(Looper.getMainLooper()).idle(); // DO_ATTACH: onCreateEngine(), Engine.attach(), Engine.onCreate()
        // mEngine is read by reflection; this needs attachEngine to have been called during the
        // idle.
        WallpaperService.Engine engine = ReflectionHelpers.getField(attached[0], "mEngine");
        WallpaperHarness h2 = new WallpaperHarness(service, attached[0], engine);
        // Copies the log as it stands; later calls go to the proxy's own list, not this one.
        h2.connectionCalls.addAll(calls);
        return h2;
    }

    /** Replaces Engine.mSurfaceHolder by a Bitmap-backed holder and reports surface created + changed. */
    public Bitmap createSurface(int w, int h) {
        // A new bitmap on every call; a holder installed earlier keeps drawing into its own bitmap
        // through its captured target.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        final Bitmap target = bitmap;
        // BaseSurfaceHolder's own Surface has no native object, so isValid() is false and a drawing engine skips it
        final Surface valid = new Surface() {
            @Override public boolean isValid() { return true; }
        };
        // Layout, size and keep-screen-on requests are ignored, so the surface keeps the bitmap's
        // size.
        holder = new BaseSurfaceHolder() {
            @Override public Surface getSurface() { return valid; }
            @Override public boolean onAllowLockCanvas() { return true; }
            @Override public void onRelayoutContainer() { }
            @Override public void onUpdateSurface() { }
            @Override public boolean isCreating() { return false; }
            @Override public void setFixedSize(int width, int height) { }
            @Override public void setKeepScreenOn(boolean screenOn) { }
            // as BaseSurfaceHolder's own: one canvas at a time, held from lockCanvas until unlockCanvasAndPost
            @Override public Canvas lockCanvas() { mSurfaceLock.lock(); return new Canvas(target); }
            // Dirty rects are ignored: every lock gives a canvas over the whole bitmap, and a
            // hardware canvas request gets the same software canvas.
            @Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
            @Override public Canvas lockHardwareCanvas() { return lockCanvas(); }
            // Must pair with a lockCanvas on the same thread, since unlocking a lock the thread
            // does not hold throws.
            @Override public void unlockCanvasAndPost(Canvas canvas) { mSurfaceLock.unlock(); }
            // Reports the bitmap's bounds, e.g. (0, 0, 1080, 1920) for a 1080 x 1920 bitmap.
            @Override public Rect getSurfaceFrame() { return new Rect(0, 0, target.getWidth(), target.getHeight()); }
        };
        // Swapped in before the callbacks, so engine code that asks for its holder gets the same
        // one it is passed.
        ReflectionHelpers.setField(engine, "mSurfaceHolder", holder);
        engine.onSurfaceCreated(holder);
        // The format and size reported are those of the bitmap.
        engine.onSurfaceChanged(holder, android.graphics.PixelFormat.RGBA_8888, w, h);
        return bitmap;
    }

    /** Through the engine wrapper, as the system would (posts to the main looper). */
    void setVisibility(boolean visible) throws RemoteException {
        wrapper.setVisibility(visible);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void destroy() throws RemoteException {
        // The surface goes first, then the engine; wrapper.destroy only posts, so the idle must
        // run before the service itself is destroyed.
        engine.onSurfaceDestroyed(holder);
        wrapper.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        service.onDestroy();
    }
}
