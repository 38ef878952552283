package app.ads;

import d.f.b.b.a.c;

public final class InterstitialCallback extends c {
    @Override // d.f.b.b.a.c
    public void b() {
    }

    @Override // d.f.b.b.a.c
    public void f() {
    }

    @Override // d.f.b.b.a.c
    public void g() {
    }

    @Override // d.f.b.b.a.c
    public void t() {
    }
}
