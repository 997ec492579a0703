package br.delon.operadora.util;

import android.text.TextWatcher;
import android.widget.EditText;

import br.delon.operadora.auxiliar.AppController;
import br.delon.operadora.carrier.State;

public class PhoneUtils {

    private static final String tag = PhoneUtils.class.getSimpleName();


    /**
     * Função para criar um objeto padrão de mascara do EditText
     *
     * @param mask
     * @param editText
     * @return TextWatcher
     */
    public static TextWatcher createMaskWatcher(String mask, EditText editText) {

        return new PhoneMaskWatcher(mask, editText);
    }

    /**
     * Gera um código aleatório de 15 dígitos: um prefixo sorteado da lista,
     * 12 dígitos aleatórios e um dígito verificador.
     * @return string
     */
    public static String generateValidCode() {
        // Holds 15 digits: a 2-digit prefix, 12 random digits at indexes 2 to 13, and the check
        // digit at index 14.
        int[] digitos = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        String[] prefixos = new String[] {"01", "10", "30", "33", "35", "44", "45", "49", "50", "51", "52", "53", "54", "86", "91", "98", "99"};
        // Picks an index from 0 to 16, each one equally likely.
        int numero = (int) Math.floor(Math.random() * prefixos.length);

        String numeroAtual = prefixos[numero];

        digitos[0] = Character.getNumericValue(numeroAtual.charAt(0));
        digitos[1] = Character.getNumericValue(numeroAtual.charAt(1));

        //Dígitos aleatórios, começando (i) em 2
        int numeroMaximo = 10;
        for (int i = 2; i < 14; i++) {
            digitos[i] = (int) (Math.floor(Math.random() * numeroMaximo) % numeroMaximo);
        }

        int modulo10 = 10;
        int soma = 0;

        //Dobra os dígitos de posição par e soma todos os dígitos
        for (int i = 0; i < 14; i++) {

            // Digits at even indexes 0, 2, ... 12 are doubled, and a doubled value over 9 has 9
            // subtracted. For example, 7 becomes 14, then 5.
            if (i % 2 == 0) {
                int mult = digitos[i] * 2;
                if (mult > 9) {
                    mult -= 9;
                }
                soma += mult;
            } else {
                soma += digitos[i];
            }
        }

        //Dígito verificador
        digitos[14] = (modulo10 - (soma % modulo10)) % modulo10;

        String code = "";
        //Concatena os dígitos
        for (int val : digitos) {
            code += String.valueOf(val);
        }

        return code;
    }

    /**
     * Retorna o nome da classe externa, ou da própria classe se ela não for aninhada.
     * @param claz
     * @return  String
     */
    public static String getOuterClassName(Class<?> claz) {

        // getName returns the package-qualified name, so tags built from this include the package.
        Class<?> enclosingClass = claz.getEnclosingClass();
        if (enclosingClass != null) {

            return enclosingClass.getName();
            }

        return claz.getName();
    }

    /**
     * Removendo a ponturação do telefone
     * @param phone
     * @return String
     */

        public static String stripPunctuation(String phone) {
            // Only . - / ( ) are removed; spaces, + and other characters stay.
            return phone
                    .replaceAll("[.]", "")
                    .replaceAll("[-]", "")
                    .replaceAll("[/]", "")
                    .replaceAll("[(]", "")
                    .replaceAll("[)]", "");
        }


    /**
     * Normalizd um número de telefone valido(considerando o DDD)
     * A normalização será realizada apenas nos numerais.
     * @param phone
     * @return String
     * @throws Exception
     */
    public static String normalizePhone(String phone) throws Exception {
        // Only digits and '+' are kept.
        String normalizedPhone = phone.replaceAll("[^0-9\\+]+", "");
        //Recuperando o índice do DDD local configurado
        int indiceDdd = Integer.parseInt(AppController.getInstance().getLocalDdd());
        //se o DDD local não foi configurado, não é possível continuar
        if (indiceDdd < 0) {
            throw new Exception("DDD local não foi configurado.");
        }

        // The configured value is used as an index into State.buildAreaCodes(), not as the area
        // code itself.
        int ddd = State.buildAreaCodes().get(indiceDdd).getDdd();

        // 8 or 9 digits get the local area code prepended. 10 to 12 digits without '+' lose one
        // leading 0. A number starting with '+', or one of 13 to 15 digits, has its country prefix
        // split off. Anything else returns "".
        int length = normalizedPhone.length();
        //O numero deve ter pelo menos 8 digitos para ser válido
        if(length < 8)
        {
            throw new Exception("Número inválido.");
        }else if(length <= 9) {
            //Numero local
            //DDD + Numero do Telefone
            normalizedPhone = ddd + normalizedPhone;
        }else if (length <= 12 &&
                normalizedPhone.charAt(0) != '+') {
            //Se possuir DDD
            if(normalizedPhone.charAt(0) == '0')
                normalizedPhone = normalizedPhone.substring(1, length);
        }else if (normalizedPhone.charAt(0) == '+' || length <= 15) {
            //Se possuir o código internacional
            String phoneNumbers[];
            // Without '+', only the first 55 splits the number. A leading 55 leaves an empty first
            // part and the rest of the number, whatever 55s it holds, as the second.
            if(normalizedPhone.charAt(0) == '+')
                phoneNumbers =  normalizedPhone.split("\\+55");
            else
                phoneNumbers =  normalizedPhone.split("55", 2);


             if(phoneNumbers.length == 2){
                 // The remainder goes through the same rules again, so a local number still gets
                 // the area code.
                 normalizedPhone = normalizePhone(phoneNumbers[1]);
             }else{
                 throw new Exception("Número inválido.");
             }
        }else {
            // Reached only for more than 15 digits without '+'.
            normalizedPhone = "";
        }

        return normalizedPhone;
    }

    /**
     * Normaliza o número para o padrão nacional
     * @param phone
     * @return String
     * @throws Exception
     */
    public static String toStandardNumber(String phone) throws Exception{
        // 13 or more digits return "".
        String standardNumber = "";
        phone = phone.replaceAll("[^0-9]+","");
        int length = phone.length();

        // For example, "1133334444" becomes "01133334444", while "011333344445" is returned as is.
        if(length < 8)
            throw new Exception("Número inválido.");
        //Até 9 digitos, ou até 12 digitos já iniciado por 0
        if(length <= 9 ||
                (length <= 12 && phone.charAt(0) == '0'))
            standardNumber = phone;
        else if((length >= 10 && length <= 12) &&
                phone.charAt(0) != '0')
            standardNumber = "0" + phone;

        return standardNumber;
    }
}
