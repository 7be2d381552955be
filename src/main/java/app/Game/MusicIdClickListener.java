package app.Game;

import android.view.View;

final class MusicIdClickListener implements View.OnClickListener {
    final CMMusicDemo demo;

    MusicIdClickListener(CMMusicDemo cMMusicDemo) {
        this.demo = cMMusicDemo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // MusicIdCallback reaches the activity back through this listener's demo field.
        this.demo.showInputDialog("musicId", new MusicIdCallback(this));
    }
}
