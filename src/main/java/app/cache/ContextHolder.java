/*
 * Holds one publicly writable weak reference, so the context it points to can still be garbage
 * collected.
 */
package app.cache;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Holds a weak reference to a context, handed out by WeakContextProvider.
 */
public final class ContextHolder {
    public WeakReference<Context> contextRef;
}
