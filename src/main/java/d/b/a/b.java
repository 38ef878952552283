package d.b.a;

public class b {
    public static int a;

    public static float a(String str) {
        float f = 0.0f;
        if (a > 0) {
            a--;
        }
        return f;
    }
}
