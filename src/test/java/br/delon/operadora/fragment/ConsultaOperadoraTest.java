/*
 * Robolectric tests of the carrier lookup. They cover the keypad flow from typed digits to the
 * result dialog and the carrier label, OperadoraService's reply parsing (reached by reflection),
 * and how lookup results are stored per contact phone. The keypad tests drive the activity through
 * KeypadTestSupport, so launch() must run before type(), text() or closeDialog(). Tests change the
 * JVM default time zone, and restoreZone sets back the zone saved when the class loaded after
 * every test, so later tests start from the machine's zone.
 */
package br.delon.operadora.fragment;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import br.delon.operadora.R;
import br.delon.operadora.auxiliar.DatabaseManager;
import br.delon.operadora.auxiliar.dao.TelefoneStore;
import br.delon.operadora.carrier.CarrierCode;
import br.delon.operadora.carrier.PhoneType;
import br.delon.operadora.model.ContactPhone;
import br.delon.operadora.model.OperatorChoice;
import br.delon.operadora.util.OperadoraService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConsultaOperadoraTest extends KeypadTestSupport {

	/**
	 * Captured in the static initializer, which runs before any test changes the default.
	 */
	private static final TimeZone ZONA = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(ZONA);
	}

	@Test
	public void keypadLookupShowsCarrierEvenWithDeviceClockInOtherZone() throws Exception {
		// UTC stands for a device clock outside Brazil; the lookups below must still give a
		// carrier.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		launch();
		// Nine digits are one short of the minimum of ten, so the lookup is refused with a warning
		// and no progress dialog is created.
		type("629999123");
		activity.findViewById(R.id.btn_consultar).performClick();
		ShadowLooper.idleMainLooper();
		Dialog aviso = dialog("dialogResultadoConsulta").getDialog();
		// Back does not dismiss the warning; it stays showing until the test closes it through its
		// fragment.
		aviso.onBackPressed();
		assertTrue(aviso.isShowing());
		assertTrue(closeDialog("dialogResultadoConsulta").contains("digite no mínimo 10 números"));
		assertNull(keypad().progressDialog);

		// The tenth digit makes 6299991234, shown with the DDD in parentheses.
		type("4");
		assertEquals("(62)9999-1234", text(R.id.digits));
		activity.findViewById(R.id.btn_consultar).performClick();
		assertEquals("Operadora: Tim - Móvel", closeDialog("dialogResultadoConsulta"));
		assertEquals("Tim - Móvel", text(R.id.txv_nome_operadora));
		// The progress dialog was shown during the lookup and is hidden once the result has
		// arrived.
		assertTrue(ShadowDialog.getShownDialogs().contains(keypad().progressDialog));
		assertFalse(keypad().progressDialog.isShowing());

		// A long click on delete clears the whole number before a DDD 21 number that the lookup
		// does not find.
		activity.findViewById(R.id.deleteButton).performLongClick();
		type("2130001234");
		activity.findViewById(R.id.btn_consultar).performClick();
		assertEquals("Número não encontrado", closeDialog("dialogResultadoConsulta"));
	}

	@Test
	public void replyRules() throws Exception {
		TimeZone.setDefault(TimeZone.getTimeZone("America/Sao_Paulo"));
		// With null as the second argument a carrier comes back; with the string on the next line
		// the lookup returns null.
		assertEquals(CarrierCode.CLARO_MOVEL, OperadoraService.lookupOperator("6291231234", null).getCarrier());
		assertNull(OperadoraService.lookupOperator("6291231234", "2001-01-01 00:00"));

		// parseResponse is private and static, so it is made accessible and invoked with a null
		// target; what it throws arrives wrapped in InvocationTargetException.
		Method parse = OperadoraService.class.getDeclaredMethod("parseResponse", String.class, String.class);
		parse.setAccessible(true);
		// A reply of the form status#code maps its code to a carrier: '1#41' is Tim mobile and
		// '1#553097' Vivo mobile. A bare '995' with no '#' gives null instead of throwing.
		assertEquals(CarrierCode.TIM_MOVEL, ((OperatorChoice) parse.invoke(null, "1#41", "")).getCarrier());
		assertEquals(CarrierCode.VIVO_MOVEL, ((OperatorChoice) parse.invoke(null, "1#553097", "")).getCarrier());
		assertNull(parse.invoke(null, "995", ""));
		// Code 96 maps to a carrier whose line type is FIXA.
		assertEquals(PhoneType.FIXA, CarrierCode.fromCode(96).getLineType());
		// Each pair is a reply and the expected exception message; null means the exception has no
		// message, as for 997 and the unknown 12345.
		String[][] erros = {{"0#99", "Número não encontrado"}, {"1#990", "IP bloqueado"},
				{"1#994", "Chave bloqueada"}, {"1#999", "Chave inválida ou número enviado está incorreto"},
				{"Telein.com.br Codigo 995", CarrierCode.LIMITE_EXCEDIDO.getDisplayName()},
				{"1#997", null}, {"1#12345", null}};
		for (String[] erro : erros) {
			try {
				parse.invoke(null, erro[0], "");
				// Reached only if parsing did not throw; an AssertionError is not caught by the
				// InvocationTargetException handler, so it fails the test.
				throw new AssertionError(erro[0]);
			} catch (InvocationTargetException e) {
				assertEquals(erro[0], erro[1], e.getCause().getMessage());
			}
		}
	}

	@Test
	public void contactResultIsInsertedThenUpdatedKeepingPreviousCarrier() throws Exception {
		launch();
		TecladoFragment keypad = keypad();
		// The number has no DDD, so the local DDD set by launch() is used, and setting the contact
		// starts the lookup that answers Tim.
		keypad.setContact(new ContactPhone(7, 3, 7, "9999-1234"));
		assertEquals("Operadora: Tim - Móvel", closeDialog("dialogResultadoConsulta"));
		// The stored row is found by id 7 and keeps the number as given, without the DDD.
		ContactPhone row = new TelefoneStore().findById("7");
		assertEquals("9999-1234", row.getNumber());
		assertEquals(CarrierCode.TIM_MOVEL, row.getCurrentCarrier());
		assertNull(row.getPreviousCarrier());

		OperatorChoice vivo = new OperatorChoice();
		vivo.setCarrier(CarrierCode.VIVO_MOVEL);
		// Saving a second result moves the stored carrier into the previous-carrier column.
		keypad.saveConsultaResult(vivo);
		row = new TelefoneStore().findById("7");
		assertEquals(CarrierCode.VIVO_MOVEL, row.getCurrentCarrier());
		assertEquals(CarrierCode.TIM_MOVEL, row.getPreviousCarrier());

		// Every cursor the database hands out is recorded, so the test can check afterwards that
		// the store closed each one.
		List<Cursor> cursors = new ArrayList<>();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("Operadora").getPath(),
				(d, driver, table, query) -> {
					cursors.add(new SQLiteCursor(driver, table, query));
					return cursors.get(cursors.size() - 1);
				}, SQLiteDatabase.OPEN_READWRITE);
		TelefoneStore store = new TelefoneStore();
		// The store gets this database and a close that does nothing, so the connection stays open
		// for the cursor checks and is closed by the test at the end.
		store.databaseManager = new DatabaseManager() {
			@Override
			public SQLiteDatabase openDatabase() {
				return db;
			}

			@Override
			public void closeDatabase() {
			}
		};
		assertEquals(CarrierCode.VIVO_MOVEL, store.findByIdAndPhone("7", "9999-1234").getCurrentCarrier());
		assertNull(store.findById("8"));
		// One cursor per query, the miss for id 8 included.
		assertEquals(2, cursors.size());
		for (Cursor cursor : cursors) assertTrue(cursor.isClosed());
		db.close();
	}
}
