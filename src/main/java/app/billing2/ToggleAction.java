/*
 * Zero-argument function that sets the pro flag on a PrefsStore passed as an untyped target; any
 * other target type makes invoke fail with a ClassCastException.
 */
package app.billing2;

import app.prefs.PrefsStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ToggleAction extends Lambda<Unit> implements Function0<Unit> {
    public final Object target;
    public final int mode;

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // Modes 0 and 1 both set pro to true; any other mode reaches throw null, which throws a
        // NullPointerException.
        switch (mode) {
            case 0:
                ((PrefsStore) target).setPro(true);
                return Unit.INSTANCE;
            case 1:
                ((PrefsStore) target).setPro(true);
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }

    public ToggleAction(int mode, Object target) {
        super(0);
        this.mode = mode;
        this.target = target;
    }
}
