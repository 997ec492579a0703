/*
 * Phone line kinds, each with a numeric code from 1 to 5 and a display label. ERRO, with code 1,
 * marks an error result.
 */
package br.delon.operadora.carrier;

public enum PhoneType {
	ERRO(1, "Erro"),
	MOVEL(2, "M\u00f3vel"),
	FIXA(3, "Fixo"),
	RADIO(4, "R\u00e1dio"),
	SATELITE(5, "Sat\u00e9lite");
	
	private int code;
	private String label;

	
	PhoneType(int code, String label) {
		this.code = code;
		this.label = label;
	}
	
	public int getCode() {
		return this.code;
	}
	
	public String getLabel() {
		return this.label;
	}
}
