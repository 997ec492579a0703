/*
 * Orders AreaCode objects by ascending DDD. Integer.compare avoids the overflow a subtraction
 * could cause, and State.buildAreaCodes sorts with it.
 */
package br.delon.operadora.carrier;

import java.util.Comparator;

import br.delon.operadora.model.AreaCode;

final class AreaCodeComparator implements Comparator<AreaCode> {
	
	public int compareByDdd(AreaCode a1, AreaCode a2) {
		return Integer.compare(a1.getDdd(), a2.getDdd());
	}
	
	@Override
	public int compare(AreaCode a1, AreaCode a2) {
		return compareByDdd(a1, a2);
	}
}
