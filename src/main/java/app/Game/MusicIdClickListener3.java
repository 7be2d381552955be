package app.Game;

import android.view.View;

final class MusicIdClickListener3 implements android.view.View.OnClickListener {
    final CMMusicDemo owner;

    MusicIdClickListener3(CMMusicDemo owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // The callback keeps this listener so later steps can use owner as Context.
        owner.showInputDialog("musicId", new MusicIdCallback3(this));
    }
}
