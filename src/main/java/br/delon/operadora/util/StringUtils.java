package br.delon.operadora.util;

public class StringUtils {


    /**
     * Verifica se uma das strings está em branco
     * @param strings
     * @return boolean
     *
     */
    public static Boolean isAnyBlank(final String... strings) {
        // Empty varargs return false. Whitespace-only strings count as blank.
        for(String str : strings)
            if(str == null || str.trim().length() == 0)
                return true;

        return false;
    }

    /**
     * Verifica em uma string se contem qualquer uma das substrings no vetor
     * de substrings
     *
     * @param text
     * @param substrings
     * @return boolean
     */

    public static boolean containsAny(String text, String... substrings) {

        // A single blank substring makes the result false, even if another substring would match.
        if(isAnyBlank(substrings))
            return false;

        for(String substring : substrings)
            if(text.contains(substring))
                return true;

        return false;
    }
}
