package com.cyroro.livewall.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns Unit.INSTANCE and does nothing else; used as the "no" action of YesNoDialog.
 */
public final class EmptyUnitAction extends Lambda<Unit> implements Function0<Unit> {
    public static final EmptyUnitAction INSTANCE = new EmptyUnitAction();

    public EmptyUnitAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
