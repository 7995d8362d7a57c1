/*
 * Creates SimpleDateFormat instances fixed to the Brazilian Portuguese locale, so month and
 * weekday names come out in that language. Every call builds a new formatter, so no instance is
 * shared between callers or threads.
 */
package br.com.dordazo.abp.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public abstract class IntlDateFormat {

    public static SimpleDateFormat getFormatter(String pattern) {
        return new SimpleDateFormat(pattern, new Locale("pt", "BR"));
    }

    /**
     * Uses the default time zone of the JVM.
     */
    public static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, new Locale("pt", "BR")).format(date);
    }

    public static String format(String pattern, Date date, TimeZone timeZone) {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, new Locale("pt", "BR"));
        simpleDateFormat.setTimeZone(timeZone);

        return simpleDateFormat.format(date);
    }
}
