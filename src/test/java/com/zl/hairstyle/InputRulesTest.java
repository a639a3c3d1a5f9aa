/*
 * Unit tests, run with no Android runtime, that pin two input checks. YanZhengUtils.isMobile must
 * accept eleven-digit numbers with the shown prefixes and reject short, long, non-digit, empty and
 * null input. NumberUtil.tryParse has overloads for int, long, float and double, each returning
 * the caller's default when the text does not parse as that type.
 */
package com.zl.hairstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zl.hairstyle.mkputer.YanZhengUtils;
import com.zl.hairstyle.utils.NumberUtil;

import org.junit.Test;

/**
 * The checks the sign-in, register and number fields rest on.
 */
public class InputRulesTest {

    @Test
    public void isMobileTakesElevenDigitMainlandNumbersOnly() {
        assertTrue(YanZhengUtils.isMobile("13812345678"));
        assertTrue(YanZhengUtils.isMobile("19912345678"));
        // A second digit of 2 is rejected although the length is right and the number starts with
        // 1, so the check looks past length and the first digit.
        assertFalse(YanZhengUtils.isMobile("12812345678"));
        assertFalse(YanZhengUtils.isMobile("1381234567"));
        assertFalse(YanZhengUtils.isMobile("138123456789"));
        assertFalse(YanZhengUtils.isMobile("1381234567a"));
        assertFalse(YanZhengUtils.isMobile(""));
        assertFalse(YanZhengUtils.isMobile(null));
    }

    @Test
    public void tryParseFallsBackToTheDefaultInEachType() {
        // Spaces around the digits are accepted, so surrounding whitespace is removed before the
        // int parse.
        assertEquals(42, NumberUtil.tryParse(" 42 ", 0));
        // An int parse of decimal text fails instead of truncating, so 4.5 gives back the default
        // 7 and not 4.
        assertEquals(7, NumberUtil.tryParse("4.5", 7));
        assertEquals(55, NumberUtil.tryParse(null, 55));
        assertEquals(12345678901L, NumberUtil.tryParse("12345678901", 0L));
        assertEquals(-1L, NumberUtil.tryParse("", -1L));
        assertEquals(2.5f, NumberUtil.tryParse("2.5", 0f), 0f);
        assertEquals(0f, NumberUtil.tryParse("abc", 0f), 0f);
        assertEquals(0.25, NumberUtil.tryParse("0.25", 1.0), 0);
        // A comma is not taken as a decimal point: 1,5 fails as a whole and the default 1.0 comes
        // back, not 1.5.
        assertEquals(1.0, NumberUtil.tryParse("1,5", 1.0), 0);
    }
}
