package app.ads;

import d.f.b.b.a.p;

public final class RewardListener implements p {
    public final AdLoadCallback loader;

    public RewardListener(AdLoadCallback adLoadCallback) {
        this.loader = adLoadCallback;
    }

    @Override // d.f.b.b.a.p
    public void a(d.f.b.b.a.e0.a reward) {
        this.loader.successCallback.invoke();
    }
}
