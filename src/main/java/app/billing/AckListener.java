package app.billing;

import d.c.a.a.g;

/**
 * Shared stateless listener. The result passed to a() is ignored.
 */
public final class AckListener implements d.c.a.a.b {
    public static final AckListener INSTANCE = new AckListener();

    @Override
    public final void a(g it) {
        // the acknowledgement result is not handled
    }
}
