/*
 * Covers the storage and ad helpers. MensagemDaoImpl must handle an empty table and a row with an
 * unreadable date, and DatabaseManager must share one counted connection. DatabaseHelper must
 * build its schema on create and on upgrade, and AdViewListener must show or hide the banner.
 */
package br.delon.operadora.auxiliar;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.ParseException;

import br.delon.operadora.AppTestSupport;
import br.delon.operadora.auxiliar.dao.MensagemDaoImpl;
import br.delon.operadora.exception.SpecificException;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class BancoEAnuncioTest extends AppTestSupport {

	@Test
	public void mensagensLidasComAberturasContadas() throws Exception {
		MensagemDaoImpl dao = new MensagemDaoImpl();
		// An empty table gives null, not an empty list.
		assertNull(dao.getAll());
		ContentValues dataIlegivel = new ContentValues();
		dataIlegivel.put("conteudo", "Promoção Vivo");
		// A date text that cannot be parsed makes the whole getAll fail, not just that row.
		dataIlegivel.put("dataHoraRecebimento", "ontem");
		dao.insert(dataIlegivel);
		try {
			dao.getAll();
			fail();
		} catch (SpecificException e) {
			// The date parse failure arrives as the cause of the SpecificException.
			assertTrue(e.getCause() instanceof ParseException);
		}

		DatabaseManager manager = DatabaseManager.getInstance();
		SQLiteDatabase db = manager.openDatabase();
		// Repeated opens share one connection.
		assertSame(db, manager.openDatabase());
		manager.closeDatabase();
		// Opens and closes are counted: after two opens, the first close leaves the database open
		// and the second closes it.
		assertTrue(db.isOpen());
		manager.closeDatabase();
		assertFalse(db.isOpen());
	}

	@Test
	public void esquemaCriaAsDuasTabelasEAtualizaOBancoAntigo() {
		Application app = RuntimeEnvironment.getApplication();
		String[] telefoneAgenda = {"idTelefoneAgenda", "idContato", "idTelefone", "numTelefone",
				"idOperadoraAtual", "idOperadoraAntiga", "dataHoraAtualizacao"};
		SQLiteDatabase db = new DatabaseHelper(app).getReadableDatabase();
		assertArrayEquals(new String[]{"idMensagemParse", "conteudo", "hashPush", "canal", "dataHoraRecebimento"},
				db.query("mensagemParse", null, null, null, null, null, null).getColumnNames());
		// Column order is asserted exactly, so reordering the schema's columns breaks this test.
		assertArrayEquals(telefoneAgenda, db.query("telefoneAgenda", null, null, null, null, null, null).getColumnNames());
		db.close();

		// Deleting first makes the next open create an empty database.
		app.deleteDatabase("Operadora");
		SQLiteDatabase antigo = app.openOrCreateDatabase("Operadora", 0, null);
		// An older version with no tables forces the helper's upgrade path, which must end at
		// 20300000 with telefoneAgenda created.
		antigo.setVersion(20200000);
		antigo.close();
		db = new DatabaseHelper(app).getReadableDatabase();
		assertEquals(20300000, db.getVersion());
		assertArrayEquals(telefoneAgenda, db.query("telefoneAgenda", null, null, null, null, null, null).getColumnNames());
		db.close();
	}

	@Test
	public void anuncioAparecePorCarregarESomePorFalha() {
		AdView banner = new AdView(RuntimeEnvironment.getApplication(), null);
		AdViewListener listener = new AdViewListener(banner);
		// A failed load hides the banner; a later successful load shows it again.
		listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
		assertEquals(View.GONE, banner.getVisibility());
		listener.onAdLoaded();
		assertEquals(View.VISIBLE, banner.getVisibility());
	}
}
