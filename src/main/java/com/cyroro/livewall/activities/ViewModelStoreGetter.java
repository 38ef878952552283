package com.cyroro.livewall.activities;

import androidx.activity.ComponentActivity;

import l.m.h0;

import n.o.b.a;
import n.o.c.h_2;
import n.o.c.i;

/**
 * Each call returns activity.h() after checking it is non-null; MainActivity passes this as the
 * store source to b0.
 */
public final class ViewModelStoreGetter extends i implements a<h0> {
    public final ComponentActivity activity;

    @Override
    public Object a() {
        h0 viewModelStore = this.activity.h();
        h_2.c(viewModelStore, "viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreGetter(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
