package app.Game;

import android.view.View;

final class OpenRingbackClickListener implements View.OnClickListener {
    final CMMusicDemo demo;

    OpenRingbackClickListener(CMMusicDemo demo) {
        this.demo = demo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // OpenRingbackMusicIdCallback reaches the activity back through this listener's demo field.
        this.demo.showInputDialog("musicId", new OpenRingbackMusicIdCallback(this));
    }
}
