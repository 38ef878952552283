package app.ui.scroll;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import kotlin.jvm.functions.Function0;

public final class ClearButtonTouchListener implements View.OnTouchListener {
    public final EditText editText;
    public final Function0 onClearClick;

    public ClearButtonTouchListener(EditText editText, Function0 onClearClick) {
        this.editText = editText;
        this.onClearClick = onClearClick;
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        int clearAreaPx = ContextExtensionsKt.dpToPx(32);
        // A release over the right compound drawable, or within 32dp to its left, counts as a clear
        // tap and is consumed. Both sides are in the field's own coordinates.
        if (motionEvent != null && motionEvent.getAction() == MotionEvent.ACTION_UP && motionEvent.getX() >= this.editText.getWidth() - this.editText.getCompoundDrawables()[2].getBounds().width() - clearAreaPx) {
            this.onClearClick.invoke();
            return true;
        }
        return false;
    }
}
