/*
 * Holds an API login and key as the single constant PRINCIPAL, read through two getters.
 */
package br.delon.operadora.carrier;

public enum ApiCredentials {
	PRINCIPAL("YOUR_LOGIN", "YOUR_API_KEY");
	
	private String login;
	private String key;
	
	ApiCredentials(String login, String key) {
		this.login = login;
		this.key = key;
	}
	
	
	public String getLogin() {
		return this.login;
	}
	public String getKey() {
		return this.key;
	}
	
}
