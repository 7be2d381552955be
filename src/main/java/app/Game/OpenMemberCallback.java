/*
 * Receives the BaseRsp handed to a() after OpenMemberClickListener's call and shows its toString
 * in an openMember dialog over that listener's CMMusicDemo.
 */
package app.Game;

import android.app.AlertDialog;

import com.cmsc.cmmusic.common.album.BaseRsp;
import com.cmsc.cmmusic.common.k;

final class OpenMemberCallback implements k {
    final OpenMemberClickListener owner;

    OpenMemberCallback(OpenMemberClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void a(BaseRsp rsp) {
        // A null response produces no dialog and no other effect.
        if (rsp != null) {
            new AlertDialog.Builder(owner.owner).setTitle("openMember").setMessage(rsp.toString()).setPositiveButton("确认", null).show();
        }
    }
}
