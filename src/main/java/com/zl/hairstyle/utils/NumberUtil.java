/*
 * Number parsing that never throws, and a text watcher that caps an EditText at two decimal
 * places. The tryParse overloads are chosen by the type of def, so tryParse(s, 0) parses an int
 * and tryParse(s, 0L) a long.
 */
package com.zl.hairstyle.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Parsing that falls back to a default, and price input.
 */
public class NumberUtil {

    /**
     * Each tryParse returns the parsed value, or def for null or unparsable text.
     */
    public static int tryParse(String s, int def) {
        try {
            // Trimming first lets " 12 " parse as 12; a null s fails at trim and lands in the
            // catch.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static long tryParse(String s, long def) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static float tryParse(String s, float def) {
        try {
            return Float.parseFloat(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static double tryParse(String s, double def) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * Keeps at most two digits after the decimal point, dropping any typed beyond them.
     */
    public static void setPricePoint(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int dot = s.toString().indexOf('.');
                if (dot >= 0 && s.length() - dot - 1 > 2) {
                    // Deleting re-enters this watcher, which then finds at most two digits and
                    // stops. Example: "12.3456" has the dot at 2 and four digits after it, so 5 to
                    // 7 is removed, leaving "12.34".
                    s.delete(dot + 3, s.length());
                }
            }
        });
    }
}
