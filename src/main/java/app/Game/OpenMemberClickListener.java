/*
 * On click, calls bc.a with the owning CMMusicDemo and a new OpenMemberCallback, which displays
 * any response passed to it.
 */
package app.Game;

import android.view.View;

import com.cmsc.cmmusic.common.bc;

final class OpenMemberClickListener implements android.view.View.OnClickListener {
    final CMMusicDemo owner;

    OpenMemberClickListener(CMMusicDemo owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        bc.a(owner, new OpenMemberCallback(this));
    }
}
