/*
 * Holds a static phone-number check.
 */
package com.zl.hairstyle.mkputer;

/**
 * Input checks (验证) for the sign-in and register forms.
 */
public class YanZhengUtils {

    /**
     * A mainland mobile number: 11 digits, starting 13 to 19.
     */
    public static boolean isMobile(String phone) {
        // matches needs the whole string to fit, so extra characters fail; null gives false.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
