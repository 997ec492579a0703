package br.delon.operadora.fragment;

import android.content.DialogInterface;

/**
 * Forwards the positive button; the listener is read from the dialog at click time.
 */
class PositiveClickListener implements DialogInterface.OnClickListener {
	final OperadoraDialogFragment dialog;
	PositiveClickListener(OperadoraDialogFragment dialog) {
		this.dialog = dialog;
	}
	@Override
    public void onClick(DialogInterface dialog, int id) {
		// Send the positive button event back to the target fragment
		this.dialog.listener.onPositiveClick(this.dialog);
	}
}
