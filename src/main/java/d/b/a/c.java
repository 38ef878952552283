package d.b.a;

import android.graphics.Rect;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class c {
    public final j a = new j();
    public final HashSet<String> b = new HashSet<>();
    public Map<String, List<d.b.a.n.l.e>> c_3;
    public Map<String, f> d_4;
    public Map<String, d.b.a.n.c> e;
    public l.f.i<d.b.a.n.d_2> f;
    public l.f.e<d.b.a.n.l.e> g;
    public List<d.b.a.n.l.e> h;
    public Rect i;
    public float j;
    public float k;
    public float l;
    public int m = 0;

    public d.b.a.n.l.e d(long id) {
        return this.g.f(id, null);
    }

    public void a(String str) {
        d.b.a.p.c.a(str);
        this.b.add(str);
    }

    public float b() {
        return (long) (c() / this.l * 1000.0f);
    }

    public float c() {
        return this.k - this.j;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("LottieComposition:\n");
        for (d.b.a.n.l.e layer : this.h) {
            builder.append(layer.a("\t"));
        }
        return builder.toString();
    }
}
