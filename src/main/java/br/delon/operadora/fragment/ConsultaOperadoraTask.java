/*
 * Shows the keypad's progress dialog, then calls OperadoraService.lookupOperator with the first
 * argument on a worker thread. Back on the UI thread it dismisses the dialog and opens an
 * OperadoraDialogFragment with the outcome. The fragment's progressDialog and operadoraNameView
 * must exist before execute is called.
 */
package br.delon.operadora.fragment;

import android.os.AsyncTask;

import br.delon.operadora.R;
import br.delon.operadora.carrier.CarrierCode;
import br.delon.operadora.model.OperatorChoice;
import br.delon.operadora.util.OperadoraService;

/**
 * Looks up the carrier of the typed digits off the UI thread, then shows the carrier, or the
 * error's message, in the keypad's result dialog.
 */
class ConsultaOperadoraTask extends AsyncTask<String, Void, OperatorChoice> {

	final TecladoFragment fragment;
	/**
	 * Written in doInBackground and read in onPostExecute; AsyncTask runs the two in that order.
	 */
	private Exception error;

	ConsultaOperadoraTask(TecladoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onPreExecute() {
		fragment.progressDialog.show();
	}

	@Override
	protected OperatorChoice doInBackground(String... numeros) {
		try {
			return OperadoraService.lookupOperator(numeros[0], null);
		} catch (Exception e) {
			error = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute(OperatorChoice resultado) {
		fragment.progressDialog.dismiss();
		String mensagem;
		// An exception without a message falls through to the no-response text, the same as a null
		// result.
		if (error != null && error.getMessage() != null) {
			mensagem = error.getMessage();
		} else if (resultado == null) {
			mensagem = "Não obtivemos resposta da consulta. Verifique sua conexão e tente novamente.";
		} else {
			CarrierCode operadora = resultado.getCarrier();
			String nome = operadora.getDisplayName() + " - " + operadora.getLineType().getLabel();
			fragment.operadoraNameView.setText(nome);
			// Only a found carrier updates the keypad's label and is saved; an error leaves both
			// untouched.
			fragment.saveConsultaResult(resultado);
			mensagem = "Operadora: " + nome;
		}
		OperadoraDialogFragment dialog = OperadoraDialogFragment.newInstance(mensagem, true, false, null, null,
				fragment.getString(R.string.texto_entendi), fragment.getString(R.string.texto_resultado_consulta));
		// The keypad is made the dialog's target, so the dialog can report back to it.
		dialog.setTargetFragment(fragment, 0);
		dialog.show(fragment.getFragmentManager(), "dialogResultadoConsulta");
	}
}
