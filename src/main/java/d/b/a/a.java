package d.b.a;

import android.graphics.Bitmap;

public interface a {
    Bitmap a(com.airbnb.lottie.LottieImageAsset image);
}
