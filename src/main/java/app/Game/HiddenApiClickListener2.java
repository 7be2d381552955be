/*
 * Shows a short fixed toast over the owning CMMusicDemo when clicked, with the same text as
 * HiddenApiAltClickListener, and ignores the clicked view.
 */
package app.Game;

import android.view.View;
import android.widget.Toast;

final class HiddenApiClickListener2 implements android.view.View.OnClickListener {
    final CMMusicDemo owner;

    HiddenApiClickListener2(CMMusicDemo owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // This notice is the click's only effect.
        Toast.makeText(owner, "此接口已隐藏", Toast.LENGTH_SHORT).show();
    }
}
