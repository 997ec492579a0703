/*
 * Reads every stored message through MensagemDaoImpl each time the loader starts. A
 * SpecificException is logged, and the loader returns null.
 */
package br.delon.operadora.fragment;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import java.util.List;

import br.delon.operadora.auxiliar.Message;
import br.delon.operadora.auxiliar.dao.MensagemDaoImpl;
import br.delon.operadora.exception.SpecificException;

/**
 * Loads the stored push messages off the UI thread; null when there are none or they can't be read.
 */
class MensagemLoader extends AsyncTaskLoader<List<Message>> {

	private static final String tag = MensagemLoader.class.getSimpleName();

	MensagemLoader(Context context) {
		super(context);
	}

	@Override
	protected void onStartLoading() {
		// No result is cached, so every start reads the table again.
		forceLoad();
	}

	@Override
	public List<Message> loadInBackground() {
		try {
			return new MensagemDaoImpl().getAll();
		} catch (SpecificException e) {
			Log.e(tag, e.getMessage());
			// Callers cannot tell an empty table from a read error, since both arrive as null.
			return null;
		}
	}
}
