package com.cyroro.livewall.activities;

import n.k_2;
import n.o.b.a;
import n.o.c.i;

/**
 * Returns k_2.a and does nothing else; used as the "no" action of YesNoDialog.
 */
public final class EmptyUnitAction extends i implements a<k_2> {
    public static final EmptyUnitAction INSTANCE = new EmptyUnitAction();

    public EmptyUnitAction() {
        super(0);
    }

    @Override
    public Object a() {
        return k_2.a;
    }
}
