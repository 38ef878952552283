package d.b.a;

import android.graphics.Rect;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class c {
    public final com.airbnb.lottie.PerformanceTracker a = new com.airbnb.lottie.PerformanceTracker();
    public final HashSet<String> b = new HashSet<>();
    public Map<String, List<com.airbnb.lottie.model.layer.Layer>> c_3;
    public Map<String, com.airbnb.lottie.LottieImageAsset> d_4;
    public Map<String, com.airbnb.lottie.model.Font> e;
    public androidx.collection.SparseArrayCompat<com.airbnb.lottie.model.FontCharacter> f;
    public androidx.collection.LongSparseArray<com.airbnb.lottie.model.layer.Layer> g;
    public List<com.airbnb.lottie.model.layer.Layer> h;
    public Rect i;
    public float j;
    public float k;
    public float l;
    public int m = 0;

    public com.airbnb.lottie.model.layer.Layer d(long id) {
        return this.g.get(id, null);
    }

    public void a(String str) {
        com.airbnb.lottie.utils.Logger.warning(str);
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
        for (com.airbnb.lottie.model.layer.Layer layer : this.h) {
            builder.append(layer.toString("\t"));
        }
        return builder.toString();
    }
}
