package app.ads;

import d.f.b.b.a.l_2;

import kotlin.jvm.functions.Function1;

public final class LoadErrorListener extends l_2 {
    public final AdLoadCallback errorCallback;

    @Override // d.f.b.b.a.l_2
    public void a() {
    }

    @Override // d.f.b.b.a.l_2
    public void b(d.f.b.b.a.a adError) {
        Function1 callback = this.errorCallback.errorCallback;
        String str = adError.b_3;
        callback.invoke(str);
    }

    @Override // d.f.b.b.a.l_2
    public void c() {
    }

    public LoadErrorListener(AdLoadCallback adLoadCallback) {
        this.errorCallback = adLoadCallback;
    }
}
