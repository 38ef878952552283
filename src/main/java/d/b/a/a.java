package d.b.a;

import android.graphics.Bitmap;

public interface a {
    Bitmap a(f image);
}
