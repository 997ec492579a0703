/*
 * Checks State's DDD lookups, the sorted area code list, and how the config_ddd_local preference
 * becomes the current label. The stored preference is an index into the sorted list: 35 gives
 * GO-62 and 0 the first entry, SP-11.
 */
package br.delon.operadora.model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import br.delon.operadora.AppTestSupport;
import br.delon.operadora.auxiliar.AppController;
import br.delon.operadora.carrier.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AreaCodeTest extends AppTestSupport {

	@Test
	public void dddsEmOrdemERotuloDoDddLocal() {
		assertEquals(State.GOIAS, State.findByDdd(62));
		assertEquals(State.SAO_PAULO, State.findByDdd(19));
		// 20 is not a DDD, so there is no state.
		assertNull(State.findByDdd(20));

		List<AreaCode> codigos = State.buildAreaCodes();
		assertEquals(67, codigos.size());
		for (int i = 1; i < codigos.size(); i++) {
			assertTrue(codigos.get(i - 1).getDdd() < codigos.get(i).getDdd());
		}
		AppController.getPreferences().edit().putString("config_ddd_local", "35").commit();
		assertEquals("GO-62", AreaCode.currentLabel());
		AppController.getPreferences().edit().putString("config_ddd_local", "0").commit();
		assertEquals("SP-11", AreaCode.currentLabel());
	}
}
