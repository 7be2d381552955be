/*
 * Responds to a click only with a short fixed toast over the owning CMMusicDemo; the clicked view
 * is never read.
 */
package app.Game;

import android.view.View;
import android.widget.Toast;

final class HiddenApiAltClickListener implements android.view.View.OnClickListener {
    final CMMusicDemo owner;

    HiddenApiAltClickListener(CMMusicDemo owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        Toast.makeText(owner, "此接口已隐藏", Toast.LENGTH_SHORT).show();
    }
}
