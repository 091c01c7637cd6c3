/*
 * Formats a date with the given SimpleDateFormat pattern, building a new formatter on each call.
 */
package br.com.ralmeria.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DataUtil {

    public String toString(Date data, String formato){
        return new SimpleDateFormat(formato).format(data);
    }
}
