/*
 * Converts strings to numbers and booleans without throwing. Each numeric parse strips "+" and ","
 * through replace, hands the rest to a NumberFormat built for the chosen locale, and returns 0 on
 * null, blank or unparseable input. Instances come only from newInstance, which defaults to
 * English.
 */
package com.android.express.common.utils;

import android.text.TextUtils;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Utils pass String to Number
 */
public class NumberParseUtils {
    /**
     * Number format
     */
    private NumberFormat nf;

    /**
     * Constructor
     *
     * @param locale locale
     */
    private NumberParseUtils(Locale locale) {
        nf = NumberFormat.getInstance(locale);
    }

    ////////// CONSTRUCTORS //////////////
    public static NumberParseUtils newInstance() {
        return newInstance(Locale.ENGLISH);
    }

    public static NumberParseUtils newInstance(Locale locale) {
        return new NumberParseUtils(locale);
    }

    ////////// PARSE FUNCTIONS ///////////

    /**
     * Parse string to double
     *
     * @param s string
     * @return double or 0 if error
     */
    public double parseDouble(String s) {
        if (s == null || TextUtils.isEmpty(s.trim())) {
            return 0;
        }
        try {
            // NumberFormat.parse reads the longest valid prefix, so "12abc" gives 12 while "abc"
            // throws and falls through to 0; with commas removed first, "1,234.5" gives 1234.5.
            return nf.parse(replace(s)).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public float parseFloat(String s) {
        if (s == null || TextUtils.isEmpty(s.trim())) {
            return 0;
        }
        float f = 0;
        try {
            f = nf.parse(replace(s)).floatValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return f;
    }

    public int parseInt(String s) {
        if (s == null || TextUtils.isEmpty(s.trim())) {
            return 0;
        }
        int f = 0;
        try {
            // intValue drops any fraction, so "3.9" gives 3.
            f = nf.parse(replace(s)).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return f;
    }

    public long parseLong(String s) {
        if (s == null || TextUtils.isEmpty(s.trim())) {
            return 0;
        }
        long f = 0;
        try {
            f = nf.parse(replace(s)).longValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return f;
    }

    public boolean parseBoolean(String s) {
        if (s == null || TextUtils.isEmpty(s.trim())) return false;
        try {
            // Only "true" or "yes", in any case, count as true, so "1" is false; the text is not
            // trimmed here, so " true" is false too.
            return Boolean.parseBoolean(s) || "yes".equalsIgnoreCase(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    ////////// END PARSE FUNCAIONS /////////

    private String replace(String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        // Removing commas also removes the decimal separator of locales that use one, e.g. "1,5"
        // parses as 15.
        return s.replace("+", "").replace(",", "");
    }
}
