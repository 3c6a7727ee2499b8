/*
 * Date pattern strings; FORMAT_DATE also sets the date format Gson uses in GsonHelper.
 */
package com.sylevex.me.util;

public class DateUtil {
    /**
     * Format used for dates
     */
    public static final String FORMAT_DATE = "dd/MM/yyyy HH:mm:ss";

    public static final String FORMAT_DURATION = "mm:ss";

    public static final String FORMAT_FILE_NAME = "yyyyMMddHHmmss";
}
