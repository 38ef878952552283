package d.b.a;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;

import java.util.HashMap;

public class d_2 {
    static {
        new HashMap<>();
    }

    public static LottieResult<LottieComposition> a(String json, String cacheKey) {
        return LottieCompositionFactory.fromJsonStringSync(json, cacheKey);
    }
}
