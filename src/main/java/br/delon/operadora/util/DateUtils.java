package br.delon.operadora.util;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {


    /**
     * One shared SimpleDateFormat with the default locale and time zone. SimpleDateFormat is not
     * thread-safe, so call these methods from one thread at a time.
     */
    @SuppressLint("SimpleDateFormat")
    private static DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

    /**
     * Formata a data na forma padrão 'dd/MM/yyyy HH:mm:ss'
     * @param date
     * @return String
     */
    public static String formatDateTime(Date date) {
        // Formats the millisecond value, which SimpleDateFormat accepts as a Number.
        return dateFormat.format(date.getTime());
    }

    /**
     *
     * @param datetime formato: dd/MM/yyyy HH:mm:ss
     * @return Date
     * @throws ParseException
     */

    public static Date parseDateTime(String datetime) throws ParseException {
        return dateFormat.parse(datetime);
    }
}
