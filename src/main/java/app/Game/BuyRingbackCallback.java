package app.Game;

import android.app.AlertDialog;

import com.cmsc.cmmusic.common.album.BaseRsp;
import com.cmsc.cmmusic.common.k;

final class BuyRingbackCallback implements k {
    final BuyRingbackMusicIdCallback owner;

    BuyRingbackCallback(BuyRingbackMusicIdCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void a(BaseRsp rsp) {
        // A null response shows nothing; owner.outer.activity must stay a Context for the dialog
        // builder.
        if (rsp != null) {
            new AlertDialog.Builder(owner.outer.activity).setTitle("buyRingback").setMessage(rsp.toString()).setPositiveButton("确认", null).show();
        }
    }
}
