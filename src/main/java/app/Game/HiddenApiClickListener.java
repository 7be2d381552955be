package app.Game;

import android.view.View;
import android.widget.Toast;

final class HiddenApiClickListener implements View.OnClickListener {
    final CMMusicDemo demo;

    HiddenApiClickListener(CMMusicDemo demo) {
        this.demo = demo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The click shows this message and does nothing else.
        Toast.makeText(this.demo, "\u6b64\u63a5\u53e3\u5df2\u9690\u85cf", Toast.LENGTH_SHORT).show();
    }
}
