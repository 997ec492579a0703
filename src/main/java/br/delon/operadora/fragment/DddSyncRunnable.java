/*
 * Saves the running version through AppController, then has the keypad sync its DDD configuration,
 * all off the UI thread.
 */
package br.delon.operadora.fragment;

import br.delon.operadora.auxiliar.AdUtils;
import br.delon.operadora.auxiliar.AppController;

/**
 * Runs off the UI thread when the installed version changed: stores it, then syncs the push channel
 * with the local DDD.
 */
class DddSyncRunnable implements Runnable {

	final TecladoFragment fragment;

	DddSyncRunnable(TecladoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		AppController controller = AppController.getInstance();
		controller.setLastVersion(AdUtils.getAppVersion(controller));
		// The sync comes after the version is saved, so the version is kept even if the sync
		// throws.
		fragment.syncDddConfig();
	}
}
