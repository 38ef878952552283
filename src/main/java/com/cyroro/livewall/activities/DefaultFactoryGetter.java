package com.cyroro.livewall.activities;

import androidx.activity.ComponentActivity;

import l.m.d0;

import n.o.b.a;
import n.o.c.i;

/**
 * Each call returns activity.l(); MainActivity passes it as the third argument to b0 for its view
 * model.
 */
public final class DefaultFactoryGetter extends i implements a<d0> {
    public final ComponentActivity activity;

    @Override
    public Object a() {
        return this.activity.l();
    }

    public DefaultFactoryGetter(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
