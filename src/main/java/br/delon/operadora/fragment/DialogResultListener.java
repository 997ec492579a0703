/*
 * Carries an OperadoraDialogFragment's button presses back to its target, with one callback per
 * button. Receivers tell dialogs apart by the tag of the dialog passed in.
 */
package br.delon.operadora.fragment;

public interface DialogResultListener {
	public void onPositiveClick(android.support.v4.app.DialogFragment dialog);
	public void onNegativeClick(android.support.v4.app.DialogFragment dialog);
	public void onNeutralClick(android.support.v4.app.DialogFragment dialog);
}
