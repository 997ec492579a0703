/*
 * Service URLs, each a base plus a script name. The HTTPS group and TIMESTAMP use a base that a
 * system property can override, read once when the enum loads. The other group uses a fixed base.
 */
package br.delon.operadora.carrier;

public enum Endpoint {
	/**
	 * Each base constant must stay declared above the constants built from it, or the forward
	 * reference would not compile.
	 */
	BASE_HTTPS(System.getProperty("operadora.telein.url", "https://mobile.telein.com.br/mobile/")),
	
	CONSULTA_AVULSA_HTTPS(BASE_HTTPS.getUrl() + "consulta.php"),
	
	CONSULTA_AGENDA_HTTPS(BASE_HTTPS.getUrl() + "agenda.php"),
	
	CONSULTA_HISTORICO_HTTPS(BASE_HTTPS.getUrl() + "historico.php"),
	
	CONSULTA_HISTORICO_99_HTTPS(BASE_HTTPS.getUrl() + "historico99.php"),
	
	BASE("https://mobile.telein.com.br/mobile/"),
	
	CONSULTA_AVULSA(BASE.getUrl() + "consulta.php"),
	
	CONSULTA_AGENDA(BASE.getUrl() + "agenda.php"),
	
	CONSULTA_HISTORICO(BASE.getUrl() + "historico.php"),
	
	CONSULTA_HISTORICO_99(BASE.getUrl() + "historico99.php"),
	
	TIMESTAMP(BASE_HTTPS.getUrl() + "timestamp.php");
	
	
	private String url;
	
	Endpoint(String url) {
		this.url = url;
	}
	
	public String getUrl() {
		return this.url;
	}
}
