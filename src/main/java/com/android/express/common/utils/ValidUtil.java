/*
 * Null-and-empty checks for strings, lists, arrays and text views, plus a string-to-int conversion
 * that falls back to 0. A lazily created shared instance serves the instance methods; the static
 * helpers need none.
 */
package com.android.express.common.utils;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

public class ValidUtil {
    private static ValidUtil instance;

    public static ValidUtil getInstance() {
        if (instance == null) {
            instance = new ValidUtil();
        }
        return instance;
    }

    public boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    public boolean isEmpty(List<?> object) {
        // Null and a size of zero both count as empty.
        return object == null || object.size() <= 0;
    }

    public int stringToInt(String object) {
        int value = 0;
        try {
            // Builds a fresh English-locale parser per call; parseInt returns 0 on bad input
            // instead of throwing, e.g. "1,200" gives 1200 and "x" gives 0.
            value = NumberParseUtils.newInstance().parseInt(object);

        } catch (NumberFormatException e) {
        }
        return value;
    }

    public static boolean isListEmpty(final List<?> list) {
        return null == list || list.isEmpty();
    }

    public static boolean isTextEmpty(final CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isArrayEmpty(final Object[] array) {
        return null == array || 0 == array.length;
    }

    public static boolean isArrayEmpty(final String[] array) {
        return null == array || 0 == array.length;
    }

    public static boolean isArrayEmpty(final long[] array) {
        return null == array || 0 == array.length;
    }

    public static boolean isArrayEmpty(final int[] array) {
        return null == array || 0 == array.length;
    }

    /**
     * True when no texts are passed or at least one is null or empty, e.g. ("a", "") gives true.
     */
    public static boolean isTextEmptyAny(final CharSequence... texts) {
        if (null == texts || 0 == texts.length) {
            return true;
        } else {
            for (final CharSequence text : texts) {
                if (isTextEmpty(text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isTextEmptyAll(final CharSequence... texts) {
        // True only when every text is null or empty, and also for no arguments, e.g. ("", null)
        // gives true but ("", "a") gives false.
        if (null == texts || 0 == texts.length) {
            return true;
        } else {
            for (final CharSequence text : texts) {
                if (!isTextEmpty(text)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isTextViewEmpty(final TextView textView) {
        // The text is trimmed first, so whitespace-only content counts as empty; a null view
        // counts as empty as well.
        return null != textView ? isTextEmpty(textView.getText().toString().trim()) : true;
    }

    public static boolean isEditTextEmpty(final EditText editText) {
        return null != editText ? isTextEmpty(editText.getText().toString().trim()) : true;
    }

}
