package app.ads;

import android.app.Activity;

import d.f.b.b.a.m_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AdLoadCallback extends d.f.b.b.a.f0.b {
    public final Activity activity;
    public final Function1 errorCallback;
    public final Function0 successCallback;

    @Override
    public void a(m_2 loadError) {
        Function1 callback = this.errorCallback;
        String str = loadError.b_3;
        callback.invoke(str);
    }

    @Override
    public void b(Object obj) {
        d.f.b.b.a.f0.a ad = (d.f.b.b.a.f0.a) obj;
        ad.b(new LoadErrorListener(this));
        ad.c(this.activity, new RewardListener(this));
    }

    public AdLoadCallback(Function1 errorCallback, Activity activity, Function0 successCallback) {
        this.errorCallback = errorCallback;
        this.activity = activity;
        this.successCallback = successCallback;
    }
}
