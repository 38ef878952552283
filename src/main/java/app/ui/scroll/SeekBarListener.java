package app.ui.scroll;

import android.widget.SeekBar;

import kotlin.jvm.functions.Function1;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final Function1 listener;

    public SeekBarListener(Function1 listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every change is forwarded, including ones not made by the user, since fromUser is
        // ignored.
        this.listener.invoke(Integer.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
