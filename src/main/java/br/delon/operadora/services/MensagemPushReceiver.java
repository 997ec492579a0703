/*
 * Parses a push's JSON data into a Message and tags it with the push channel and the current time.
 * It stores the message, and only then lets the superclass notify, if the message asks for a
 * notification.
 */
package br.delon.operadora.services;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import br.delon.operadora.auxiliar.Message;
import br.delon.operadora.auxiliar.dao.MensagemDaoImpl;
import br.delon.operadora.exception.SpecificException;

import com.google.gson.Gson;
import com.parse.ParsePushBroadcastReceiver;

import java.util.Date;

/**
 * Stores each push of the app's channel in mensagemParse; the notification shows only when the
 * push asks for it (exibirNotificacao).
 */
public class MensagemPushReceiver extends ParsePushBroadcastReceiver {

	private static final String tag = MensagemPushReceiver.class.getSimpleName();

	@Override
	protected void onPushReceive(Context context, Intent intent) {
		Message message = new Gson().fromJson(intent.getStringExtra(KEY_PUSH_DATA), Message.class);
		message.setChannel(intent.getStringExtra(KEY_PUSH_CHANNEL));
		// The arrival time is the moment this device received the push, not a time carried in the
		// push.
		message.setReceivedAt(new Date());
		try {
			new MensagemDaoImpl().insert(MensagemDaoImpl.toContentValues(message));
		} catch (SpecificException e) {
			// A failed insert is only logged; the notification step below still runs.
			Log.e(tag, e.getMessage());
		}
		if (message.isDisplayNotification()) {
			super.onPushReceive(context, intent);
		}
	}
}
