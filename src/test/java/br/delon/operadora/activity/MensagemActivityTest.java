/*
 * Checks the message path end to end. Two Parse pushes are broadcast to MensagemPushReceiver, and
 * only the one whose exibirNotificacao is true may notify. MensagemActivity must then list both
 * stored messages in order, each with its content and a receipt time inside the test's window.
 * Before any push, the screen shows its empty-list text and no toolbar title.
 */
package br.delon.operadora.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

import br.delon.operadora.AppTestSupport;
import br.delon.operadora.R;
import br.delon.operadora.StartApp;
import br.delon.operadora.util.DateUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MensagemActivityTest extends AppTestSupport {

	@Test
	public void pushesAreStoredAndListed() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		PackageInfo gms = new PackageInfo();
		gms.packageName = "com.google.android.gms";
		// Registers the Play services package with the shadow package manager;
		// MainActivityStartTest runs without it.
		shadowOf(app.getPackageManager()).installPackage(gms);
		Activity main = StartApp.launch();
		// Rounded down to a whole second, so 12345 ms becomes 12000 ms; a shown time without
		// milliseconds is then not judged earlier than the start.
		long inicio = System.currentTimeMillis() / 1000 * 1000;

		Activity mensagens = openMensagens(main);
		assertTrue(TextUtils.isEmpty(((Toolbar) mensagens.findViewById(R.id.toolbar)).getTitle()));
		assertEquals(View.VISIBLE, mensagens.findViewById(R.id.txv_nenhuma_mensagem).getVisibility());

		// Both pushes use channel GO-62 through receive; only the first sets exibirNotificacao to
		// true.
		receive(app, "{\"alert\":\"Promoção\",\"conteudo\":\"Promoção Vivo\",\"push_hash\":\"a1\",\"exibirNotificacao\":true}");
		receive(app, "{\"alert\":\"Recarga\",\"conteudo\":\"Recarga em dobro\",\"push_hash\":\"b2\",\"exibirNotificacao\":false}");
		List<Notification> avisos = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
		// A single notification shows that the second push was handled without notifying.
		assertEquals(1, avisos.size());
		assertTrue(shadowOf(avisos.get(0)).getContentText().toString().contains("Promoção"));

		// A new MensagemActivity is opened so its loader reads both stored rows.
		mensagens = openMensagens(main);
		RecyclerView lista = mensagens.findViewById(R.id.ryv_mensagem);
		String[] conteudos = {"Promoção Vivo", "Recarga em dobro"};
		assertEquals(2, lista.getAdapter().getItemCount());
		for (int i = 0; i < 2; i++) {
			// Rows follow insertion order. findViewHolderForAdapterPosition needs the row laid
			// out, which openMensagens waited for.
			View linha = lista.findViewHolderForAdapterPosition(i).itemView;
			assertEquals(conteudos[i], ((TextView) linha.findViewById(R.id.txv_conteudo_mensagem)).getText().toString());
			long recebida = DateUtils.parseDateTime(((TextView) linha.findViewById(R.id.txv_data_mensagem)).getText().toString()).getTime();
			assertTrue(recebida >= inicio && recebida <= new Date().getTime());
		}
		// Once messages exist, the empty text becomes INVISIBLE rather than GONE.
		assertEquals(View.INVISIBLE, mensagens.findViewById(R.id.txv_nenhuma_mensagem).getVisibility());
		assertEquals(View.GONE, mensagens.findViewById(R.id.adv_banner_mensagem).getVisibility());
	}

	private static void receive(Application app, String json) {
		// Uses Parse's receive action with the extras that MensagemPushReceiver reads through
		// KEY_PUSH_DATA and KEY_PUSH_CHANNEL; setPackage keeps delivery inside this app.
		app.sendBroadcast(new Intent("com.parse.push.intent.RECEIVE").setPackage(app.getPackageName())
				.putExtra("com.parse.Data", json).putExtra("com.parse.Channel", "GO-62"));
		// Idling delivers the broadcast to the receiver.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Activity openMensagens(Activity main) throws Exception {
		assertTrue(shadowOf(main).clickMenuItem(R.id.menu_mensagens));
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Activity activity = Robolectric.buildActivity(MensagemActivity.class, intent).setup().get();
		TextView vazio = activity.findViewById(R.id.txv_nenhuma_mensagem);
		RecyclerView lista = activity.findViewById(R.id.ryv_mensagem);
		// The loader works off the UI thread; the screen is ready once the empty text shows or the
		// list has rows.
		StartApp.await(() -> vazio.getVisibility() == View.VISIBLE || lista.getChildCount() > 0);
		return activity;
	}
}
