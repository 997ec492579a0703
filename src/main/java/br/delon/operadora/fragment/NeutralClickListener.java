package br.delon.operadora.fragment;

import android.content.DialogInterface;

/**
 * Forwards the neutral button; the listener is read from the dialog at click time.
 */
class NeutralClickListener implements DialogInterface.OnClickListener {
	final OperadoraDialogFragment dialog;
	NeutralClickListener(OperadoraDialogFragment dialog) {
		this.dialog = dialog;
	}
	@Override
    public void onClick(DialogInterface dialog, int id) {
		// Send the neutral button event back to the target fragment
		this.dialog.listener.onNeutralClick(this.dialog);
	}
}
