/*
 * A DDD paired with its state's UF, plus static helpers that look up and label the local DDD held
 * by AppController.
 */
package br.delon.operadora.model;

import br.delon.operadora.auxiliar.AppController;
import br.delon.operadora.carrier.State;

public class AreaCode {

	private int ddd;
	private String state;
	
	
	public static AreaCode findByDdd(String ddd) {
		
		// Returns null for a null argument, and a non-numeric string makes Integer.valueOf throw
		// NumberFormatException.
		if (ddd != null && State.buildAreaCodes() != null) {
			return State.buildAreaCodes().get(Integer.valueOf(ddd));
		}
		
		return null;
	}
	
	public static String currentLabel() {
		// Formats the result as UF-DDD, such as "SP-11", or returns an empty string when the
		// lookup finds nothing.
		AreaCode areaCode = findByDdd(AppController.getInstance().getLocalDdd());
		if (areaCode != null) {
			return areaCode.getState() + "-" + areaCode.getDdd();
		}
		
		return "";
	}
	
	
	public int getDdd() {
		return ddd;
	}
	public void setDdd(int ddd) {
		this.ddd = ddd;
	}
	
	public void setState(String state) {
		this.state = state;
	}
	
	public String getState() {
		return state;
	}
	
}
