package app.ui.scroll;

import android.widget.SeekBar;

import n.o.b.l_2;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final l_2 listener;

    public SeekBarListener(l_2 listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Every change is forwarded, including ones not made by the user, since the flag z is
        // ignored.
        this.listener.f((Integer) Integer.valueOf(i));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
