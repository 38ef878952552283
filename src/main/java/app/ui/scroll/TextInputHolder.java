/*
 * Observable EditText property whose value starts as initialValue and is read or replaced through
 * ObservableProperty.
 */
package app.ui.scroll;

import android.widget.EditText;

import kotlin.jvm.functions.Function1;
import kotlin.properties.ObservableProperty;

/**
 * Keeps listener alongside the value held by ObservableProperty.
 */
public final class TextInputHolder extends ObservableProperty<EditText> {

    public final Function1 listener;

    public TextInputHolder(EditText editText, Function1 listener, Object initialValue) {
        // A null initialValue passes this cast; any other non-EditText object throws
        // ClassCastException.
        super((EditText) initialValue);
        this.listener = listener;
    }
}
