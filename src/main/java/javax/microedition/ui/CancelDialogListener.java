/*
 * Negative button of the back-key exit dialog; its click does nothing beyond the dialog's own
 * dismissal.
 */
package javax.microedition.ui;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {

	final GameSurface surface;
	
	CancelDialogListener(GameSurface surface){
		this.surface = surface;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}
}
