package app.ui.scroll;

import android.widget.EditText;

import app.wallpaper.view.observable.ObservableValue;

import n.o.b.l_2;

/**
 * Keeps listener alongside the value held by ObservableValue.
 */
public final class TextInputHolder extends ObservableValue<EditText> {

    public final l_2 listener;

    public TextInputHolder(EditText editText, l_2 listener, Object initialValue) {
        super(initialValue);
        this.listener = listener;
    }
}
