/*
 * Handles each channel move on the IntentService worker thread, blocking on every Parse task until
 * it finishes before going on.
 */
package br.delon.operadora.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import br.delon.operadora.auxiliar.AppController;
import br.delon.operadora.util.HttpUtils;

import com.parse.ParsePush;

import bolts.Task;

/**
 * Moves the app's push channel: leaves antigoCanal (when set), joins novoCanal, and stores
 * novoCanal as the current channel only after the server accepted it.
 */
public class RegistroParseService extends IntentService {

	private static final String tag = RegistroParseService.class.getSimpleName();

	public RegistroParseService() {
		super(tag);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String antigoCanal = intent.getStringExtra("antigoCanal");
		String novoCanal = intent.getStringExtra("novoCanal");
		try {
			// When antigoCanal is absent or blank, leaving is skipped and only the join runs.
			if (!HttpUtils.isBlank(antigoCanal)) {
				Task<Void> saida = ParsePush.unsubscribeInBackground(antigoCanal);
				saida.waitForCompletion();
				// A failed leave is only logged; the join of the new channel still goes ahead.
				if (saida.isFaulted()) {
					Log.e(tag, "Erro ao sair do canal " + antigoCanal + ": " + saida.getError());
				}
			}
			Task<Void> entrada = ParsePush.subscribeInBackground(novoCanal);
			entrada.waitForCompletion();
			if (entrada.isFaulted()) {
				Log.e(tag, "Erro ao registrar o canal " + novoCanal + ": " + entrada.getError());
			} else {
				// Storing only after success keeps the last channel the server accepted.
				// ConfigPreferenceActivityTest checks this with its server stopped.
				AppController.getInstance().setCurrentChannel(novoCanal);
			}
		} catch (InterruptedException e) {
			// An interrupt skips everything left, so the stored channel stays as it was.
			Log.e(tag, "Registro do canal interrompido.");
		}
	}
}
