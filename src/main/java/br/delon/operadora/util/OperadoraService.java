/*
 * Looks up a phone number's carrier with a signed POST to a remote service and turns the reply
 * into an OperatorChoice. The request carries a random id prefixed with AND, the credentials'
 * login and an MD5 hash over date, id and key. parseResponse then reads the raw reply. A reply
 * starting with 999 when no date was given triggers one fetch of the server timestamp and a single
 * retry signed with it. The retry has a date, so it cannot loop.
 */
package br.delon.operadora.util;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

import br.delon.operadora.model.OperatorChoice;
import br.delon.operadora.carrier.ApiCredentials;
import br.delon.operadora.carrier.CarrierCode;
import br.delon.operadora.carrier.CodigoOperadora;
import br.delon.operadora.carrier.Endpoint;

public class OperadoraService {

    public static OperatorChoice lookupOperator(String numero, String data) {
        OperatorChoice operadoraEscolhida = null;

        ApiCredentials credenciais = ApiCredentials.PRINCIPAL;
        Endpoint endpoint = Endpoint.CONSULTA_AVULSA_HTTPS;

        try {
            String id = "AND" + PhoneUtils.generateValidCode();
            // Without a caller date, the hash is signed with the device's current time as
            // yyyy-MM-dd HH:mm, the same shape the timestamp reply must have.
            String hash = HttpUtils.isBlank(data)
                          ? computeHash(id,
                          HttpUtils.getCurrentDateTime(),
                          credenciais.getKey())
                          : computeHash(id,
                          data,
                          credenciais.getKey());
            Map<String, String> parametros = new HashMap<String, String>();
            parametros.put("id", id);
            parametros.put("login", credenciais.getLogin());
            parametros.put("hash", hash);
            parametros.put("numero", numero);
            parametros.put("check", "");
            parametros.put("socsp", "");

            // The connect timeout is 3000 ms, and an IOException from postRequest reaches the
            // caller unchecked.
            String response = HttpUtils.postRequest(endpoint.getUrl(), 3000, parametros);

            if (!HttpUtils.isBlank(response)) {
                if (response.startsWith("999")) {
                    //Sem data informada: busca o horário do servidor e repete a consulta com ele
                    if(HttpUtils.isBlank(data)){
                        response = HttpUtils.postRequest(Endpoint.TIMESTAMP.getUrl(), 3000, null);

                        // The whole reply must be a four-digit year, month, day, hour and minute
                        // in exactly this shape, or the result stays null.
                        final Pattern PATTERN = Pattern.compile("^\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}");

                        if (response != null &&
                            PATTERN.matcher(response).matches()) {
                            operadoraEscolhida = lookupOperator(numero, response);
                        }
                    }
                } else {
                    operadoraEscolhida = parseResponse(response, numero);
                }
            }
        } catch (Exception ose) {
            throw ose;
        }

        return operadoraEscolhida;
    }

    private static String computeHash(String id, String data, String chave) {
        // The order of the parts matters: date, then id, then key. The digest is written as 32
        // lowercase hex characters.
        String cadeia = data + id + chave;
        return new String(Hex.encodeHex(DigestUtils.md5(cadeia)));
    }

    private static OperatorChoice parseResponse(String response, String numero) {
        OperatorChoice operadoraEscolhida = null;

        try {
            // The expected reply is flag#code. A flag of 1 marks the choice selected, and a code
            // that does not parse as an int lets NumberFormatException escape.
            String[] parts = response.split("#");
            if (parts.length == 2) {
                CodigoOperadora codigoOperadora =
                        CodigoOperadora.fromCodigo(Integer.parseInt(parts[1]));
                // Unknown codes, and codes whose carrier shares ERRO's line type, fail with the
                // code's message, or with null when the code is unknown.
                if(codigoOperadora == null ||
                        (codigoOperadora != null && codigoOperadora.getOperadora().getLineType().getCode() == CarrierCode.ERRO.getLineType().getCode())
                ) {
                    throw new Exception(codigoOperadora != null ? codigoOperadora.getMensagem() : null);
                }

                operadoraEscolhida = new OperatorChoice();
                operadoraEscolhida.setSelected(parts[0].equals("1"));
                operadoraEscolhida.setCarrier(codigoOperadora.getOperadora());
                operadoraEscolhida.setLabel(numero);
            } else if (response.equals("Telein.com.br Codigo 995")) {
                throw new Exception(CarrierCode.LIMITE_EXCEDIDO.getDisplayName());
            }
        }catch(Exception err) {
            throw OperadoraService.<RuntimeException>sneakyThrow(err);
        }

        return operadoraEscolhida;
    }

    //Relança a exceção verificada sem declará-la na assinatura
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
