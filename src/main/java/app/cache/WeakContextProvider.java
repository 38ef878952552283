/*
 * Hands out the holder's weak Context reference, throwing NullPointerException when that field is
 * null.
 */
package app.cache;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class WeakContextProvider implements ValueSupplier
{
    public final ContextHolder holder;

    @Override
    public final Object getContextRef() {
        final WeakReference<Context> contextRef = this.holder.contextRef;
        // Only the reference itself is checked; the Context it points to may already be cleared.
        Objects.requireNonNull(contextRef, "Cannot return null from a non-@Nullable @Provides method");
        return contextRef;
    }

    public WeakContextProvider(final ContextHolder holder) {
        this.holder = holder;
    }
}
