/*
 * Cross-fades two views while a ScrollView scrolls through its first 28dp: fadingView shrinks and
 * fades out as staticView fades in. Each scroll-changed callback recomputes alpha, scale and
 * visibility from the current scrollY alone, so nothing is carried between calls.
 */
package app.ui.scroll;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

public final class ScrollFadeListener implements ViewTreeObserver.OnScrollChangedListener {
    public final ScrollView scrollView;
    public final View fadingView;
    public final View staticView;

    public ScrollFadeListener(ScrollView scrollView, View fadingView, View staticView) {
        this.scrollView = scrollView;
        this.fadingView = fadingView;
        this.staticView = staticView;
    }

    @Override
    public void onScrollChanged() {
        // Distance left before the 28dp threshold; it shrinks as the content scrolls down and
        // turns negative past it.
        int translation = ContextExtensionsKt.dpToPx(28) - this.scrollView.getScrollY();
        // progress is 1 at scrollY 0 and 0 at the threshold; e.g. if 28dp is 84px, scrollY 42
        // gives 42/84 = 0.5, so alpha 0.5 and scale 0.5*0.3+0.7 = 0.85.
        float progress = ((float) translation) / ((float) ContextExtensionsKt.dpToPx(28));
        float alpha = 1.0f * progress;
        float scale = progress * 0.3f + 0.7f;
        // Mid-range: alpha follows progress and the scale stays between 0.7 and 1, while
        // staticView takes the remaining opacity.
        if (progress > 0.0f && progress < 1.0f) {
            this.fadingView.setAlpha(alpha);
            this.staticView.setAlpha(1.0f - alpha);
            this.staticView.setZ(1.0f);
            this.fadingView.setPivotY(50.0f);
            this.fadingView.setScaleX(scale);
            this.fadingView.setScaleY(scale);
            this.fadingView.setVisibility(View.VISIBLE);
        }else if (progress <= 0.0f) {
            this.fadingView.setAlpha(0.0f);
            this.staticView.setAlpha(1.0f);
            this.staticView.setZ(1.0f);
            this.fadingView.setPivotY(50.0f);
            this.fadingView.setScaleX(0.7f);
            this.fadingView.setScaleY(0.7f);
            this.fadingView.setVisibility(View.GONE);
        }else if (progress >= 1) {
            this.fadingView.setAlpha(1.0f);
            this.staticView.setAlpha(0.0f);
            this.staticView.setZ(1.0f);
            this.fadingView.setPivotY(50.0f);
            this.fadingView.setScaleX(1.0f);
            this.fadingView.setScaleY(1.0f);
            this.fadingView.setVisibility(View.VISIBLE);
        }
    }
}
