package br.delon.operadora.fragment;

import android.content.DialogInterface;

/**
 * Forwards the negative button; the listener is read from the dialog at click time.
 */
class NegativeClickListener implements DialogInterface.OnClickListener {
	final OperadoraDialogFragment dialog;
	NegativeClickListener(OperadoraDialogFragment dialog) {
		this.dialog = dialog;
	}
	@Override
    public void onClick(DialogInterface dialog, int id) {
		// Send the negative button event back to the target fragment
		this.dialog.listener.onNegativeClick(this.dialog);
	}
}
